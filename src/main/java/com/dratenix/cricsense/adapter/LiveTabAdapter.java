/*
 * Supplies a new fragment for each page of a match screen's pager: the live view, the scoreboard
 * and the match info. The caller sets the page count, and it must pass at most three, since
 * getItem has no page beyond position 2.
 */
package com.dratenix.cricsense.adapter;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.dratenix.cricsense.fragments.Live;
import com.dratenix.cricsense.fragments.MatchInfo;
import com.dratenix.cricsense.fragments.ScoreBoard;

/**
 * Three tab pages for a live match: position 0 is the live view, 1 the scoreboard, 2 the match
 * info.
 */
public class LiveTabAdapter extends FragmentStatePagerAdapter {
    private Context myContext;
    int totalTabs;
    public LiveTabAdapter(Context context, FragmentManager fm, int totalTabs) {
        super(fm);
        myContext = context;
        this.totalTabs = totalTabs;
    }

    // this is for fragment tabs
    @Override
    public Fragment getItem(int position) {
        // Builds a fresh fragment on each call; FragmentStatePagerAdapter calls this whenever it
        // needs a page it does not hold and restores any saved state into the new instance.
        switch (position) {
            case 0:
                return new Live();
            case 1:
                return new ScoreBoard();
            case 2:
                return new MatchInfo();
            default:
                // This null would reach the pager for any position from 3 up, so totalTabs must
                // not exceed three.
                return null;
        }
    }
    // this counts total number of tabs
    @Override
    public int getCount() {
        return totalTabs;
    }
}
