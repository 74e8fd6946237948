/*
 * Checks the Settings tab of MainActivity and the series browser it opens. Each Settings row
 * either shows an AlertDialog, opens the store listing or starts BrowseSeriesActivity. The browser
 * leads to BrowseSeriesDetail, where the test checks both pager pages, the sliding tab indicator,
 * and a page whose view is built a second time.
 */
package com.dratenix.cricsense;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dratenix.cricsense.activities.BrowseSeriesActivity;
import com.dratenix.cricsense.activities.BrowseSeriesDetail;
import com.dratenix.cricsense.activities.MainActivity;
import com.dratenix.cricsense.fragments.MatchesBrowseDetail;
import com.dratenix.cricsense.fragments.PointsTableBrowse;
import com.dratenix.cricsense.fragments.Setting;
import com.google.android.material.tabs.TabLayout;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

/** Jobs 14 and 15: the Settings tab and the series browser. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /**
     * The store path that follows both the market scheme and the web address, so both tests point
     * at the same listing.
     */
    private static final String STORE = "details?id=com.dratenix.cricsense";

    /**
     * JUnit makes a new instance for each test, so every test gets its own MainActivity.
     */
    private MainActivity main = AppRun.start(MainActivity.class, null);

    private View settings() {
        AppRun.select(main.findViewById(R.id.tabLayout_main), 3);
        return AppRun.page(main, Setting.class);
    }

    @Test
    public void settingsRowsOpenTheirDialogsTheStoreAndTheBrowser() {
        View page = settings();
        // Parallel arrays: row i must open a dialog titled titles[i] whose message starts with
        // starts[i].
        int[] rows = {R.id.about_us, R.id.tac, R.id.privacy};
        String[] titles = {"About Us", "Terms and Condition", "Privacy Policy"};
        String[] starts = {"Cricsense is created", "This page states the terms", "Our extensive knowledge"};
        for (int i = 0; i < rows.length; i++) {
            page.findViewById(rows[i]).performClick();
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals(titles[i], shadowOf(dialog).getTitle().toString());
            assertTrue(shadowOf(dialog).getMessage().toString().startsWith(starts[i]));
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            // Idling lets any work posted by the button click run before isShowing is checked.
            AppRun.idle();
            assertFalse(dialog.isShowing());
        }
        // Rate and check-update both open the same market address.
        for (int row : new int[] {R.id.rate, R.id.check_update}) {
            page.findViewById(row).performClick();
            Intent store = shadowOf(main).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, store.getAction());
            assertEquals("market://" + STORE, store.getDataString());
        }
        page.findViewById(R.id.browse_series).performClick();
        assertEquals(BrowseSeriesActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void rateFallsBackToTheWebStoreWithoutAMarketApp() {
        View page = settings();
        // With activity checking on, Robolectric's startActivity throws ActivityNotFoundException
        // for an intent that nothing resolves. Only the web address gets a handler here, so the
        // market intent fails and the rate row must fall back to the web one.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/" + STORE));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "a.browser";
        browser.activityInfo.name = "a.browser.Main";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(web, browser);

        page.findViewById(R.id.rate).performClick();
        assertEquals(web.getDataString(), shadowOf(main).getNextStartedActivity().getDataString());
    }

    @Test
    public void browserListsSeriesAndOpensTheirMatchesAndPointsTable() {
        BrowseSeriesActivity browser = AppRun.start(BrowseSeriesActivity.class, null);
        RecyclerView series = browser.findViewById(R.id.browse_series_lv);
        // The count is checked with no wait, so the list must already be filled when start
        // returns.
        assertEquals(6, series.getAdapter().getItemCount());
        series.getChildAt(0).performClick();
        BrowseSeriesDetail detail = AppRun.follow(browser, BrowseSeriesDetail.class);
        // Back closes the browser even with the detail screen started on top of it.
        browser.findViewById(R.id.back_btn).performClick();
        assertTrue(browser.isFinishing());

        TabLayout tabs = detail.findViewById(R.id.tabLayout_live);
        assertEquals(Arrays.asList("Matches", "Points Table"), AppRun.tabs(tabs));
        View indicator = detail.findViewById(R.id.indicator);
        // With two tabs the indicator is half as wide as the tab strip: a 720-pixel strip gives
        // 360.
        assertEquals(tabs.getWidth() / 2, indicator.getLayoutParams().width);

        Fragment matchesPage = detail.getSupportFragmentManager().getFragments().get(0);
        // the page's view is built again on the same fragment, as a pager does for a page it let go
        detail.getSupportFragmentManager().beginTransaction().detach(matchesPage).commitNow();
        detail.getSupportFragmentManager().beginTransaction().attach(matchesPage).commitNow();
        // After the rebuild, the list must be filled again with five matches.
        ListView matches = AppRun.page(detail, MatchesBrowseDetail.class).findViewById(R.id.upcoming_list_lv);
        assertEquals(5, matches.getAdapter().getCount());
        // Clearing the log first makes entry 0 the line the row click writes under the tag Test.
        ShadowLog.clear();
        matches.getAdapter().getView(0, null, matches).performClick();
        assertEquals("Detail this text.", ShadowLog.getLogsForTag("Test").get(0).msg);

        ViewPager pager = detail.findViewById(R.id.viewPager_live);
        // Jumping to page 1 without a smooth scroll must still select tab 1 and move the
        // indicator's left margin to half the strip, 360 for a 720-pixel strip.
        pager.setCurrentItem(1, false);
        AppRun.idle();
        assertEquals(1, tabs.getSelectedTabPosition());
        assertEquals(tabs.getWidth() / 2, ((FrameLayout.LayoutParams) indicator.getLayoutParams()).leftMargin);
        assertEquals(Arrays.asList("Points Table"), AppRun.texts(AppRun.page(detail, PointsTableBrowse.class)));
    }
}
