/*
 * Two-tab screen, Matches and Points Table, built on the activity_live layout. The tabs are added
 * first, because SheduleDetailTabAdapter is sized from the tab count, which is 2. Tabs and
 * ViewPager are linked in both directions: swiping updates the selected tab, and tapping a tab
 * moves the pager. A separate indicator view is set to one tab's width after layout and slides
 * with the scroll offset. Both the post runnable and onPageScrolled read and write indicatorWidth.
 */
package com.dratenix.cricsense.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.dratenix.cricsense.R;
import com.dratenix.cricsense.adapter.SheduleDetailTabAdapter;
import com.google.android.material.tabs.TabLayout;

public class BrowseSeriesDetail extends AppCompatActivity {

     TabLayout tab_live;
     ViewPager live_tab_pager;
    View  mIndicator;
    /**
     * Holds 0 until the posted runnable sets it, so any scroll before that places the indicator at
     * leftMargin 0.
     */
    private int indicatorWidth;
    private ImageView back_btn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live);

        tab_live = findViewById(R.id.tabLayout_live);

        mIndicator =  findViewById(R.id.indicator);
        live_tab_pager = findViewById(R.id.viewPager_live);
        back_btn = findViewById(R.id.back_btn);

        back_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });



        // Both tabs must exist before the adapter is built, because its page count is taken from
        // getTabCount.
        tab_live.addTab(tab_live.newTab().setText("Matches"));
        tab_live.addTab(tab_live.newTab().setText("Points Table"));



        SheduleDetailTabAdapter sliderFragmentAdapter = new SheduleDetailTabAdapter(BrowseSeriesDetail.this,getSupportFragmentManager(),tab_live.getTabCount());
        live_tab_pager.setAdapter(sliderFragmentAdapter);


        // This listener moves the tab selection when the pager is swiped, while onTabSelected
        // below does the reverse. Together they keep both widgets on the same index.
        live_tab_pager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tab_live));
        tab_live.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                live_tab_pager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });



        // size the indicator to one tab once the tab layout has been measured
        tab_live.post(new Runnable() {
            @Override
            public void run() {
                // Uses integer division of the measured width by the tab count. For example, 1081
                // px / 2 tabs gives 540, and the leftover pixel is dropped.
                indicatorWidth = tab_live.getWidth() / tab_live.getTabCount();

                // The cast requires the indicator's parent to be a FrameLayout; any other parent
                // type would throw ClassCastException here.
                FrameLayout.LayoutParams indicatorParams = (FrameLayout.LayoutParams) mIndicator.getLayoutParams();
                indicatorParams.width = indicatorWidth;
                mIndicator.setLayoutParams(indicatorParams);
            }
        });


        live_tab_pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mIndicator.getLayoutParams();
                // Moves the indicator in step with the swipe. For example, at position 0 with
                // positionOffset 0.5 and width 540, leftMargin = (int)(0.5 * 540) = 270, halfway
                // between the two tabs.
                params.leftMargin = (int) ((position + positionOffset) * indicatorWidth);
                mIndicator.setLayoutParams(params);
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }
}
