/*
 * Turns a list of BattingItem into score_item rows. Its nested ScoreRow is shared with
 * BallListAdapter: each adapter inflates the same layout and passes six strings to bind in column
 * order.
 */
package com.dratenix.cricsense.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dratenix.cricsense.Models.BattingItem;
import com.dratenix.cricsense.R;

import java.util.ArrayList;

/**
 * Batting rows: name, runs, balls, fours, sixes and strike rate.
 */
public class BatListAdapter extends RecyclerView.Adapter<BatListAdapter.ScoreRow> {

    ArrayList<BattingItem> batList;
    Context ctx;

    public BatListAdapter(ArrayList<BattingItem> batList, Context context) {
        this.batList = batList;
        ctx = context;
    }

    @Override
    public ScoreRow onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ScoreRow(LayoutInflater.from(ctx).inflate(R.layout.score_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ScoreRow row, int position) {
        BattingItem item = batList.get(position);
        // Balls goes third here even though it is the constructor's last argument, so the columns
        // read name, runs, balls, fours, sixes and strike rate.
        row.bind(item.getName(), item.getRuns(), item.getBalls(), item.getFours(), item.getSixes(), item.getStrikeRate());
    }

    @Override
    public int getItemCount() {
        return batList.size();
    }

    /**
     * A score_item row: its six text cells take the values in order.
     */
    static class ScoreRow extends RecyclerView.ViewHolder {
        ScoreRow(View vi) {
            super(vi);
        }

        /**
         * Writes value i into child i of the row's root, so score_item's root must be a ViewGroup
         * whose first children are TextViews, one per value. With six values, children 0 to 5 are
         * filled and any later child keeps its text.
         */
        void bind(String... values) {
            for (int i = 0; i < values.length; i++) {
                ((TextView) ((ViewGroup) itemView).getChildAt(i)).setText(values[i]);
            }
        }
    }
}
