/*
 * Supplies the pages of a two-tab pager: position 0 gets a new MatchesBrowseDetail and position 1
 * a new PointsTableBrowse. The page count is the totalTabs passed in, and every position past 1
 * gets null from getItem.
 */
package com.dratenix.cricsense.adapter;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.dratenix.cricsense.fragments.MatchesBrowseDetail;
import com.dratenix.cricsense.fragments.PointsTableBrowse;

public class SheduleDetailTabAdapter extends FragmentStatePagerAdapter {
    private Context myContext;
    int totalTabs;
    public SheduleDetailTabAdapter(Context context, FragmentManager fm, int totalTabs) {
        super(fm);
        myContext = context;
        this.totalTabs = totalTabs;
    }

    // this is for fragment tabs
    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return new MatchesBrowseDetail();
            case 1:
                return new PointsTableBrowse();
            default:
                return null;
        }
    }
    // this counts total number of tabs
    @Override
    public int getCount() {
        return totalTabs;
    }
}
