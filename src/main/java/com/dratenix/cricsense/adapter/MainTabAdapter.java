/*
 * Supplies the launcher's four pager pages as new fragments, in the same order in which
 * MainActivity adds its tabs. The page count is whatever the caller passes, which is
 * MainActivity's tab count of four.
 */
package com.dratenix.cricsense.adapter;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.dratenix.cricsense.fragments.Home;
import com.dratenix.cricsense.fragments.RecentShedule;
import com.dratenix.cricsense.fragments.Setting;
import com.dratenix.cricsense.fragments.UpcomingShedule;

/**
 * The launcher's four tab pages: Home, Recent, Upcoming and Settings, in that order.
 */
public class MainTabAdapter extends FragmentStatePagerAdapter {
    private Context myContext;
    int totalTabs;
    public MainTabAdapter(Context context, FragmentManager fm, int totalTabs) {
        super(fm);
        myContext = context;
        this.totalTabs = totalTabs;
    }

    // this is for fragment tabs
    @Override
    public Fragment getItem(int position) {
        // Positions are tied to the tab order in MainActivity. Swapping cases here without
        // reordering the tabs there puts a page under the wrong label.
        switch (position) {
            case 0:
                return new Home();
            case 1:
                return new RecentShedule();
            case 2:
                return new UpcomingShedule();
            case 3:
                return new Setting();
            default:
                // Positions 4 and above have no page, so totalTabs must not exceed four.
                return null;
        }
    }
    // this counts total number of tabs
    @Override
    public int getCount() {
        return totalTabs;
    }
}
