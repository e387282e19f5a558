/* Stand-in for the maker's core library network state helper (com.iflytek.ys.core), not available here. */
package com.iflytek.ys.core.util.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.iflytek.ys.core.util.toolkit.ToolkitInitializer;

public final class NetworkUtils {
    private NetworkUtils() {
    }

    /** Whether the device has a connected network, read from ConnectivityManager. */
    public static boolean isNetworkAvailable() {
        Context context = ToolkitInitializer.getContext();
        if (context == null) {
            return false;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
