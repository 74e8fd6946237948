/*
 * Shows each SeriesItem as a list row whose details sit on either the left or the right half,
 * chosen by the item's side value. Each getView call inflates a new row, shows the matching
 * description block and hides the other, then fills in the name and date and loads the logo with
 * Glide.
 */
package com.dratenix.cricsense.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dratenix.cricsense.Models.SeriesItem;
import com.dratenix.cricsense.R;

import java.util.ArrayList;

public class SeriesAdapter extends ArrayAdapter<SeriesItem> {

    /**
     * Reassigned in the constructor to the same list handed to ArrayAdapter, so getView reads the
     * entries that super.getCount() counts.
     */
    ArrayList<SeriesItem> series_list = new ArrayList<>();
    Context ctx;

    public SeriesAdapter(Context context, int resource, ArrayList<SeriesItem> list) {
        super(context, resource, list);
        series_list=list;
        ctx = context;

    }
    public int getCount() {
        return super.getCount();
    }
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
               LayoutInflater mInflater = (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // convertView is ignored, so every call builds and looks up a new row.
        View vi = mInflater.inflate(R.layout.series_list_item, null);

        TextView series_name_left=vi.findViewById(R.id.series_name_left);
        TextView series_date_left=vi.findViewById(R.id.series_date_left);
        RelativeLayout series_desc_left=vi.findViewById(R.id.series_desc_left);
        ImageView series_logo_left=vi.findViewById(R.id.series_logo_left);

        TextView series_name_right=vi.findViewById(R.id.series_name_right);
        TextView series_date_right=vi.findViewById(R.id.series_date_right);
        RelativeLayout series_desc_right=vi.findViewById(R.id.series_desc_right);
        ImageView series_logo_right=vi.findViewById(R.id.series_logo_right);

        System.out.println("sideeeeeeeeeee"+series_list.get(position).getSeries_side());

        // The side is compared ignoring case, so "LEFT" and "left" both take this branch. Any
        // other value leaves both blocks at their layout defaults with no text or logo set, and a
        // null side throws here.
        if (series_list.get(position).getSeries_side().equalsIgnoreCase("left")){
            series_desc_left.setVisibility(View.VISIBLE);
            series_desc_right.setVisibility(View.GONE);
            series_name_left.setText(series_list.get(position).getSeries_name());
            series_date_left.setText(series_list.get(position).getseries_date());
            Glide.with(ctx).load(series_list.get(position).getSeries_im()).into(series_logo_left);
        }
        else if (series_list.get(position).getSeries_side().equalsIgnoreCase("right")){
            series_desc_left.setVisibility(View.GONE);
            series_desc_right.setVisibility(View.VISIBLE);
            series_name_right.setText(series_list.get(position).getSeries_name());
            series_date_right.setText(series_list.get(position).getseries_date());
            Glide.with(ctx).load(series_list.get(position).getSeries_im()).into(series_logo_right);
        }

        return vi;
    }


}
