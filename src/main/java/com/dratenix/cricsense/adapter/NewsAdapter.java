/*
 * Binds NewsItem entries into news_item rows for a RecyclerView. Each holder finds its title,
 * description and thumbnail views once, and each bind fills them and loads the thumbnail through
 * Glide behind a placeholder. A tap passes the row's current adapter position to the
 * OnNewsClickListner given to setOnItemClickListner, which has to be set before any row is tapped.
 */
package com.dratenix.cricsense.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dratenix.cricsense.Interfaces.OnNewsClickListner;
import com.dratenix.cricsense.Models.NewsItem;
import com.dratenix.cricsense.R;

import java.util.ArrayList;

/**
 * News rows with title, short description and thumbnail; a tap reports the row's position.
 */
public class NewsAdapter extends RecyclerView.Adapter<NewsAdapter.NewsHolder> {

    ArrayList<NewsItem> news_list;
    Context ctx;
    OnNewsClickListner listner;

    public NewsAdapter(ArrayList<NewsItem> news_list, Context context) {
        this.news_list = news_list;
        ctx = context;
    }

    public void setOnItemClickListner(OnNewsClickListner listner) {
        this.listner = listner;
    }

    @Override
    public NewsHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new NewsHolder(LayoutInflater.from(ctx).inflate(R.layout.news_item, parent, false));
    }

    @Override
    public void onBindViewHolder(final NewsHolder holder, int position) {
        NewsItem item = news_list.get(position);
        holder.title.setText(item.getNews_title());
        holder.description.setText(item.getNews_description());
        // Glide cancels any earlier load into the same view, so a recycled row shows the
        // placeholder, not its old image, until the new thumbnail loads.
        Glide.with(ctx).load(item.getNew_thumbnail()).placeholder(R.drawable.defult_image).into(holder.thumbnail);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at tap time rather than captured at bind time, so a row
                // that has moved since binding reports where it is now.
                listner.onNewsClick(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return news_list.size();
    }

    /**
     * The three views are looked up once per holder here instead of on every bind.
     */
    static class NewsHolder extends RecyclerView.ViewHolder {
        TextView title, description;
        ImageView thumbnail;

        NewsHolder(View vi) {
            super(vi);
            title = vi.findViewById(R.id.news_title);
            description = vi.findViewById(R.id.news_desc);
            thumbnail = vi.findViewById(R.id.news_thumb);
        }
    }
}
