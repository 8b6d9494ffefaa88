/*
 * Stand-in for Google Play services, which needs a device with Google Play; only the members the
 * app calls. Not the real library.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

/** Ads stand-in: an empty banner view that loads no ad. */
public class AdView extends View {
    private AdSize adSize;
    private String adUnitId;

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /** Size and unit id must be set first, as the real view requires. */
    public void loadAd(AdRequest request) {
        if (adSize == null || adUnitId == null) {
            throw new IllegalStateException("The ad size and ad unit ID must be set before loadAd is called.");
        }
    }
}
