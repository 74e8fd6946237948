/*
 * Static helpers used before loading: isNetworkAvailable reports whether an active connection
 * exists, showAlert puts up a one-button message, and the two constants give the base addresses
 * for requests.
 */
package com.dratenix.cricsense.api;

import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Helpers every loading screen shares: the network check, the alert it shows, and the API bases.
 */
public class CommonMethod {

    // The system property cricsense.api (for example http://127.0.0.1:8765/) points every request
    // at that base instead, such as the stand-in API in stubs/api; unset, the real hosts are used.
    public static final String CRICKET_API = System.getProperty("cricsense.api", "https://dev132-cricket-live-scores-v1.p.rapidapi.com/");
    /**
     * Both constants read the same property, so once it is set, cricket and news requests go to
     * that one base.
     */
    public static final String NEWS_API = System.getProperty("cricsense.api", "https://livescore6.p.rapidapi.com/");

    public static boolean isNetworkAvailable(Context context) {
        // Returns false when there is no active network at all, not only when the network is
        // disconnected. ErrorPathsTest clears the active network to drive this path.
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager.getActiveNetworkInfo();
        return network != null && network.isConnected();
    }

    public static void showAlert(String message, Context context) {
        AlertDialog.Builder alert = new AlertDialog.Builder(context);
        alert.setMessage(message);
        // A null listener means OK only closes the dialog.
        alert.setPositiveButton("OK", null);
        alert.show();
    }
}
