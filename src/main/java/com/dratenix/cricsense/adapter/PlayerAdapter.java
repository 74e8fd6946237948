/*
 * Shows each squad player's full name in the platform's simple_list_item_1 layout, whose root is a
 * single TextView. That is why the holder needs no fields and binding can cast itemView directly.
 */
package com.dratenix.cricsense.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dratenix.cricsense.Models.PlayerItem;

import java.util.ArrayList;

/**
 * One cell per squad player, showing the full name.
 */
public class PlayerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    ArrayList<PlayerItem> playerList;
    Context ctx;

    public PlayerAdapter(ArrayList<PlayerItem> playerList, Context context) {
        this.playerList = playerList;
        ctx = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The anonymous subclass exists only because RecyclerView.ViewHolder is abstract.
        return new RecyclerView.ViewHolder(LayoutInflater.from(ctx).inflate(android.R.layout.simple_list_item_1, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(playerList.get(position).getFullName());
    }

    @Override
    public int getItemCount() {
        return playerList.size();
    }
}
