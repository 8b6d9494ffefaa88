/*
 * Reads the screen size from the system display metrics and supplies a fallback city chosen by
 * country code.
 */
package hu.dalnelio.development.weather_appwidget.util;

import android.content.res.Resources;

import hu.dalnelio.development.weather_appwidget.model.City;

public class CommonUtil {

    /**
     * Resources.getSystem() needs no Context, so the animation helpers can call this directly.
     */
    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }

    /**
     * "hu" is matched case-insensitively, so "HU" also gives Budapest. Every other code gives
     * London, and a null country throws NullPointerException.
     */
    public static City getDefaultCity(String country) {
        if (country.equalsIgnoreCase("hu")) {
            City budapest = new City();
            budapest.setName("Budapest");
            budapest.setCountry("HU");
            budapest.setId(3054643L);
            budapest.setLat(47.50);
            budapest.setLon(19.04);
            return budapest;
        }
        City london = new City();
        london.setName("London");
        london.setCountry("GB");
        london.setId(2643743L);
        london.setLat(51.50853);
        london.setLon(-0.12574);
        return london;
    }
}
