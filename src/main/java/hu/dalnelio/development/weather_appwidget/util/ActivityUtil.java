/*
 * Builds explicit intents for the app's screens and either starts them or hands them back to the
 * caller. Screens that show a city receive the City object under IntentKeys.CITY. The color picker
 * gets the current color, the widget id and one flag naming which color is being edited, all
 * assembled by a shared private builder. City picking is the only launch that waits for a result,
 * so it needs an Activity rather than a plain Context.
 */
package hu.dalnelio.development.weather_appwidget.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import hu.dalnelio.development.weather_appwidget.activity.DailyForecastActivity;
import hu.dalnelio.development.weather_appwidget.activity.HourlyForecastActivity;
import hu.dalnelio.development.weather_appwidget.activity.InfoActivity;
import hu.dalnelio.development.weather_appwidget.activity.MainActivity;
import hu.dalnelio.development.weather_appwidget.activity.MapActivity;
import hu.dalnelio.development.weather_appwidget.activity.SelectCityActivity;
import hu.dalnelio.development.weather_appwidget.activity.SelectColorActivity;
import hu.dalnelio.development.weather_appwidget.activity.SettingsActivity;
import hu.dalnelio.development.weather_appwidget.activity.WidgetDisplayActivity;
import hu.dalnelio.development.weather_appwidget.constants.IntentKeys;
import hu.dalnelio.development.weather_appwidget.constants.RequestCodes;
import hu.dalnelio.development.weather_appwidget.model.City;

public class ActivityUtil {

    /**
     * Extra keys shared with the receiving screens. The strings themselves are the contract, so
     * changing a value breaks any reader that still uses the old one.
     */
    public static final String EXTRA_CITY_NAME = "city_name";
    public static final String EXTRA_CITY_ID = "city_id";
    public static final String EXTRA_LAT = "latitude";
    public static final String EXTRA_LNG = "longitude";

    public static final String EXTRA_COLOR = "color";
    /**
     * EXTRA_WIDGET_ID is put by both the widget display intent and the color intent, so one key
     * identifies the widget on either screen.
     */
    public static final String EXTRA_WIDGET_ID = "widget_id";

    /**
     * Each color starter below sets exactly one of these flags to true and leaves the other out of
     * the intent.
     */
    public static final String EXTRA_IS_BACKGROUND_COLOR = "is_background_color";
    public static final String EXTRA_IS_TEXT_COLOR = "is_text_color";

    public static final String EXTRA_PAGE = "page";

    public static void startSettingsActivity(Context context) {
        Intent intent = new Intent(context, SettingsActivity.class);
        context.startActivity(intent);
    }

    public static void startInfoActivity(Context context) {
        Intent intent = new Intent(context, InfoActivity.class);
        context.startActivity(intent);
    }

    /**
     * Returns the intent without starting it, so the caller decides how and when it is launched.
     */
    public static Intent getWidgetDisplayIntent(Context context, int widgetId) {
        Intent intent = new Intent(context, WidgetDisplayActivity.class);
        intent.putExtra(EXTRA_WIDGET_ID, widgetId);
        return intent;
    }

    /**
     * The IntentKeys.CITY key is shared with the two forecast starters below; receivers must read
     * the same key. This putExtra overload compiles only because City is Parcelable or
     * Serializable.
     */
    public static Intent getWeatherActivityIntent(Context context, City city) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra(IntentKeys.CITY, city);
        return intent;
    }


    /**
     * Text and background launches differ only in the flag added after the shared builder. For
     * example, color 0xFF000000 for widget 7 yields the extras color, widget_id=7 and
     * is_text_color=true.
     */
    public static void startColorActivityForText(Context context, int color, int widgetId) {
        Intent intent = getColorActivityIntent(context, color, widgetId);
        intent.putExtra(EXTRA_IS_TEXT_COLOR, true);
        context.startActivity(intent);
    }

    public static void startColorActivityForBackground(Context context, int color, int widgetId) {
        Intent intent = getColorActivityIntent(context, color, widgetId);
        intent.putExtra(EXTRA_IS_BACKGROUND_COLOR, true);
        context.startActivity(intent);
    }

    /**
     * Kept private so that every color launch carries both the color and the widget id before a
     * flag is added.
     */
    private static Intent getColorActivityIntent(Context context, int color, int widgetId) {
        Intent intent = new Intent(context, SelectColorActivity.class);
        intent.putExtra(EXTRA_COLOR, color);
        intent.putExtra(EXTRA_WIDGET_ID, widgetId);
        return intent;
    }

    public static void startMapActivity(Context context) {
        Intent intent = new Intent(context, MapActivity.class);
        context.startActivity(intent);
    }

    /**
     * The result comes back in the caller's onActivityResult with SELECT_CITY_REQUEST_CODE.
     */
    public static void startSelectCityActivityForResult(Activity activity) {
        Intent intent = new Intent(activity, SelectCityActivity.class);
        activity.startActivityForResult(intent, RequestCodes.SELECT_CITY_REQUEST_CODE);
    }

    /**
     * Only the target class separates this from startDailyForecastWeather, so both screens read
     * the same City extra.
     */
    public static void startHourlyForecastWeather(Context context, City city) {
        Intent intent = new Intent(context, HourlyForecastActivity.class);
        intent.putExtra(IntentKeys.CITY, city);
        context.startActivity(intent);
    }

    public static void startDailyForecastWeather(Context context, City city) {
        Intent intent = new Intent(context, DailyForecastActivity.class);
        intent.putExtra(IntentKeys.CITY, city);
        context.startActivity(intent);
    }

}
