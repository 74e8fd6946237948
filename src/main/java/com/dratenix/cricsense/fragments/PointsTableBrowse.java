/*
 * A page that only inflates fragment_points_table and returns it, with no data and no listeners,
 * so it shows only the layout's own content.
 */
package com.dratenix.cricsense.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.dratenix.cricsense.R;

/**
 * The Points Table page of a browsed series; it shows its page and loads nothing yet.
 */
public class PointsTableBrowse extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        return inflater.inflate(R.layout.fragment_points_table, container, false);
    }
}
