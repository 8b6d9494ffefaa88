/*
 * Builds and refreshes the large home-screen widget, which shows current weather and four hourly
 * forecast slots. onReceive records whether the broadcast came from the refresh button, and the
 * base class then passes update broadcasts on to onUpdate. For each widget id, onUpdate loads the
 * saved WidgetModel, or creates and saves one, and sets click handlers and colors on a new
 * RemoteViews. When the connection and settings allow, it then starts both the current-weather and
 * the forecast downloads in WidgetUtil. Their callbacks write into that same RemoteViews and push
 * it again once data arrives.
 */
package hu.dalnelio.development.weather_appwidget.widget;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.widget.RemoteViews;
import android.widget.Toast;

import hu.dalnelio.development.weather_appwidget.R;
import hu.dalnelio.development.weather_appwidget.constants.IntentKeys;
import hu.dalnelio.development.weather_appwidget.db.PreferencesHelper;
import hu.dalnelio.development.weather_appwidget.model.City;
import hu.dalnelio.development.weather_appwidget.model.WidgetModel;
import hu.dalnelio.development.weather_appwidget.util.ConnectivityHelper;

/**
 * This class provides the large widget with hourly forecast.
 */
public class WidgetLarge extends AppWidgetProvider {

    // True for a tap on the refresh button, which downloads even with automatic update off.
    private boolean mRefresh;

    @Override
    public void onReceive(Context context, Intent intent) {
        // Read before super.onReceive, because the base class calls onUpdate from there and
        // onUpdate needs the flag. A missing extra gives false, so updates not sent by the refresh
        // button download only when automatic update is enabled.
        mRefresh = intent.getBooleanExtra(IntentKeys.REFRESH, false);
        super.onReceive(context, intent);
    }

    @Override
    public void onUpdate(final Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        super.onUpdate(context, appWidgetManager, appWidgetIds);

        for (int widgetId : appWidgetIds) {
            // A new RemoteViews per widget id, so each widget's handlers and colors come from its
            // own model. The download callbacks keep a reference to this object and modify it
            // later.
            RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.widget_large);
            WidgetModel widgetModel = PreferencesHelper.getInstance(context).getWidgetModel(widgetId);

            // If there is no widget, create one (size 2: large).
            if (widgetModel == null)
            {
                // WidgetUtil.getProvider maps this size back to this class, so broadcasts from
                // WidgetUtil.updateWidget reach this provider.
                widgetModel = new WidgetModel(context, widgetId, WidgetModel.Size.LARGE);
                // Saved at once so the next update for this id finds the model instead of building
                // a new one.
                PreferencesHelper.getInstance(context).saveWidgetModel(widgetModel);
            }

            City city = widgetModel.getCity();

            // Refresh and select buttons
            remoteViews.setOnClickPendingIntent(R.id.tv_town, WidgetUtil.getSelectPendingIntent(context, widgetId));
            // Passing this class sends the refresh broadcast back to this provider with the
            // refresh extra set.
            remoteViews.setOnClickPendingIntent(R.id.iv_refresh, WidgetUtil.getRefreshPendingIntent(context, widgetId, WidgetLarge.class));

            // Weather details
            remoteViews.setOnClickPendingIntent(R.id.content_layout, WidgetUtil.getWeatherPendingIntent(context, widgetId, city));

            // Open modification screeen
            remoteViews.setOnClickPendingIntent(R.id.settings, WidgetUtil.getWidgetDisplayPendingIntent(context, widgetId));

            // Style
            int textColor = widgetModel.getTextColor();
            remoteViews.setTextColor(R.id.tv_town, textColor);
            remoteViews.setTextColor(R.id.tv_temp, textColor);
            remoteViews.setTextColor(R.id.tv_text, textColor);
            remoteViews.setTextColor(R.id.update, textColor);
            remoteViews.setTextColor(R.id.hour_0, textColor);
            remoteViews.setTextColor(R.id.hour_1, textColor);
            remoteViews.setTextColor(R.id.hour_2, textColor);
            remoteViews.setTextColor(R.id.hour_3, textColor);
            remoteViews.setTextColor(R.id.temp_0, textColor);
            remoteViews.setTextColor(R.id.temp_1, textColor);
            remoteViews.setTextColor(R.id.temp_2, textColor);
            remoteViews.setTextColor(R.id.temp_3, textColor);
            // setInt calls the named view method by name with the color, which is how image tints
            // and separator backgrounds are set.
            remoteViews.setInt(R.id.settings, "setColorFilter", textColor);
            remoteViews.setInt(R.id.iv_refresh, "setColorFilter", textColor);
            remoteViews.setInt(R.id.line_horizontal, "setBackgroundColor", textColor);
            remoteViews.setInt(R.id.header_vertical_separator, "setBackgroundColor", textColor);
            remoteViews.setInt(R.id.horizontal_separator, "setBackgroundColor", textColor);

            int backgroundColor = widgetModel.getBackgroundColor();
            remoteViews.setInt(R.id.widget_header, "setBackgroundColor", backgroundColor);
            // The content area keeps the header's RGB but with alpha 152 of 255, about 60% opaque.
            // For example, 0xFF336699 becomes 0x98336699, while the header keeps the model's color
            // unchanged.
            remoteViews.setInt(R.id.content_layout, "setBackgroundColor",
                    Color.argb(152, Color.red(backgroundColor), Color.green(backgroundColor), Color.blue(backgroundColor)));

            // Online - download
            if (ConnectivityHelper.isOnline(context) && (mRefresh || PreferencesHelper.getInstance(context).isAutomaticUpdateEnabled()) && WidgetUtil.canUseInternet(context)) {

                // Pushes the progress overlay and the disabled refresh button before the downloads
                // start.
                WidgetUtil.showProgressBar(remoteViews, appWidgetManager, widgetId);

                // Only the weather callback hides the progress bar, whether or not it succeeds.
                // The forecast callback only fills the four hour slots.
                WidgetUtil.downloadWeather(context, city, widgetId, remoteViews, appWidgetManager, textColor);
                WidgetUtil.downloadForecast(context, city, widgetId, remoteViews, textColor);

            } else {
                // Offline - Display only a toast
                Toast.makeText(context, context.getString(R.string.msg_no_internet), Toast.LENGTH_SHORT).show();
            }

            // Pushes the handlers and colors. The download callbacks change this same RemoteViews
            // and push it again when their data arrives.
            appWidgetManager.updateAppWidget(widgetId, remoteViews);
        }
    }
}
