/*
 * Attaches a banner ad from the Google Mobile Ads library to a given RelativeLayout, behind a
 * compile-time switch.
 */
package hu.dalnelio.development.weather_appwidget.util;

import android.app.Activity;
import android.view.View;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class AdMobUtil {

    /**
     * When false, addBanner returns before touching the parent, so the container keeps whatever
     * visibility it already had.
     */
    private static final boolean ADS_ON = true;

    public static void addBanner(Activity activity, RelativeLayout parent, String id) {
        if (!ADS_ON)
            return;
        // The parent is shown before the ad loads. Each call adds a new AdView, so calling twice
        // adds a second banner.
        parent.setVisibility(View.VISIBLE);
        AdView adView = new AdView(activity);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        // The banner is centered horizontally and pinned to the parent's bottom edge. SMART_BANNER
        // sizes the ad to the screen width.
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        adView.setLayoutParams(params);
        adView.setAdSize(AdSize.SMART_BANNER);
        adView.setAdUnitId(id);
        AdRequest request = new AdRequest.Builder().build();
        adView.loadAd(request);
        parent.addView(adView);
    }
}
