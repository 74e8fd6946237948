/*
 * Launcher screen that builds four tabs and a pager whose pages come from MainTabAdapter. It links
 * the two both ways, so a swipe moves the tab strip and a tapped tab turns the pager.
 */
package com.dratenix.cricsense.activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.dratenix.cricsense.R;
import com.dratenix.cricsense.adapter.MainTabAdapter;
import com.google.android.material.tabs.TabLayout;

/**
 * The launcher: tabs Home, Recent, Upcoming and Settings over a pager.
 */
public class MainActivity extends AppCompatActivity {

    TabLayout tab_main;
    ViewPager main_tab_pager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        tab_main = findViewById(R.id.tabLayout_main);
        main_tab_pager = findViewById(R.id.viewPager_main);

        // This tab order must match MainTabAdapter's positions, because tabs and pages are linked
        // only by index: tab 2 shows page 2, UpcomingShedule.
        tab_main.addTab(tab_main.newTab().setText("Home"));
        tab_main.addTab(tab_main.newTab().setText("Recent"));
        tab_main.addTab(tab_main.newTab().setText("Upcoming"));
        tab_main.addTab(tab_main.newTab().setText("Settings"));

        // The pages load from setUserVisibleHint and call getActivity() there, so all four stay
        // attached.
        main_tab_pager.setOffscreenPageLimit(3);
        // The tab count, four, becomes the adapter's page count. Adding a tab here therefore needs
        // a matching case in MainTabAdapter.getItem, which returns null past position 3.
        main_tab_pager.setAdapter(new MainTabAdapter(MainActivity.this, getSupportFragmentManager(), tab_main.getTabCount()));

        // One listener for each direction: a page change selects its tab, and a tab selection
        // changes the page.
        main_tab_pager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tab_main));
        tab_main.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(main_tab_pager));
    }
}
