/*
 * Answers connectivity questions in two ways. checkNetConnection asks ConnectivityManager at the
 * time of the call. isNetworkConnected returns a stored flag that changes only when some caller
 * invokes setNetworkConnectionStatus; it starts false, so it reports no connection until first
 * set.
 */
package com.zalnenia.btv.managers;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Vibrator;

public class NetworkUtility {

    private static boolean networkConnectionStatus = false;

    public static boolean checkNetConnection(Activity activity) {
        ConnectivityManager connMgr = (ConnectivityManager)  activity.getSystemService(Activity.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
        // A null NetworkInfo means there is no active network, e.g. in airplane mode, and counts
        // as disconnected.
        if (networkInfo != null && networkInfo.isConnected()) {
            return true;
        } else {
            return  false;
        }
    }
    public static boolean isNetworkConnected() {
        return networkConnectionStatus;
    }

    public static void setNetworkConnectionStatus(boolean status) {
        networkConnectionStatus = status;
    }

    /**
     * Vibrate the android device
     *
     * @param context
     * @param milliseconds
     */
    public static void vibrate(final Context context, final long milliseconds) {
        ((Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE)).vibrate(milliseconds);
    }
}
