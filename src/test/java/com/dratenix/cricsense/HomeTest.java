/*
 * Starts the launcher and checks its Home tab. The news list fills with three rows and loads
 * thumbnails, and the match pager holds nine slides whose text depends on whether scores are
 * present. The previous and next buttons stop at the ends. A tap on a slide or a news row opens
 * the right screen with the right extras.
 */
package com.dratenix.cricsense;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.dratenix.cricsense.activities.LiveActivity;
import com.dratenix.cricsense.activities.MainActivity;
import com.dratenix.cricsense.activities.NewsDetailActivity;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Jobs 2, 3, 4 and 8: the Home tab's news and match slides, and where a tap on them leads. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    /**
     * JUnit creates a new instance for each test, so every test starts its own MainActivity. The
     * views below are looked up right after start, when Home's page already exists.
     */
    private MainActivity main = AppRun.start(MainActivity.class, null);
    private RecyclerView news = main.findViewById(R.id.news_list);
    private ViewPager slides = main.findViewById(R.id.live_pager);

    private void waitForNews() {
        // Three laid-out children means the rows have been bound, not only that the adapter has
        // been set.
        AppRun.waitFor("the news rows", () -> news.getAdapter() != null && news.getChildCount() == 3);
    }

    /** Slide n, built by the pager's adapter as the pager would build it. */
    private View slide(int n) {
        // matches.php gives 4 upcoming, 2 in progress and 3 completed matches, each a slide
        AppRun.waitFor("the match slides", () -> slides.getAdapter() != null && slides.getAdapter().getCount() == 9);
        // Builds the slide in a throwaway container instead of reading the pager's children, so
        // any slide can be checked whichever ones the pager has laid out.
        return (View) slides.getAdapter().instantiateItem(new FrameLayout(main), n);
    }

    @Test
    public void listsTheCricketNewsWithThumbnails() {
        waitForNews();
        View first = news.getChildAt(0);
        // texts returns the title and then the description, in layout order.
        assertEquals(Arrays.asList("Sharks set a target at Seaside Arena", "Ravi Sharma's 64 lifts the hosts to 168."),
                AppRun.texts(first));
        assertEquals("Nair century seals the Harbour series", AppRun.text(news.getChildAt(2), R.id.news_title));
        ImageView thumbnail = first.findViewById(R.id.news_thumb);
        // Glide swaps the defult_image placeholder for the stand-in's thumbnail
        AppRun.waitFor("the thumbnail", () -> thumbnail.getDrawable() != null
                && shadowOf(thumbnail.getDrawable()).getCreatedFromResId() != R.drawable.defult_image);
    }

    @Test
    public void slidesShowEachMatchWithScoresOfCompletedOnesAndStepAtTheEnds() {
        // Slide 5 carries both scores, so texts returns six strings. Slide 4's scores are empty,
        // and texts drops those cells, leaving four. In both lists the series name comes first,
        // then home team, home score, away team, away score and venue.
        assertEquals(Arrays.asList("Coastal Championship", "Central Rhinos", "151/7", "Coastal Sharks", "152/4", "Seaside Arena"),
                AppRun.texts(slide(5)));
        assertEquals(Arrays.asList("Coastal Championship", "Coastal Sharks", "Central Rhinos", "Seaside Arena"),
                AppRun.texts(slide(4)));

        // At slide 0 the previous button leaves the pager where it is; at slide 8, the last of
        // nine, the next button does the same.
        main.findViewById(R.id.previos_btn).performClick();
        assertEquals(0, slides.getCurrentItem());
        main.findViewById(R.id.next_btn).performClick();
        assertEquals(1, slides.getCurrentItem());
        // Passing false skips the scroll animation, so the current item changes at once.
        slides.setCurrentItem(8, false);
        main.findViewById(R.id.next_btn).performClick();
        assertEquals(8, slides.getCurrentItem());
        main.findViewById(R.id.previos_btn).performClick();
        assertEquals(7, slides.getCurrentItem());
    }

    @Test
    public void tappingASlideOpensThatMatchLive() {
        // The tap on slide 4 goes through the adapter's listener and ends in a started intent that
        // carries that match's ids.
        slide(4).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals("3103", next.getStringExtra("seriesId"));
        assertEquals("31031", next.getStringExtra("matchId"));
        // Each default is the opposite of the expected value, so a missing extra fails the check.
        assertTrue(next.getBooleanExtra("live", false));
        assertFalse(next.getBooleanExtra("upcome", true));
        // The match screen is started from the very intent the tap produced, so the tab check also
        // covers those extras.
        LiveActivity live = AppRun.start(LiveActivity.class, next);
        assertEquals(Arrays.asList("Live", "ScoreBoard", "Info"), AppRun.tabs(live.findViewById(R.id.tabLayout_live)));
    }

    @Test
    public void tappingNewsShowsItsDecodedTextAndImage() {
        waitForNews();
        news.getChildAt(0).performClick();
        // follow fails unless the intent started by the tap names NewsDetailActivity, and then
        // starts that activity with the same intent.
        NewsDetailActivity detail = AppRun.follow(main, NewsDetailActivity.class);
        assertEquals("Sharks set a target at Seaside Arena", AppRun.text(detail.getWindow().getDecorView(), R.id.news_detail_title));
        // trim removes whitespace around the shown text, so the comparison covers only the inner
        // text with its ampersand and the blank line between paragraphs.
        String text = AppRun.text(detail.getWindow().getDecorView(), R.id.news_detail_desc).trim();
        assertEquals("Ravi Sharma hit 64 off 41 as the Coastal Sharks made 168/5.\n\nRhinos & Sharks meet again on Friday.", text);
        // Only the presence of a drawable is checked, not which image it is.
        assertNotNull(((ImageView) detail.findViewById(R.id.news_detail_im)).getDrawable());

        detail.findViewById(R.id.back_btn).performClick();
        // The back button finishes the detail screen instead of opening another one.
        assertTrue(detail.isFinishing());
    }
}
