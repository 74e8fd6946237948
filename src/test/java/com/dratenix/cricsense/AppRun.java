/*
 * Drives the app inside Robolectric for the tests. start takes an activity through its full
 * startup and drains the main looper, follow starts whatever screen another one launched, and
 * waitFor keeps draining the looper while replies arrive on other threads. The read helpers then
 * collect what the user sees, either one view's text or every visible text in a view tree.
 */
package com.dratenix.cricsense;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import com.dratenix.cricsense.activities.LiveActivity;
import com.google.android.material.tabs.TabLayout;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Test helpers: start an activity as the app does, wait for its loads from the stand-in API, and
 * read what the user sees.
 */
public class AppRun {

    public static <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup takes the activity through create, start, resume and becoming visible; idle then
        // runs the work those steps posted to the main looper.
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    /** Starts the activity that the given one started last, with the intent it used. */
    public static <T extends Activity> T follow(Activity from, Class<T> type) {
        // Takes the intent off the activity's queue of started intents, so a second call sees the
        // next intent, not the same one.
        Intent next = shadowOf(from).getNextStartedActivity();
        // Compares class names, so an intent that names a different activity fails here, and the
        // intent is printed in the message.
        if (next == null || !type.getName().equals(next.getComponent().getClassName())) {
            fail("expected " + type.getSimpleName() + " to be started, got " + next);
        }
        return start(type, next);
    }

    /** The extras the app puts when it opens a match screen. */
    public static Intent match(String seriesId, String matchId, boolean live, boolean upcome) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LiveActivity.class);
        intent.putExtra("seriesId", seriesId);
        intent.putExtra("matchId", matchId);
        intent.putExtra("live", live);
        intent.putExtra("upcome", upcome);
        return intent;
    }

    public static List<String> tabs(TabLayout tabs) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            out.add(tabs.getTabAt(i).getText().toString());
        }
        return out;
    }

    /** Selects the tab as a tap would, and lets the page it shows load. */
    public static void select(TabLayout tabs, int position) {
        tabs.getTabAt(position).select();
        idle();
    }

    public static void idle() {
        // Runs every task already due on the main looper, including tasks queued by the work it
        // runs.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main looper until the condition holds, failing after ten seconds. */
    public static void waitFor(String what, BooleanSupplier condition) {
        // Each pass idles before checking, so work posted back by a finished network reply runs
        // first. The 20 ms sleep gives those threads time without spinning.
        for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end; ) {
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // Turns an interruption into a test failure instead of swallowing it.
                throw new AssertionError(e);
            }
        }
        fail("timed out waiting for " + what);
    }

    /** The view of the attached fragment of exactly that type. */
    public static View page(FragmentActivity activity, Class<? extends Fragment> type) {
        // The class comparison is exact: asking for UpcomingShedule does not return the
        // RecentShedule page, even though RecentShedule is a subclass. Fragments that have no view
        // are skipped.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f.getClass() == type && f.getView() != null) {
                return f.getView();
            }
        }
        throw new AssertionError("no " + type.getSimpleName() + " page");
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Every shown text under the view, in layout order. */
    public static List<String> texts(View view) {
        return texts(view, false);
    }

    /** The same, and with onScreen only what lies within the window. */
    public static List<String> texts(View view, boolean onScreen) {
        List<String> out = new ArrayList<>();
        // A view that is invisible or gone drops its whole subtree. With onScreen set, a view
        // lying wholly outside the window also yields nothing, and neither do its children.
        if (view.getVisibility() != View.VISIBLE || (onScreen && !view.getGlobalVisibleRect(new Rect()))) {
            return out;
        }
        // Empty text is skipped, so a blank score cell adds nothing. Buttons are TextViews, so
        // their labels are included.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                // Children are visited depth first in index order, which gives the layout order.
                out.addAll(texts(((ViewGroup) view).getChildAt(i), onScreen));
            }
        }
        return out;
    }
}
