/*
 * Static helpers shared by the three widget providers. They build the pending intents behind each
 * widget's taps, decide whether the connection may be used, and show or hide the progress overlay.
 * They also download current weather and hourly forecast into a provider's RemoteViews. Weather
 * icons are drawn as glyphs of a bundled font onto bitmaps, because RemoteViews takes bitmaps
 * rather than custom-font text. getProvider maps a model's size back to its provider class, which
 * updateWidget uses to send an update broadcast to the right provider.
 */
package hu.dalnelio.development.weather_appwidget.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.widget.RemoteViews;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.koushikdutta.async.future.FutureCallback;

import hu.dalnelio.development.weather_appwidget.R;
import hu.dalnelio.development.weather_appwidget.activity.SelectCityActivity;
import hu.dalnelio.development.weather_appwidget.constants.IntentKeys;
import hu.dalnelio.development.weather_appwidget.db.PreferencesHelper;
import hu.dalnelio.development.weather_appwidget.model.City;
import hu.dalnelio.development.weather_appwidget.model.CurrentWeather;
import hu.dalnelio.development.weather_appwidget.model.ForecastHours;
import hu.dalnelio.development.weather_appwidget.model.WidgetModel;
import hu.dalnelio.development.weather_appwidget.networking.WeatherApiUtil;
import hu.dalnelio.development.weather_appwidget.util.ActivityUtil;
import hu.dalnelio.development.weather_appwidget.util.ConnectivityHelper;
import hu.dalnelio.development.weather_appwidget.util.IconUtil;
import hu.dalnelio.development.weather_appwidget.util.ViewUtil;

import java.util.List;

public class WidgetUtil {

    /**
     * The providers check this last in their download condition, after online state and the
     * refresh or automatic-update check.
     */
    public static boolean canUseInternet(Context context)
    {
        // If connection type is not mobile, the user can use internet.
        // If connection is mobile, user can use data only if he allowed it in the settings.
        return !ConnectivityHelper.isConnectionTypeMobile(context) || PreferencesHelper.getInstance(context).isMobileDataUsageEnabled();
    }

    /**
     * Creates the appropriate icon.
     * @param context Application context
     * @param weatherIcon Name / code of the weather icon.
     * @param sizeInDp Size of the bitmap in dp.
     * @param color Color of the bitmap.
     * @return The icon bitmap, or null if no icon name is given.
     */
    public static Bitmap getIconBitmap(Context context, String weatherIcon, int sizeInDp, int color) {
        // A null or empty name returns null. Callers then skip setImageViewBitmap, so the previous
        // icon stays.
        if (TextUtils.isEmpty(weatherIcon)) {
            return null;
        }

        // The float pixel size drives both the bitmap size, truncated by the int cast, and the
        // text metrics below.
        float widthAndHeight = ViewUtil.dpToPx(context, sizeInDp);

        // Make a bitmap...
        Bitmap b = Bitmap.createBitmap((int)widthAndHeight, (int)widthAndHeight, Bitmap.Config.ARGB_4444);
        // ...then a canvas...
        Canvas c = new Canvas(b);

        // ...and finally a paint to draw the text with
        Paint textPaint = new Paint();
        // The typeface is loaded from assets on every call.
        Typeface font = Typeface.createFromAsset( context.getAssets(), "fonts/weather.ttf" );

        textPaint.setAntiAlias(true);
        textPaint.setSubpixelText(true);
        textPaint.setTypeface(font);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setColor(color);
        // The text is 60% of the bitmap side. For a 120 px bitmap the text size is 72.
        textPaint.setTextSize(0.6f*widthAndHeight);

        // Draws the icon glyph string at x 0 with the baseline two-thirds of the way down. For 120
        // px the baseline y is 80, which leaves the lower third for the glyph's descent.
        c.drawText(context.getString(IconUtil.getWeatherIconResourceId(weatherIcon)), 0, widthAndHeight - widthAndHeight/3, textPaint);
        return b;
    }

    /**
     * Sends a broacast to update the widget.
     * @param context Application context
     * @param model Widget model object.
     */
    public static void updateWidget(Context context, WidgetModel model) {
        // The model's size chooses WidgetSmall, WidgetMedium or WidgetLarge through getProvider.
        Intent intent = new Intent(context, getProvider(model.getSize()));
        intent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
        int[] ids = {model.getId()};
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids);
        // The provider's onUpdate runs for this one id. No refresh extra is added, so it downloads
        // only if automatic update is enabled.
        context.sendBroadcast(intent);
    }

    public static void showProgressBar(RemoteViews remoteViews, AppWidgetManager appWidgetManager, int appWidgetId)
    {
        remoteViews.setViewVisibility(R.id.progress_layout, View.VISIBLE);
        // Refresh stays disabled until hideProgressBar enables it again in the weather callback.
        remoteViews.setBoolean(R.id.iv_refresh, "setEnabled", false);
        // Pushes now so the overlay appears before the download starts. The caller's later push
        // carries the same settings, because it is the same RemoteViews.
        appWidgetManager.updateAppWidget(appWidgetId, remoteViews);
    }

    public static void hideProgressBar(RemoteViews remoteViews, AppWidgetManager appWidgetManager, int appWidgetId)
    {
        remoteViews.setBoolean(R.id.iv_refresh, "setEnabled", true);
        remoteViews.setViewVisibility(R.id.progress_layout, View.GONE);
        appWidgetManager.updateAppWidget(appWidgetId, remoteViews);
    }

    /**
     * Creates a refresh pending intent for the widget size passed in.
     * @param context Application context.
     * @param widgetId The id of the widget.
     * @param clazz The widget provider.
     * @return Returns the pending intent.
     */
    public static PendingIntent getRefreshPendingIntent(Context context, int widgetId, Class clazz) {
        Intent intent = new Intent(context, clazz);
        intent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
        int[] ids = {widgetId};
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids);
        // Marks the update as asked for, so it runs even with automatic update off.
        intent.putExtra(IntentKeys.REFRESH, true);
        // The widget id is the request code, so each widget gets its own PendingIntent. With flags
        // 0, an existing matching PendingIntent is returned as it is.
        return PendingIntent.getBroadcast(context, widgetId, intent, 0);
    }

    public static PendingIntent getSelectPendingIntent(Context context, int widgetId)
    {
        Intent intent = new Intent(context, SelectCityActivity.class);
        intent.putExtra(IntentKeys.WIDGET_ID, widgetId);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);

        // The request code is the widget id, so each widget opens the selector with its own id.
        // The activity flags stay on the intent; the pending intent takes none of them.
        return PendingIntent.getActivity(context, widgetId, intent, 0);
    }

    public static PendingIntent getWeatherPendingIntent(Context context, int widgetId, City city) {
        Intent intent = ActivityUtil.getWeatherActivityIntent(context, city);
        // setFlags replaces any flags the intent from ActivityUtil already had.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

        // FLAG_UPDATE_CURRENT replaces the extras of an existing PendingIntent for this widget id,
        // so a city that has changed reaches the activity.
        return PendingIntent.getActivity(context, widgetId, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    public static PendingIntent getWidgetDisplayPendingIntent(Context context, int widgetId) {
        Intent intent = ActivityUtil.getWidgetDisplayIntent(context, widgetId);
        // Keyed by the widget id like the other intents, with flags 0, so an existing matching one
        // is reused.
        return PendingIntent.getActivity(context, widgetId, intent, 0);
    }

    public static void downloadWeather(final Context context,
                                       final City city,
                                       final int appWidgetId,
                                       final RemoteViews views,
                                       final AppWidgetManager appWidgetManager,
                                       final int textColor)
    {
        // The callback fires once with either an exception or the parsed JSON, and closes over
        // views so it can update the caller's RemoteViews.
        WeatherApiUtil.currentWeather(context, city.getId(), new FutureCallback<JsonObject>() {
            @Override
            public void onCompleted(Exception e, JsonObject jsonObject) {
                // On failure the texts and icon are left unchanged, but the progress bar is still
                // hidden below.
                if (e == null && jsonObject != null) {

                    Gson gson = new Gson();
                    CurrentWeather weather = gson.fromJson(jsonObject, CurrentWeather.class);

                    views.setTextViewText(R.id.tv_town, weather.getCityName());
                    views.setTextViewText(R.id.tv_temp, weather.getTemp(context));
                    views.setTextViewText(R.id.tv_text, weather.getDescription());
                    views.setTextViewText(R.id.update, weather.getDate(context));

                    // Icon at 60 dp in the text color, so it matches the tinted text.
                    Bitmap iconBitmap = getIconBitmap(context, weather.getIconName(), 60, textColor);
                    if (iconBitmap != null)
                        views.setImageViewBitmap(R.id.weather_icon, iconBitmap);

                    appWidgetManager.updateAppWidget(appWidgetId, views);
                }

                // Runs on success and on failure, so the overlay is removed and refresh is enabled
                // again either way.
                WidgetUtil.hideProgressBar(views, appWidgetManager, appWidgetId);
            }
        });
    }

    public static void downloadForecast(final Context context,
                                        City city,
                                        final int appWidgetId,
                                        final RemoteViews remoteViews,
                                        final int textColor) {

        // The forecast callback fills the hour slots only. It neither shows nor hides the progress
        // bar.
        WeatherApiUtil.forecastHours(context, city.getId(), new FutureCallback<JsonObject>() {
            @Override
            public void onCompleted(Exception e, JsonObject jsonObject) {
                if (e == null && jsonObject != null) {
                    Gson gson = new Gson();
                    ForecastHours forecastWeather = gson.fromJson(jsonObject, ForecastHours.class);

                    // A response without a list leaves every slot as it was and pushes nothing.
                    if (forecastWeather != null && forecastWeather.list != null) {
                        List<CurrentWeather> forecasts = forecastWeather.list;

                        // Fills up to four slots in order. With two entries, hour_0 and hour_1 are
                        // set, and hour_2 and hour_3 keep their earlier content.
                        if (forecasts.size() > 0) {
                            WidgetUtil.setForecastData(context, remoteViews, forecasts.get(0), R.id.hour_0, R.id.temp_0, R.id.icon_0, textColor);
                        }

                        if (forecasts.size() > 1) {
                            WidgetUtil.setForecastData(context, remoteViews, forecasts.get(1), R.id.hour_1, R.id.temp_1, R.id.icon_1, textColor);
                        }

                        if (forecasts.size() > 2) {
                            WidgetUtil.setForecastData(context, remoteViews, forecasts.get(2), R.id.hour_2, R.id.temp_2, R.id.icon_2, textColor);
                        }

                        if (forecasts.size() > 3) {
                            WidgetUtil.setForecastData(context, remoteViews, forecasts.get(3), R.id.hour_3, R.id.temp_3, R.id.icon_3, textColor);
                        }

                        // No manager is passed into this method, so the instance is looked up from
                        // the context.
                        AppWidgetManager.getInstance(context).updateAppWidget(appWidgetId, remoteViews);
                    }
                }
            }
        });
    }

    public static void setForecastData(Context context,
                                       RemoteViews remoteViews,
                                       CurrentWeather forecast,
                                       int hourId,
                                       int tempId,
                                       int iconId,
                                       int textColor) {
        remoteViews.setTextViewText(hourId, forecast.getHour(context));
        remoteViews.setTextViewText(tempId, forecast.getTemp(context));
        // Forecast icons are 30 dp, half the 60 dp current-weather icon. A missing icon name keeps
        // the old image.
        Bitmap weatherIcon = WidgetUtil.getIconBitmap(context, forecast.getIconName(), 30, textColor);
        if (weatherIcon != null)
            remoteViews.setImageViewBitmap(iconId, weatherIcon);
    }

    // Widget sizes: 0 small, 1 medium, 2 large.
    public static Class<? extends AppWidgetProvider> getProvider(int widgetSize) {
        // Expects the model's size to be SMALL, MEDIUM or LARGE.
        switch (widgetSize) {
            case WidgetModel.Size.SMALL:
                return WidgetSmall.class;

            case WidgetModel.Size.MEDIUM:
                return WidgetMedium.class;

            case WidgetModel.Size.LARGE:
                return WidgetLarge.class;
        }

        // Any other size gives null.
        return null;
    }
}
