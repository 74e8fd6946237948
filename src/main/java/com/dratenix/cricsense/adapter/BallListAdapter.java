/*
 * Shows bowling figures in the same score_item rows as the batting list by borrowing
 * BatListAdapter.ScoreRow, so both tables share one layout and one binding method.
 */
package com.dratenix.cricsense.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dratenix.cricsense.Models.BowlerItem;
import com.dratenix.cricsense.R;

import java.util.ArrayList;

/**
 * Bowling rows: name, overs, maidens, runs conceded, wickets and economy.
 */
public class BallListAdapter extends RecyclerView.Adapter<BatListAdapter.ScoreRow> {

    ArrayList<BowlerItem> ballList;
    Context ctx;

    public BallListAdapter(ArrayList<BowlerItem> ballList, Context context) {
        this.ballList = ballList;
        ctx = context;
    }

    @Override
    public BatListAdapter.ScoreRow onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BatListAdapter.ScoreRow(LayoutInflater.from(ctx).inflate(R.layout.score_item, parent, false));
    }

    @Override
    public void onBindViewHolder(BatListAdapter.ScoreRow row, int position) {
        BowlerItem item = ballList.get(position);
        // bind fills the row's text cells by position, so this argument order is the column order:
        // overs second, maidens third, economy last. That differs from the order of BowlerItem's
        // constructor.
        row.bind(item.getName(), item.getOvers(), item.getMaidens(), item.getRunsConceded(), item.getWickets(), item.getEconomy());
    }

    @Override
    public int getItemCount() {
        // The constructor keeps the caller's list itself, so a change to that list shows only
        // after the owner notifies the adapter.
        return ballList.size();
    }
}
