/*
 * Reports whether the device currently has a network that is connected or connecting. It asks the
 * platform ConnectivityManager through the SDK's application context.
 */
package io.melsavel.sdk.core.api;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import io.melsavel.sdk.Melsavel;

class NetworkUtils {
    static boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) Melsavel.getAppContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }
}
