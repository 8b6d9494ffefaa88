package hu.dalnelio.development.weather_appwidget;

import android.app.Application;

import com.google.android.gms.ads.MobileAds;

import hu.dalnelio.development.weather_appwidget.db.PreferencesHelper;
import hu.dalnelio.development.weather_appwidget.model.City;
import hu.dalnelio.development.weather_appwidget.util.CommonUtil;

import java.util.Locale;

/**
 * {@link android.app.Application} implementation.
 * Initializes the ads SDK and stores a default city when no city has been saved yet.
 */
public class WeatherApplication extends Application {

    public static boolean ALARM_BLOCKED = false;

    @Override
    public void onCreate() {
        super.onCreate();
        String appId = this.getString(R.string.admob_app_id);
        MobileAds.initialize(this.getApplicationContext(), appId);

        // The default city follows the device's country and is stored only when no city list
        // exists; an existing list, even an empty one, is kept.
        City defaultCity = CommonUtil.getDefaultCity(Locale.getDefault().getCountry());
        if (PreferencesHelper.getInstance(this).getCityList() == null) {
            PreferencesHelper.getInstance(this).addCity(defaultCity);
        }
    }
}
