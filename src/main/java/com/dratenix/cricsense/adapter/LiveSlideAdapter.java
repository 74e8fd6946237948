/*
 * Builds Home's match slides for a ViewPager. instantiateItem inflates and fills a live_slide_item
 * view, adds it to the container and returns it as the page key; destroyItem removes it again.
 * Logos load through Glide, which shows a placeholder until each image arrives. A tap hands only
 * the position to the listener set through setOnItemClickListner, and that listener must be set
 * before any slide is tapped.
 */
package com.dratenix.cricsense.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.dratenix.cricsense.Interfaces.OnItemClickListner;
import com.dratenix.cricsense.Models.LiveSlideItem;
import com.dratenix.cricsense.R;

import java.util.ArrayList;

/**
 * One pager slide per match: both teams with their logos and scores, the venue and the series. A
 * tap reports the slide's position to the listener.
 */
public class LiveSlideAdapter extends PagerAdapter {

    ArrayList<LiveSlideItem> live_list;
    Context ctx;
    OnItemClickListner listner;

    public LiveSlideAdapter(ArrayList<LiveSlideItem> live_list, Context context) {
        this.live_list = live_list;
        ctx = context;
    }

    public void setOnItemClickListner(OnItemClickListner listner) {
        this.listner = listner;
    }

    @Override
    public int getCount() {
        return live_list.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The page key returned by instantiateItem is the view itself, so an identity comparison
        // is enough.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        // attachToRoot is false because the view is added explicitly further down; with true,
        // inflate would attach the view and return the container instead.
        View vi = LayoutInflater.from(ctx).inflate(R.layout.live_slide_item, container, false);
        LiveSlideItem item = live_list.get(position);
        ((TextView) vi.findViewById(R.id.home_team_name)).setText(item.getHome_team());
        ((TextView) vi.findViewById(R.id.away_team_name)).setText(item.getAway_team());
        ((TextView) vi.findViewById(R.id.home_team_score)).setText(item.getHome_score());
        ((TextView) vi.findViewById(R.id.away_team_score)).setText(item.getAway_score());
        ((TextView) vi.findViewById(R.id.match_venue)).setText(item.getVenue());
        ((TextView) vi.findViewById(R.id.match_title_tv)).setText(item.getSeries_name());
        // Glide shows defult_image in the view until the logo at that address has loaded.
        Glide.with(ctx).load(item.getHome_logo()).placeholder(R.drawable.defult_image).into((ImageView) vi.findViewById(R.id.home_team_logo));
        Glide.with(ctx).load(item.getAway_logo()).placeholder(R.drawable.defult_image).into((ImageView) vi.findViewById(R.id.away_team_logo));
        vi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position was captured when the page was built, so the listener gets that index,
                // not the item.
                listner.onClick(position);
            }
        });
        // PagerAdapter leaves adding the page to the adapter; without this call the slide would
        // never appear.
        container.addView(vi);
        return vi;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Pairs with the addView in instantiateItem; object is the view that method returned.
        container.removeView((View) object);
    }
}
