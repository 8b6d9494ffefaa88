/*
 * Turns the current time, API timestamps and Date values into localized date, time and weekday
 * strings. Date and time patterns come from UnitsFormatUtil, which reads the user's format
 * preferences, so the output follows the settings. A new SimpleDateFormat is built on each call.
 */
package hu.dalnelio.development.weather_appwidget.util;

import android.content.Context;

import java.text.DateFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateTimeUtil {

    public static String getCurrentDate(Context context) {
        SimpleDateFormat format = new SimpleDateFormat(UnitsFormatUtil.getDateFormat(context), Locale.getDefault());
        return format.format(new Date());
    }

    public static String getCurrentWeekDay() {
        DateFormatSymbols dfs = new DateFormatSymbols(Locale.getDefault());
        // getWeekdays() is indexed by the Calendar day constants (SUNDAY = 1 through SATURDAY =
        // 7), so DAY_OF_WEEK picks the name directly.
        String[] daysOfWeek = dfs.getWeekdays();
        Calendar cal = Calendar.getInstance(Locale.getDefault());
        cal.setTime(new Date());
        return daysOfWeek[cal.get(Calendar.DAY_OF_WEEK)];
    }

    public static String getWeatherDate(Context context, long timestamp) {
        // Timestamps arrive in seconds and Date takes milliseconds, so 60 becomes 60000 ms.
        Date date = new Date(timestamp * 1000);
        SimpleDateFormat format = new SimpleDateFormat(UnitsFormatUtil.getDateFormat(context), Locale.getDefault());
        return format.format(date);
    }

    public static String getWeatherWeekDay(long timestamp) {
        DateFormatSymbols dfs = new DateFormatSymbols(Locale.getDefault());
        String[] daysOfWeek = dfs.getWeekdays();
        // This Calendar uses the default time zone, so a timestamp near midnight can give
        // different weekdays on devices set to different zones.
        Calendar cal = Calendar.getInstance();
        cal.setTime(new Date(timestamp * 1000));
        return daysOfWeek[cal.get(Calendar.DAY_OF_WEEK)];
    }

    public static String getTime(Context context, Date date) {
        SimpleDateFormat format = new SimpleDateFormat(UnitsFormatUtil.getTimeFormat(context), Locale.getDefault());
        return format.format(date);
    }

    /**
     * Uses the shorter diagram pattern, for example "3 PM" in 12-hour mode instead of "03:00 PM".
     */
    public static String getDiagramTime(Context context, Date date) {
        SimpleDateFormat format = new SimpleDateFormat(UnitsFormatUtil.getDiagramTimeFormat(context), Locale.getDefault());
        return format.format(date);
    }

    public static String getDate(Context context, Date date) {
        SimpleDateFormat format = new SimpleDateFormat(UnitsFormatUtil.getDateFormat(context), Locale.getDefault());
        return format.format(date);
    }
}
