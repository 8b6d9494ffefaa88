/*
 * Answers two questions about the device's active network: whether it is connected, and whether it
 * is a mobile network. Both go through one lookup, which yields null when there is no
 * ConnectivityManager or no active network.
 */
package hu.dalnelio.development.weather_appwidget.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Reads the active network from ConnectivityManager.
 */
public class ConnectivityHelper {

    public static boolean isOnline(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        return info != null && info.isConnected();
    }

    /**
     * True only when the active network is a mobile one.
     */
    public static boolean isConnectionTypeMobile(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        // This checks only the network's type, not whether it is connected.
        return info != null && info.getType() == ConnectivityManager.TYPE_MOBILE;
    }

    /**
     * A null here makes both public checks answer false instead of throwing.
     */
    private static NetworkInfo getActiveNetworkInfo(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return manager == null ? null : manager.getActiveNetworkInfo();
    }
}
