/*
 * Supplies the pages of a two-tab pager: position 0 gets a new MatchInfo and position 1 a new
 * SquadsFragment. The page count is whatever totalTabs the caller passes, and every position past
 * 1 gets null from getItem.
 */
package com.dratenix.cricsense.adapter;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.dratenix.cricsense.fragments.MatchInfo;
import com.dratenix.cricsense.fragments.SquadsFragment;

public class UpcomeTabAdapter extends FragmentStatePagerAdapter {
    private Context myContext;
    int totalTabs;
    public UpcomeTabAdapter(Context context, FragmentManager fm, int totalTabs) {
        super(fm);
        myContext = context;
        this.totalTabs = totalTabs;
    }

    // this is for fragment tabs
    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return new MatchInfo();
            case 1:
                return new SquadsFragment();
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
