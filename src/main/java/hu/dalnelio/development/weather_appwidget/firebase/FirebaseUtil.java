/*
 * Reports screen views to Firebase Analytics through one lazily created shared instance. Each
 * screen name goes into a bundle, which is tagged with the device's Android ID (read once at
 * construction) and sent as a select-content event.
 */
package hu.dalnelio.development.weather_appwidget.firebase;

import android.content.Context;
import android.os.Bundle;
import android.provider.Settings;

import com.google.firebase.analytics.FirebaseAnalytics;

public class FirebaseUtil {

    private static FirebaseUtil mInstance;

    private FirebaseAnalytics mFirebaseAnalytics;
    private String mDeviceId;

    private FirebaseUtil(final Context context) {
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(context.getApplicationContext());
        mDeviceId = Settings.Secure.getString(context.getApplicationContext().getContentResolver(),
                Settings.Secure.ANDROID_ID);
    }

    /**
     * Only the context from the first call is used and later contexts are ignored; the method is
     * synchronized so two threads cannot build two instances.
     */
    public static synchronized FirebaseUtil getInstance(final Context context) {
        if (mInstance == null) {
            mInstance = new FirebaseUtil(context);
        }
        return mInstance;
    }

    public void logScreen(final String screenName) {
        final Bundle bundle = new Bundle();
        bundle.putString("screen", screenName);
        logEvent(bundle);
    }

    private void logEvent(final Bundle bundle) {
        bundle.putString("device_id", mDeviceId);
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);
    }
}
