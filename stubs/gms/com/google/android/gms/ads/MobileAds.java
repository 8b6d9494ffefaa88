/*
 * Stand-in for Google Play services, which needs a device with Google Play; only the members the
 * app calls. Not the real library.
 */
package com.google.android.gms.ads;

import android.content.Context;

/** Ads stand-in: initialising only remembers the app id; no ad network is reached. */
public class MobileAds {
    private static String appId;

    public static void initialize(Context context, String applicationId) {
        appId = applicationId;
    }
}
