/*
 * Lists one row per series item but binds no data into it. Every row shows series_list_item as
 * inflated, and the list's size alone decides how many rows appear.
 */
package com.dratenix.cricsense.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dratenix.cricsense.Models.BrowseSeriesItem;
import com.dratenix.cricsense.R;
import com.dratenix.cricsense.activities.BrowseSeriesDetail;

import java.util.ArrayList;

/**
 * A placeholder series_list_item row per BrowseSeriesItem; a tap opens BrowseSeriesDetail.
 */
public class BrowseSeriesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    ArrayList<BrowseSeriesItem> browseList;
    Context ctx;

    public BrowseSeriesAdapter(ArrayList<BrowseSeriesItem> browseList, Context context) {
        this.browseList = browseList;
        ctx = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View vi = LayoutInflater.from(ctx).inflate(R.layout.series_list_item, parent, false);
        // The listener is attached once, when the row is created, not on each bind. It uses no
        // position, so a reused row still behaves the same.
        vi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every row opens the same screen with no extras, so BrowseSeriesDetail cannot
                // tell which row was tapped.
                ctx.startActivity(new Intent(ctx, BrowseSeriesDetail.class));
            }
        });
        // An empty anonymous subclass is needed because RecyclerView.ViewHolder is abstract.
        return new RecyclerView.ViewHolder(vi) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    }

    @Override
    public int getItemCount() {
        return browseList.size();
    }
}
