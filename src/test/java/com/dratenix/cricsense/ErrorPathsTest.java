/*
 * Checks the failure paths. With no active network, both a list screen and a match screen show the
 * connectivity alert. A failed reply for a series ends in a toast, with no list adapter set. The
 * access-token call is also made directly through APIInterface against the configured base.
 */
package com.dratenix.cricsense;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.ListView;

import com.dratenix.cricsense.activities.LiveActivity;
import com.dratenix.cricsense.activities.UpcomingMatches;
import com.dratenix.cricsense.api.APIInterface;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/** Jobs 16 and 17: no network, a failed reply, and the sign-in call. */
@RunWith(RobolectricTestRunner.class)
public class ErrorPathsTest {

    private static Intent series(String seriesId) {
        return new Intent(RuntimeEnvironment.getApplication(), UpcomingMatches.class).putExtra("seriesId", seriesId);
    }

    private static String alertShownBy(Class<? extends Activity> type, Intent intent) {
        ConnectivityManager network = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, CommonMethod.isNetworkAvailable returns false, so the screen
        // takes its offline branch when it starts.
        shadowOf(network).setActiveNetworkInfo(null);
        AppRun.start(type, intent);
        // Reads the most recent alert dialog, which is the one the start just showed.
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    @Test
    public void withoutNetworkAListScreenShowsTheAlert() {
        assertEquals("Internet Connectivity Failure", alertShownBy(UpcomingMatches.class, series("3101")));
    }

    @Test
    public void withoutNetworkAMatchTabShowsTheAlert() {
        assertEquals("Internet Connectivity Failure", alertShownBy(LiveActivity.class, AppRun.match("3103", "31031", true, false)));
    }

    @Test
    public void aFailedReplyAsksToTryAgainAndLeavesTheListAlone() {
        // The test expects the reply for series 999 to fail, which sends the list loader down its
        // error branch.
        UpcomingMatches matches = AppRun.start(UpcomingMatches.class, series("999"));
        // The reply arrives on another thread, so the test waits for the toast instead of checking
        // right after start.
        AppRun.waitFor("the toast", () -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("try again", ShadowToast.getTextOfLatestToast());
        // A null adapter shows that the failure left the list untouched instead of filling it with
        // an empty adapter.
        assertNull(((ListView) matches.findViewById(R.id.series_matches_lv)).getAdapter());
    }

    @Test
    public void getAccessTokenPostsTheKeysAndReturnsTheJson() throws Exception {
        APIInterface api = new Retrofit.Builder()
                .baseUrl(System.getProperty("cricsense.api"))
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(APIInterface.class);
        // execute makes a blocking call on this thread, and body is the reply parsed into a
        // JsonObject by the Gson converter.
        JsonObject reply = api.getAccessToken("key", "secret", "cricsense", "device-7").execute().body();
        assertEquals("cricsense", reply.get("app_id").getAsString());
        assertEquals("device-7", reply.get("device_id").getAsString());
        // The reply must echo app_id and device_id. Only the token's length, 64 characters, is
        // checked, not its value.
        assertEquals(64, reply.get("access_token").getAsString().length());
    }
}
