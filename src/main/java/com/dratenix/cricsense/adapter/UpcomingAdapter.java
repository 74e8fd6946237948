/*
 * Backs a list of UpcomingItem entries with rows that are tappable but carry no item data. Every
 * row sends its taps to this adapter's onClick, which passes the same fixed text to the
 * OnDetailClickedListener set through setOnDetailClickedListener. Register the listener before any
 * row can be tapped, because onClick calls it without a null check.
 */
package com.dratenix.cricsense.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.dratenix.cricsense.Models.UpcomingItem;
import com.dratenix.cricsense.R;

import java.util.ArrayList;

public class UpcomingAdapter extends ArrayAdapter<UpcomingItem>
 implements View.OnClickListener{

    ArrayList<UpcomingItem> upcomingList = new ArrayList<>();
    Context ctx;
    OnDetailClickedListener mCallback;

    public UpcomingAdapter(Context context, int resource, ArrayList<UpcomingItem> list) {
        super(context, resource, list);
       upcomingList=list;
        ctx = context;

    }

    /**
     * Only one listener is held; a second call replaces the first.
     */
    public void setOnDetailClickedListener(OnDetailClickedListener listener)
    { this.mCallback = listener; }
    @Override
    public void onClick(View view) { mCallback.DetailClicked("Detail this text."); }

    public interface OnDetailClickedListener { public void DetailClicked(String fragmentText); }
    public int getCount() {
        return super.getCount();
    }
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
               LayoutInflater mInflater = (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated fresh each time, with no data set on the row; a tap on it reaches onClick.
        View vi = mInflater.inflate(R.layout.series_matches_item, null);
        vi.setOnClickListener(this);

        return vi;
    }
}
