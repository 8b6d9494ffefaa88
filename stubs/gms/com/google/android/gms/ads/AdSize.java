/*
 * Stand-in for Google Play services, which needs a device with Google Play; only the members the
 * app calls. Not the real library.
 */
package com.google.android.gms.ads;

/** Ads stand-in: a banner size. */
public class AdSize {
    public static final AdSize SMART_BANNER = new AdSize(-1, -2);

    private final int width;
    private final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
