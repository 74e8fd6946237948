/*
 * Shows a list of five placeholder rows through UpcomingAdapter, using the series_matches_item row
 * layout, without any network request. The fragment registers itself as the adapter's detail-click
 * listener, and a click only writes the clicked id to the log.
 */
package com.dratenix.cricsense.fragments;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import cc.cloudist.acplibrary.ACProgressFlower;

import com.dratenix.cricsense.Models.UpcomingItem;
import com.dratenix.cricsense.R;
import com.dratenix.cricsense.adapter.UpcomingAdapter;

import java.util.ArrayList;

public class MatchesBrowseDetail extends Fragment implements UpcomingAdapter.OnDetailClickedListener {
    ListView upcoming_list_lv;
    UpcomingAdapter upcoming_list_ada;
    private ACProgressFlower acProgressFlower;
    ArrayList<UpcomingItem> upcomingList = new ArrayList<>();
    private ACProgressFlower acProgressFlower2;
    private boolean show = false;
    UpcomingAdapter upcoming_ada;
    private ImageView info_button;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_upcoming, container, false);
        upcoming_list_lv = view.findViewById(R.id.upcoming_list_lv);
        // Five empty UpcomingItem entries give the adapter five rows. upcomingList is a field, so it
        // is emptied first: a view built again on the same instance still shows five.
        upcomingList.clear();
        upcomingList.add(new UpcomingItem());
        upcomingList.add(new UpcomingItem());
        upcomingList.add(new UpcomingItem());
        upcomingList.add(new UpcomingItem());
        upcomingList.add(new UpcomingItem());
        upcoming_ada = new UpcomingAdapter(getActivity(), R.layout.series_matches_item, upcomingList);
        // Registered before the adapter is attached to the list, so clicks on the first rows drawn
        // already reach DetailClicked.
        upcoming_ada.setOnDetailClickedListener(this);
        upcoming_list_lv.setAdapter(upcoming_ada);
        return view;
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }



    @Override
    public void DetailClicked(String detailID) {
        // Logs the id at error level under the tag "Test"; nothing else happens on a click.
        Log.e("Test", detailID);
    }


}
