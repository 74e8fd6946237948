/*
 * Match screen whose tabs depend on two boolean extras, "live" and "upcome". onCreate reads both,
 * inflates the layout and picks one of three tab sets, each paired with its own adapter sized from
 * the tab count. It then wires the share button, syncs tabs and pager in both directions, and
 * sizes and slides an indicator view one tab wide. indicatorWidth is written by the posted
 * runnable and read on every page scroll.
 */
package com.dratenix.cricsense.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.dratenix.cricsense.R;
import com.dratenix.cricsense.adapter.LiveTabAdapter;
import com.dratenix.cricsense.adapter.UnliveTabAdapter;
import com.dratenix.cricsense.adapter.UpcomeTabAdapter;
import com.google.android.material.tabs.TabLayout;

public class LiveActivity extends AppCompatActivity {

    TabLayout tab_live;
    ViewPager live_tab_pager;
    View mIndicator;
    private ImageView back_btn;
    private ImageView share_btn;
    /**
     * Both flags start false and are overwritten from the intent in onCreate.
     */
    private boolean live = false;
    private boolean upcome = false;
    /**
     * Holds 0 until the posted runnable runs, so scrolling before layout leaves the indicator at
     * leftMargin 0.
     */
    private int indicatorWidth;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getExtras must not be null, or this throws NullPointerException. A key missing from a
        // non-null bundle makes getBoolean return false.
        live = getIntent().getExtras().getBoolean("live");
        upcome = getIntent().getExtras().getBoolean("upcome");
        setContentView(R.layout.activity_live);

        tab_live = findViewById(R.id.tabLayout_live);

        mIndicator = findViewById(R.id.indicator);
        live_tab_pager = findViewById(R.id.viewPager_live);
        back_btn = findViewById(R.id.back_btn);
        share_btn = findViewById(R.id.share_btn);

        back_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        // live only gives Live/ScoreBoard/Info (3 tabs). Neither flag gives ScoreBoard/Info (2
        // tabs). upcome only gives Info/Squad (2 tabs).
        if (live && !upcome) {
            tab_live.addTab(tab_live.newTab().setText("Live"));
            tab_live.addTab(tab_live.newTab().setText("ScoreBoard"));
            tab_live.addTab(tab_live.newTab().setText("Info"));

            // The tabs are added first so that getTabCount passes 3 to the adapter; the other
            // branches pass 2.
            LiveTabAdapter sliderFragmentAdapter = new LiveTabAdapter(LiveActivity.this, getSupportFragmentManager(), tab_live.getTabCount());
            live_tab_pager.setAdapter(sliderFragmentAdapter);
        } else if (!live && !upcome) {
            tab_live.addTab(tab_live.newTab().setText("ScoreBoard"));
            tab_live.addTab(tab_live.newTab().setText("Info"));

            UnliveTabAdapter sliderFragmentAdapter = new UnliveTabAdapter(LiveActivity.this, getSupportFragmentManager(), tab_live.getTabCount());
            live_tab_pager.setAdapter(sliderFragmentAdapter);

        } else if (!live && upcome) {
            tab_live.addTab(tab_live.newTab().setText("Info"));
            tab_live.addTab(tab_live.newTab().setText("Squad"));

            UpcomeTabAdapter sliderFragmentAdapter = new UpcomeTabAdapter(LiveActivity.this, getSupportFragmentManager(), tab_live.getTabCount());
            live_tab_pager.setAdapter(sliderFragmentAdapter);
        }

        // Builds a plain-text ACTION_SEND intent whose subject is the app name and whose text
        // contains a store listing address built from getPackageName. It is wrapped in a chooser
        // so the user picks the target app. Any exception is caught and ignored, so a failed share
        // leaves the screen unchanged.
        share_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                try {
                    Intent i = new Intent(Intent.ACTION_SEND);
                    i.setType("text/plain");
                    i.putExtra(Intent.EXTRA_SUBJECT, "Cricsense");
                    String shareText = "\nLet me recommend you this application\n\n";
                    shareText = shareText + "https://play.google.com/store/apps/details?id=" + getPackageName() + "\n\n";
                    i.putExtra(Intent.EXTRA_TEXT, shareText);
                    startActivity(Intent.createChooser(i, "choose one"));
                } catch (Exception e) {
                }
            }
        });


        // The pager-to-tab listener and onTabSelected below keep the selected tab and the visible
        // page on the same index in both directions.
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
                // Divides the measured width by the current tab count. For example, 1080 px across
                // 3 tabs gives 360, and across 2 tabs gives 540.
                indicatorWidth = tab_live.getWidth() / tab_live.getTabCount();

                // The cast requires the indicator's parent to be a FrameLayout, or it throws
                // ClassCastException.
                FrameLayout.LayoutParams indicatorParams = (FrameLayout.LayoutParams) mIndicator.getLayoutParams();
                indicatorParams.width = indicatorWidth;
                mIndicator.setLayoutParams(indicatorParams);
            }
        });


        live_tab_pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mIndicator.getLayoutParams();
                // For example, with 3 tabs of width 360, position 1 and positionOffset 0.25 give
                // (int)(1.25 * 360) = 450, a quarter of the way from the second tab to the third.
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
