/*
 * Builds and refreshes the small home-screen widget. onReceive stores the refresh-button flag, and
 * the base class then calls onUpdate. For each widget id, onUpdate loads or creates the saved
 * WidgetModel and sets click handlers and colors on a RemoteViews. When the checks pass, it shows
 * the progress bar and starts the current-weather download. The download's callback fills in the
 * views and hides the progress bar.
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
 * This class provides the small widget.
 */
public class WidgetSmall extends AppWidgetProvider {

    // True for a tap on the refresh button, which downloads even with automatic update off.
    private boolean mRefresh;

    @Override
    public void onReceive(Context context, Intent intent) {
        // Must run before super.onReceive, which is where onUpdate is invoked. Without the extra
        // the flag is false.
        mRefresh = intent.getBooleanExtra(IntentKeys.REFRESH, false);
        super.onReceive(context, intent);
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        super.onUpdate(context, appWidgetManager, appWidgetIds);

        for (int widgetId : appWidgetIds) {
            // Each id gets its own RemoteViews, which the weather callback later modifies and
            // pushes again.
            RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.widget_small);
            WidgetModel widgetModel = PreferencesHelper.getInstance(context).getWidgetModel(widgetId);

            // If there is no widget, create (size 0: small).
            if (widgetModel == null)
            {
                // WidgetUtil.getProvider maps this size back to this class, so later update
                // broadcasts target it.
                widgetModel = new WidgetModel(context, widgetId, WidgetModel.Size.SMALL);
                // Stored immediately so later updates of this id, including those from
                // WidgetUtil.updateWidget, find it.
                PreferencesHelper.getInstance(context).saveWidgetModel(widgetModel);
            }

            City city = widgetModel.getCity();

            // Select and refresh widgets
            remoteViews.setOnClickPendingIntent(R.id.tv_town, WidgetUtil.getSelectPendingIntent(context, widgetId));
            // This class is the broadcast target, so the refresh tap updates only this provider
            // for this id.
            remoteViews.setOnClickPendingIntent(R.id.iv_refresh, WidgetUtil.getRefreshPendingIntent(context, widgetId, WidgetSmall.class));

            // Weather details
            remoteViews.setOnClickPendingIntent(R.id.content_layout, WidgetUtil.getWeatherPendingIntent(context, widgetId, city));

            // Open modification window
            remoteViews.setOnClickPendingIntent(R.id.settings, WidgetUtil.getWidgetDisplayPendingIntent(context, widgetId));

            // Style
            int textColor = widgetModel.getTextColor();
            remoteViews.setTextColor(R.id.tv_town, textColor);
            remoteViews.setTextColor(R.id.tv_temp, textColor);
            remoteViews.setTextColor(R.id.tv_text, textColor);
            remoteViews.setTextColor(R.id.update, textColor);
            remoteViews.setInt(R.id.settings, "setColorFilter", textColor);
            remoteViews.setInt(R.id.iv_refresh, "setColorFilter", textColor);
            remoteViews.setInt(R.id.line_horizontal, "setBackgroundColor", textColor);
            // Unlike the larger layouts, no hour or temp slots and no horizontal separator are
            // styled here.
            remoteViews.setInt(R.id.header_vertical_separator, "setBackgroundColor", textColor);

            int backgroundColor = widgetModel.getBackgroundColor();
            remoteViews.setInt(R.id.widget_header, "setBackgroundColor", backgroundColor);
            // The content area uses alpha 152 of 255 with the model's RGB, while the header above
            // stays fully opaque.
            remoteViews.setInt(R.id.content_layout, "setBackgroundColor",
                    Color.argb(152, Color.red(backgroundColor), Color.green(backgroundColor), Color.blue(backgroundColor)));

            // Online - download
            if (ConnectivityHelper.isOnline(context) && (mRefresh || PreferencesHelper.getInstance(context).isAutomaticUpdateEnabled()) && WidgetUtil.canUseInternet(context)) {

                // Any of the three checks failing falls to the toast, including automatic update
                // being off when the refresh button was not tapped.
                WidgetUtil.showProgressBar(remoteViews, appWidgetManager, widgetId);
                // Only current weather is fetched. Its callback hides the progress bar whatever
                // the result.
                WidgetUtil.downloadWeather(context, city, widgetId, remoteViews, appWidgetManager, textColor);
            } else {
                // Offline - Display only a toast
                Toast.makeText(context, context.getString(R.string.msg_no_internet), Toast.LENGTH_SHORT).show();
            }

            // Pushes handlers and colors now. The weather callback updates this same object and
            // pushes it again afterwards.
            appWidgetManager.updateAppWidget(widgetId, remoteViews);
        }
    }

    @Override
    public void onDeleted(Context context, int[] appWidgetIds) {
        // Only delegates to the base class, so nothing is removed from preferences here.
        super.onDeleted(context, appWidgetIds);
    }
}
