/*
 * Stand-in for Google Play services, which needs a device with Google Play; only the members the
 * app calls. Not the real library.
 */
package com.google.android.gms.ads;

/** Ads stand-in: a request for one ad. */
public class AdRequest {

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
