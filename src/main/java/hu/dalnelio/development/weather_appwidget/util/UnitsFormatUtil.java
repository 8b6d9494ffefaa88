/*
 * Maps the user's unit and format preferences from PreferencesHelper to display strings and
 * SimpleDateFormat patterns. Each call reads the preference again, so a change takes effect on the
 * next formatting call. DateFormat and TimeFormat hold the int values compared against the two
 * format preferences, and DateTimeUtil uses the pattern getters.
 */
package hu.dalnelio.development.weather_appwidget.util;

import android.content.Context;

import hu.dalnelio.development.weather_appwidget.R;
import hu.dalnelio.development.weather_appwidget.db.PreferencesHelper;
import hu.dalnelio.development.weather_appwidget.networking.WeatherApiUtil;

public class UnitsFormatUtil {

    public static String getTemperatureUnitString(Context context) {
        String units = PreferencesHelper.getInstance(context).getUnits();
        // Switching on a String throws NullPointerException if getUnits() returns null.
        // Unrecognized unit strings fall back to the Celsius resource.
        switch (units) {
            case WeatherApiUtil.Units.METRIC:
                return context.getString(R.string.celsius);
            case WeatherApiUtil.Units.IMPERIAL:
                return "F";
            case WeatherApiUtil.Units.STANDARD:
                return "K";
            default:
                return context.getString(R.string.celsius);
        }
    }

    public static String getWindSpeedUnitString(Context context) {
        String units = PreferencesHelper.getInstance(context).getUnits();
        // Every value except IMPERIAL, default included, yields "m/s".
        switch (units) {
            case WeatherApiUtil.Units.METRIC:
                return "m/s";
            case WeatherApiUtil.Units.IMPERIAL:
                return "m/h";
            case WeatherApiUtil.Units.STANDARD:
                return "m/s";
            default:
                return "m/s";
        }
    }

    public static String getDateFormat(Context context) {
        // Only DAY_MONTH selects "d. MMM"; every other stored value, including MONTH_DAY, gives
        // "MMM d.". For example, DAY_MONTH prints "5. Mar" in an English locale.
        return PreferencesHelper.getInstance(context).getDateFormat() == DateFormat.DAY_MONTH ?
                DATE_FORMAT_D_M : DATE_FORMAT_M_D;
    }

    public static String getTimeFormat(Context context) {
        // Only H_12 selects the 12-hour pattern. Any other value gives "HH:mm", for example
        // "15:07" rather than "03:07 PM".
        return PreferencesHelper.getInstance(context).getTimeFormat() == TimeFormat.H_12 ?
                TIME_FORMAT_12 : TIME_FORMAT_24;
    }

    public static String getDiagramTimeFormat(Context context) {
        return PreferencesHelper.getInstance(context).getTimeFormat() == TimeFormat.H_12 ?
                DIAGRAM_TIME_FORMAT_12 : DIAGRAM_TIME_FORMAT_24;
    }

    public static class DateFormat {
        public static final int MONTH_DAY = 0;
        public static final int DAY_MONTH = 1;
    }

    public static class TimeFormat {
        public static final int H_24 = 0;
        public static final int H_12 = 1;
    }

    /**
     * These patterns are referenced above. As compile-time constants they are available regardless
     * of their declaration order.
     */
    private static final String DATE_FORMAT_M_D = "MMM d.";
    private static final String DATE_FORMAT_D_M = "d. MMM";

    private static final String TIME_FORMAT_24 = "HH:mm";
    private static final String TIME_FORMAT_12 = "hh:mm a";

    private static final String DIAGRAM_TIME_FORMAT_24 = "HH:mm";
    private static final String DIAGRAM_TIME_FORMAT_12 = "h a";
}
