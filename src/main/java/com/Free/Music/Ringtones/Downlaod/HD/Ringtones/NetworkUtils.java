/*
 * Reports whether the device has an active network that is actually connected, using the platform
 * ConnectivityManager through a single static helper.
 */
package com.Free.Music.Ringtones.Downlaod.HD.Ringtones;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public final class NetworkUtils {

    /**
     * True when the device has a connected network.
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // No active network gives null and so false; a network that exists but is still connecting
        // also gives false.
        return networkInfo != null && networkInfo.isConnected();
    }
}
