/*
 * Turns RecentItem entries into series_matches_item rows for a ListView. getView builds a new view
 * on every call and fills in the match title, type, venue and date. It then asks Glide to load
 * both team logos with no placeholder, so each logo stays empty until its image loads.
 */
package com.dratenix.cricsense.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dratenix.cricsense.Models.RecentItem;
import com.dratenix.cricsense.R;

import java.util.ArrayList;

/**
 * Shows each RecentItem in a series_matches_item row: both logos, title, type, venue and date.
 */
public class RecentAdapter extends ArrayAdapter<RecentItem> {

    /**
     * The constructor replaces this empty list with the caller's list, which ArrayAdapter also
     * holds, so both read the same entries.
     */
    ArrayList<RecentItem> match_list = new ArrayList<>();
    Context ctx;

    public RecentAdapter(Context context, int resource, ArrayList<RecentItem> list) {
        super(context, resource, list);
        match_list = list;
        ctx = context;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        LayoutInflater mInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The layout is always series_matches_item, whatever resource id the constructor passed to
        // super. Inflating with a null parent means the ListView's layout parameters are not
        // applied to the row's root.
        View vi = mInflater.inflate(R.layout.series_matches_item, null);
        RecentItem item = match_list.get(position);

        ((TextView) vi.findViewById(R.id.match_title)).setText(item.getMatch_title());
        ((TextView) vi.findViewById(R.id.match_type)).setText(item.getMatch_type());
        ((TextView) vi.findViewById(R.id.match_venue)).setText(item.getMatch_venue());
        ((TextView) vi.findViewById(R.id.match_date)).setText(item.getMatch_date());
        Glide.with(ctx).load(item.getTeam1_logo()).into((ImageView) vi.findViewById(R.id.team1_logo));
        Glide.with(ctx).load(item.getTeam2_logo()).into((ImageView) vi.findViewById(R.id.team2_logo));
        return vi;
    }
}
