/*
 * Maps weather icon codes to weather-icon-font string resources and applies them to a
 * WeatherIconView. getWeatherIconResourceId does the lookup and returns -1 for unknown codes. The
 * other two methods turn that result into the glyph string or an empty icon.
 */
package hu.dalnelio.development.weather_appwidget.util;

import android.content.Context;

import com.github.pwittchen.weathericonview.WeatherIconView;

import hu.dalnelio.development.weather_appwidget.R;

public class IconUtil {

    public static int getWeatherIconResourceId(String icon) {
        // Only the first three characters are compared, so "10d@2x" matches "10d". A null icon
        // throws NullPointerException.
        if (icon.length() > 3)
            icon = icon.substring(0, 3);

        // Comparison ignores case. Day and night codes get separate resources, except 03 and 04,
        // whose pairs share one resource each.
        if (icon.equalsIgnoreCase("01d")) return R.string.wi_day_sunny;
        if (icon.equalsIgnoreCase("01n")) return R.string.wi_night_clear;
        if (icon.equalsIgnoreCase("02d")) return R.string.wi_day_cloudy;
        if (icon.equalsIgnoreCase("02n")) return R.string.wi_night_cloudy;
        if (icon.equalsIgnoreCase("03d")) return R.string.wi_cloud;
        if (icon.equalsIgnoreCase("03n")) return R.string.wi_cloud;
        if (icon.equalsIgnoreCase("04d")) return R.string.wi_cloudy;
        if (icon.equalsIgnoreCase("04n")) return R.string.wi_cloudy;
        if (icon.equalsIgnoreCase("09d")) return R.string.wi_day_showers;
        if (icon.equalsIgnoreCase("09n")) return R.string.wi_night_showers;
        if (icon.equalsIgnoreCase("10d")) return R.string.wi_day_rain;
        if (icon.equalsIgnoreCase("10n")) return R.string.wi_night_rain;
        if (icon.equalsIgnoreCase("11d")) return R.string.wi_day_thunderstorm;
        if (icon.equalsIgnoreCase("11n")) return R.string.wi_night_thunderstorm;
        if (icon.equalsIgnoreCase("13d")) return R.string.wi_day_snow;
        if (icon.equalsIgnoreCase("13n")) return R.string.wi_night_snow;
        if (icon.equalsIgnoreCase("50d")) return R.string.wi_day_fog;
        if (icon.equalsIgnoreCase("50n")) return R.string.wi_night_fog;

        // -1 never matches a resource returned above, so callers test iconId > -1.
        return -1;
    }

    public static String getIconAsString(Context context, String icon) {
        int iconId = getWeatherIconResourceId(icon);
        return iconId > -1 ? context.getString(iconId) : "";
    }

    public static void loadIcon(WeatherIconView view, String icon) {
        int iconId = getWeatherIconResourceId(icon);
        if (iconId > -1) {
            view.setIconResource(view.getContext().getString(iconId));
        } else {
            // An unknown code clears the view instead of leaving the previous icon showing.
            view.setIconResource("");
        }
    }
}
