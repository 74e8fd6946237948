/*
 * Drives MainActivity under Robolectric and checks the tab strip, the page behind each tab, and
 * the Recent and Upcoming series lists with their clicks into the match screens. JUnit builds a
 * new instance for each test method, so the field initialisers give every test its own
 * MainActivity and TabLayout. The list checks wait on the adapter's row count rather than assume a
 * load has finished.
 */
package com.dratenix.cricsense;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.dratenix.cricsense.activities.MainActivity;
import com.dratenix.cricsense.activities.RecentMatches;
import com.dratenix.cricsense.fragments.Home;
import com.dratenix.cricsense.fragments.RecentShedule;
import com.dratenix.cricsense.fragments.Setting;
import com.dratenix.cricsense.fragments.UpcomingShedule;
import com.google.android.material.tabs.TabLayout;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Jobs 1, 9 and 12: the launcher's tabs, and the Upcoming and Recent series lists. */
@RunWith(RobolectricTestRunner.class)
public class LauncherTest {

    private MainActivity main = AppRun.start(MainActivity.class, null);
    private TabLayout tabs = main.findViewById(R.id.tabLayout_main);

    /**
     * Takes the series ListView from the page of the given fragment class and waits until its
     * adapter holds exactly count rows; a reply with more or fewer rows never meets the wait, so
     * the count is also a check on the data.
     */
    private ListView seriesList(Class<? extends Fragment> page, int count) {
        ListView list = AppRun.page(main, page).findViewById(R.id.series_list_lv);
        AppRun.waitFor("the series list", () -> list.getAdapter() != null && list.getAdapter().getCount() == count);
        return list;
    }

    @Test
    public void opensOnFourTabsEachShowingItsPage() {
        assertEquals(Arrays.asList("Home", "Recent", "Upcoming", "Settings"), AppRun.tabs(tabs));
        ViewPager pager = main.findViewById(R.id.viewPager_main);
        List<Class<?>> pages = Arrays.asList(Home.class, RecentShedule.class, UpcomingShedule.class, Setting.class);
        // Going from the last tab to the first makes every select move the pager, ending on Home;
        // tab 0 is already the current page when the activity opens, so selecting it first might
        // change nothing.
        for (int i = 3; i >= 0; i--) {
            AppRun.select(tabs, i);
            assertEquals(i, pager.getCurrentItem());
            // The fragment with its user-visible hint set is taken as the page on show; if none
            // has it, shown stays null and getClass below fails the test.
            Fragment shown = null;
            for (Fragment f : main.getSupportFragmentManager().getFragments()) {
                if (f.getUserVisibleHint()) {
                    shown = f;
                }
            }
            assertEquals(pages.get(i), shown.getClass());
        }
        // By the end of the tour both series lists have loaded two rows.
        seriesList(RecentShedule.class, 2);
        seriesList(UpcomingShedule.class, 2);
    }

    @Test
    public void upcomingTabListsUpcomingSeriesOnAlternateSides() {
        AppRun.select(tabs, 2);
        ListView list = seriesList(UpcomingShedule.class, 2);
        // getView with a null convert view builds a fresh row per position: position 0 shows the
        // left block and hides the right, position 1 the reverse.
        View first = list.getAdapter().getView(0, null, list);
        assertEquals(View.VISIBLE, first.findViewById(R.id.series_desc_left).getVisibility());
        assertEquals(View.GONE, first.findViewById(R.id.series_desc_right).getVisibility());
        assertEquals("Winter T20 Cup", AppRun.text(first, R.id.series_name_left));
        assertEquals("from 2027-01-10 to 2027-01-24", AppRun.text(first, R.id.series_date_left));
        View second = list.getAdapter().getView(1, null, list);
        assertEquals(View.GONE, second.findViewById(R.id.series_desc_left).getVisibility());
        assertEquals("Island Tri-Series", AppRun.text(second, R.id.series_name_right));
        // The layout checks need children the list has laid out, which the rows from getView above
        // are not.
        AppRun.waitFor("the rows on screen", () -> list.getChildCount() == 2);
        View firstRow = list.getChildAt(0);
        View secondRow = list.getChildAt(1);
        // Sides are judged against half the row width: in a 1080-pixel row the left block must end
        // at or before 540, and the right block must start at or after it.
        assertTrue(firstRow.findViewById(R.id.series_desc_left).getRight() <= firstRow.getWidth() / 2);
        assertTrue(secondRow.findViewById(R.id.series_desc_right).getLeft() >= secondRow.getWidth() / 2);

        list.performItemClick(second, 1, 1);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals("com.dratenix.cricsense.activities.UpcomingMatches", next.getComponent().getClassName());
        assertEquals("3102", next.getStringExtra("seriesId"));
    }

    @Test
    public void tappingARowWhileTheUpcomingTabReloadsIsSafe() {
        AppRun.select(tabs, 2);
        ListView list = seriesList(UpcomingShedule.class, 2);
        AppRun.waitFor("the rows on screen", () -> list.getChildCount() == 2);
        // Tab 2 is reselected through Tab.select rather than AppRun.select, so the tap below
        // follows the return with nothing run in between.
        AppRun.select(tabs, 3);
        tabs.getTabAt(2).select();
        // back on the tab, the list reloads; the user taps the first row before the reply is in
        View row = list.getChildAt(0);
        // The tap lands a quarter across and halfway down the first row, in its left half; a 1080
        // by 200 row at top 0 gives x = 270 and y = 100.
        float x = row.getLeft() + row.getWidth() / 4f, y = row.getTop() + row.getHeight() / 2f;
        list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        // An up event 50 ms after the down makes a plain tap; the test passes if neither event
        // throws and the list still ends at two rows.
        list.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, x, y, 0));
        seriesList(UpcomingShedule.class, 2);
    }

    @Test
    public void recentTabListsOtherSeriesAndOpensTheirMatches() {
        AppRun.select(tabs, 1);
        ListView list = seriesList(RecentShedule.class, 2);
        assertEquals("Coastal Championship", AppRun.text(list.getAdapter().getView(0, null, list), R.id.series_name_left));
        assertEquals("Harbour ODI Series", AppRun.text(list.getAdapter().getView(1, null, list), R.id.series_name_right));

        // The row view passed is null, so the click listener must not need it.
        list.performItemClick(null, 0, 0);
        RecentMatches matches = AppRun.follow(main, RecentMatches.class);
        ListView rows = matches.findViewById(R.id.series_matches_lv);
        AppRun.waitFor("the series' matches", () -> rows.getAdapter() != null && rows.getAdapter().getCount() == 3);
        assertEquals("Seaside Arena", AppRun.text(rows.getAdapter().getView(0, null, rows), R.id.match_venue));

        rows.performItemClick(null, 0, 0);
        Intent live = shadowOf(matches).getNextStartedActivity();
        assertEquals("31031", live.getStringExtra("matchId"));
        assertEquals("3103", live.getStringExtra("seriesId"));
        // Each getBooleanExtra default is the opposite of the expected value, so a missing extra
        // fails: the first match must carry live true and the second live false.
        assertTrue(live.getBooleanExtra("live", false));
        rows.performItemClick(null, 1, 1);
        Intent finished = shadowOf(matches).getNextStartedActivity();
        assertEquals("31032", finished.getStringExtra("matchId"));
        assertFalse(finished.getBooleanExtra("live", true));
    }
}
