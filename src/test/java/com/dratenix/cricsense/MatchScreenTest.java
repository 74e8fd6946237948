/*
 * Opens LiveActivity with intents from AppRun.match, or from upcoming for matches not yet played,
 * and checks which tabs it offers and what each page shows once its lists load. Only the extras
 * decide the tabs: a live match gets Live, ScoreBoard and Info, a finished match ScoreBoard and
 * Info, and an upcoming match Info and Squad. Other tests cover the series match list that leads
 * here, closing the screen while it loads, and the share and back buttons.
 */
package com.dratenix.cricsense;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.dratenix.cricsense.activities.LiveActivity;
import com.dratenix.cricsense.activities.UpcomingMatches;
import com.dratenix.cricsense.fragments.Live;
import com.dratenix.cricsense.fragments.MatchInfo;
import com.dratenix.cricsense.fragments.ScoreBoard;
import com.dratenix.cricsense.fragments.SquadsFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** Jobs 5, 6, 7, 10, 11 and 13: a series' matches and the match screen's tabs. */
@RunWith(RobolectricTestRunner.class)
public class MatchScreenTest {

    /**
     * Waits until the RecyclerView has exactly rows laid-out children, which is not the same as
     * adapter items. Every expected row must fit on screen, because a longer list would stop at
     * the visible count and never match.
     */
    private static RecyclerView list(View page, int id, int rows) {
        RecyclerView list = page.findViewById(id);
        AppRun.waitFor("a list of " + rows, () -> list.getAdapter() != null && list.getChildCount() == rows);
        return list;
    }

    /**
     * Builds an intent for series 3101 with the last boolean set, and adds both team names; the
     * Squad tab heads its two lists with these names, in the order given.
     */
    private static Intent upcoming(String matchId, String team1, String team2) {
        Intent intent = AppRun.match("3101", matchId, false, true);
        intent.putExtra("team1Name", team1);
        intent.putExtra("team2Name", team2);
        return intent;
    }

    @Test
    public void tabSetFollowsTheExtras() {
        LiveActivity live = AppRun.start(LiveActivity.class, AppRun.match("3103", "31031", true, false));
        assertEquals(Arrays.asList("Live", "ScoreBoard", "Info"), AppRun.tabs(live.findViewById(R.id.tabLayout_live)));
        LiveActivity finished = AppRun.start(LiveActivity.class, AppRun.match("3103", "31032", false, false));
        assertEquals(Arrays.asList("ScoreBoard", "Info"), AppRun.tabs(finished.findViewById(R.id.tabLayout_live)));
        LiveActivity upcoming = AppRun.start(LiveActivity.class, upcoming("31011", "Northern Hawks", "Southern Lions"));
        assertEquals(Arrays.asList("Info", "Squad"), AppRun.tabs(upcoming.findViewById(R.id.tabLayout_live)));
    }

    @Test
    public void liveTabShowsHeaderRatesAndFirstInnings() {
        LiveActivity activity = AppRun.start(LiveActivity.class, AppRun.match("3103", "31031", true, false));
        View page = AppRun.page(activity, Live.class);
        RecyclerView batting = list(page, R.id.bat_list, 3);
        RecyclerView bowling = list(page, R.id.ball_list, 2);
        // The first ten texts form the header: series and format, then for each side its name, its
        // current and required run rates, and its score.
        assertEquals(Arrays.asList("Coastal Championship", "T20", "Coastal Sharks", "CRR: 8.40", "RRR: 0.00", "RUN: 168/5",
                "Central Rhinos", "CRR: 7.67", "RRR: 9.50", "RUN: 92/3"), AppRun.texts(page).subList(0, 10));
        // The last batting column is the second over the third times 100, rounded to two places:
        // 64 / 41 × 100 = 156.10.
        assertEquals(Arrays.asList("Ravi Sharma", "64", "41", "6", "3", "156.10"), AppRun.texts(batting.getChildAt(0)));
        // The last bowling column is the fourth over the first: 27 / 4.0 = 6.75; getChildAt(1) is
        // the second bowler.
        assertEquals(Arrays.asList("Sean Ford", "4.0", "1", "27", "1", "6.75"), AppRun.texts(bowling.getChildAt(1)));
    }

    @Test
    public void aMatchInItsFirstInningsShowsThatInningsOnLiveAndScoreBoard() {
        // Match 31033 has played only one innings, so Live and ScoreBoard both show that innings,
        // and the ScoreBoard has a single bowler row.
        LiveActivity activity = AppRun.start(LiveActivity.class, AppRun.match("3103", "31033", true, false));
        View live = AppRun.page(activity, Live.class);
        assertEquals(Arrays.asList("Noah Reed", "30", "18", "4", "1", "166.67"),
                AppRun.texts(list(live, R.id.bat_list, 2).getChildAt(0)));
        assertEquals("RUN: 57/1", AppRun.text(live, R.id.run1));
        AppRun.select(activity.findViewById(R.id.tabLayout_live), 1);
        View scoreBoard = AppRun.page(activity, ScoreBoard.class);
        list(scoreBoard, R.id.ball_list, 1);
        assertEquals("4", AppRun.text(scoreBoard, R.id.extra_a));
    }

    @Test
    public void leavingTheMatchScreenWhileItLoadsIsSafe() {
        List<Runnable> requests = new ArrayList<>();
        // Every AsyncTask runnable is queued instead of run, so the screen can be torn down before
        // its load completes.
        ShadowPausedAsyncTask.overrideExecutor(requests::add);
        // setup runs create, start and resume, which queues the match detail request.
        ActivityController<LiveActivity> screen = Robolectric.buildActivity(LiveActivity.class,
                AppRun.match("3103", "31031", true, false)).setup();
        screen.pause().stop().destroy();
        // the match detail reply comes in after the screen has gone
        requests.forEach(Runnable::run);
        // Running the queued work and then idling delivers the result to a destroyed activity; the
        // test passes only if nothing throws.
        AppRun.idle();
        // Exactly one request is queued, so a screen that starts more loads when it opens must
        // change this count.
        assertEquals(1, requests.size());
    }

    @Test
    public void scoreBoardTabShowsBothInnings() {
        LiveActivity activity = AppRun.start(LiveActivity.class, AppRun.match("3103", "31031", true, false));
        AppRun.select(activity.findViewById(R.id.tabLayout_live), 1);
        View page = AppRun.page(activity, ScoreBoard.class);
        // The first innings fills bat_list and ball_list and the second fills the _b lists, each
        // innings with its own extras.
        list(page, R.id.bat_list, 3);
        list(page, R.id.ball_list, 2);
        // Same rule for the second innings: strike rate 41 / 33 × 100 = 124.24, and the economy
        // below is 19 / 3.0 = 6.33.
        assertEquals(Arrays.asList("Noah Reed", "41", "33", "5", "0", "124.24"),
                AppRun.texts(list(page, R.id.bat_list_b, 2).getChildAt(0)));
        assertEquals(Arrays.asList("Finn Ward", "3.0", "0", "19", "2", "6.33"),
                AppRun.texts(list(page, R.id.ball_list_b, 2).getChildAt(1)));
        assertEquals("CRR: 8.40", AppRun.text(page, R.id.crr1));
        assertEquals("RRR: 0.00", AppRun.text(page, R.id.rrr1));
        assertEquals("RUN: 168/5", AppRun.text(page, R.id.run1));
        assertEquals("9", AppRun.text(page, R.id.extra_a));
        assertEquals("5", AppRun.text(page, R.id.extra_b));
    }

    @Test
    public void infoTabShowsTheMatchFacts() {
        LiveActivity activity = AppRun.start(LiveActivity.class, AppRun.match("3103", "31032", false, false));
        // For a finished match, tab 1 is Info, because there is no Live tab ahead of it.
        AppRun.select(activity.findViewById(R.id.tabLayout_live), 1);
        View page = AppRun.page(activity, MatchInfo.class);
        // The series text stays empty until the info reply arrives.
        AppRun.waitFor("the match info", () -> AppRun.text(page, R.id.match_series).length() > 0);
        assertEquals(Arrays.asList("Coastal Championship", "T20", "2nd T20", "Central Rhinos won the toss and chose to field",
                "Hugh Dunn", "Pete Marsh", "Colin Yates"), AppRun.texts(page));
    }

    @Test
    public void seriesMatchesOpenTheUpcomingMatchScreen() {
        Intent series = new Intent(RuntimeEnvironment.getApplication(), UpcomingMatches.class).putExtra("seriesId", "3101");
        UpcomingMatches matches = AppRun.start(UpcomingMatches.class, series);
        ListView rows = matches.findViewById(R.id.series_matches_lv);
        AppRun.waitFor("the series' matches", () -> rows.getAdapter() != null && rows.getAdapter().getCount() == 2);
        // getView(1, …) builds the second row: format, series name, venue and start time.
        assertEquals(Arrays.asList("T20", "Winter T20 Cup", "Harbour Park", "2027-01-14T14:00:00Z"),
                AppRun.texts(rows.getAdapter().getView(1, null, rows)));

        // Clicking the first match opens LiveActivity with that match's team names in its extras
        // and the upcoming set of tabs.
        rows.performItemClick(null, 0, 0);
        LiveActivity match = AppRun.follow(matches, LiveActivity.class);
        assertEquals("31011", match.getIntent().getStringExtra("matchId"));
        assertEquals("Northern Hawks", match.getIntent().getStringExtra("team1Name"));
        assertEquals("Southern Lions", match.getIntent().getStringExtra("team2Name"));
        assertEquals(Arrays.asList("Info", "Squad"), AppRun.tabs(match.findViewById(R.id.tabLayout_live)));
    }

    @Test
    public void squadTabShowsBothSquadsOrThePlaceholders() {
        LiveActivity named = AppRun.start(LiveActivity.class, upcoming("31011", "Northern Hawks", "Southern Lions"));
        AppRun.select(named.findViewById(R.id.tabLayout_live), 1);
        View page = AppRun.page(named, SquadsFragment.class);
        // Each team has six rows laid out; texts lists each team name followed by its players.
        list(page, R.id.teamA_lv, 6);
        list(page, R.id.teamB_lv, 6);
        assertEquals(Arrays.asList("Northern Hawks", "Arjun Mehta", "Tom Walsh", "Ravi Patel", "Sam Carter", "Leo Grant",
                "Omar Khan", "Southern Lions", "Ben Foster", "Kyle Adams", "Nitin Rao", "Joel Price", "Max Turner", "Dan Hughes"),
                AppRun.texts(page));

        // Match 31012 has no squads announced; its team names are given in the opposite order, and
        // the headings follow the order of the extras.
        LiveActivity unnamed = AppRun.start(LiveActivity.class, upcoming("31012", "Southern Lions", "Northern Hawks"));
        AppRun.select(unnamed.findViewById(R.id.tabLayout_live), 1);
        View empty = AppRun.page(unnamed, SquadsFragment.class);
        AppRun.waitFor("the placeholders", () -> empty.findViewById(R.id.team1_data).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, empty.findViewById(R.id.team2_data).getVisibility());
        // While the placeholder texts show, the scroll areas are INVISIBLE rather than GONE.
        assertEquals(View.INVISIBLE, empty.findViewById(R.id.team1_scroll).getVisibility());
        assertEquals(View.INVISIBLE, empty.findViewById(R.id.team2_scroll).getVisibility());
        assertEquals(Arrays.asList("Southern Lions", "Squad not announced yet", "Northern Hawks", "Squad not announced yet"),
                AppRun.texts(empty));
    }

    @Test
    public void shareOffersTheRecommendationAndBackCloses() {
        LiveActivity activity = AppRun.start(LiveActivity.class, AppRun.match("3103", "31032", false, false));
        activity.findViewById(R.id.share_btn).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        // Share wraps a plain-text ACTION_SEND in a chooser; the recommendation text must contain
        // the app's store id followed by a newline.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals("Cricsense", send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("Let me recommend you this application"));
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("details?id=com.dratenix.cricsense\n"));

        activity.findViewById(R.id.back_btn).performClick();
        // Back only finishes the activity.
        assertTrue(activity.isFinishing());
    }
}
