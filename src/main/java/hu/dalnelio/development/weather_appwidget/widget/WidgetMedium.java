/*
 * Builds and refreshes the medium home-screen widget. onReceive records whether the refresh button
 * sent the broadcast before the base class calls onUpdate. For each widget id, onUpdate loads or
 * creates the saved WidgetModel and sets click handlers and colors on a RemoteViews. When online,
 * allowed by the refresh flag or the automatic update setting, and allowed to use the connection,
 * it starts only the current-weather download. That download's callback fills the views, pushes
 * them again and hides the progress bar.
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
 * This class provides the medium widget.
 */
public class WidgetMedium extends AppWidgetProvider {

    // True for a tap on the refresh button, which downloads even with automatic update off.
    private boolean mRefresh;

    @Override
    public void onReceive(Context context, Intent intent) {
        // Set before super.onReceive, which runs onUpdate, so the flag is ready for that call. A
        // missing extra gives false.
        mRefresh = intent.getBooleanExtra(IntentKeys.REFRESH, false);
        super.onReceive(context, intent);
    }

    @Override
    public void onUpdate(final Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        super.onUpdate(context, appWidgetManager, appWidgetIds);

        for (int widgetId : appWidgetIds) {
            // A new RemoteViews for each id. The weather callback keeps this reference and updates
            // it once the response arrives.
            final RemoteViews rv = new RemoteViews(context.getPackageName(), R.layout.widget_medium);
            WidgetModel widgetModel = PreferencesHelper.getInstance(context).getWidgetModel(widgetId);

            // If there is no widget, create (size 1: medium).
            if (widgetModel == null)
            {
                // WidgetUtil.getProvider maps this size back to this class, so
                // WidgetUtil.updateWidget broadcasts to this provider.
                widgetModel = new WidgetModel(context, widgetId, WidgetModel.Size.MEDIUM);
                // Persisting the new model means later updates for this id reuse it instead of
                // building another.
                PreferencesHelper.getInstance(context).saveWidgetModel(widgetModel);
            }

            City city = widgetModel.getCity();

            // Select and refresh widgets
            rv.setOnClickPendingIntent(R.id.tv_town, WidgetUtil.getSelectPendingIntent(context, widgetId));
            // Names this class so the refresh broadcast comes back here with the refresh extra.
            rv.setOnClickPendingIntent(R.id.iv_refresh, WidgetUtil.getRefreshPendingIntent(context, widgetId, WidgetMedium.class));

            // Weather details
            rv.setOnClickPendingIntent(R.id.content_layout, WidgetUtil.getWeatherPendingIntent(context, widgetId, city));

            // Open modification window
            rv.setOnClickPendingIntent(R.id.settings, WidgetUtil.getWidgetDisplayPendingIntent(context, widgetId));

            // Style
            int textColor = widgetModel.getTextColor();

            rv.setTextColor(R.id.tv_town, textColor);
            rv.setTextColor(R.id.tv_temp, textColor);
            rv.setTextColor(R.id.tv_text, textColor);
            rv.setTextColor(R.id.update, textColor);
            rv.setTextColor(R.id.hour_0, textColor);
            rv.setTextColor(R.id.hour_1, textColor);
            rv.setTextColor(R.id.hour_2, textColor);
            rv.setTextColor(R.id.hour_3, textColor);
            rv.setTextColor(R.id.temp_0, textColor);
            rv.setTextColor(R.id.temp_1, textColor);
            rv.setTextColor(R.id.temp_2, textColor);
            rv.setTextColor(R.id.temp_3, textColor);
            rv.setInt(R.id.settings, "setColorFilter", textColor);
            rv.setInt(R.id.iv_refresh, "setColorFilter", textColor);
            rv.setInt(R.id.line_horizontal, "setBackgroundColor", textColor);
            rv.setInt(R.id.header_vertical_separator, "setBackgroundColor", textColor);
            rv.setInt(R.id.horizontal_separator, "setBackgroundColor", textColor);


            int backgroundColor = widgetModel.getBackgroundColor();
            rv.setInt(R.id.widget_header, "setBackgroundColor", backgroundColor);
            // The header takes the model's background color unchanged. The content area keeps the
            // same RGB at alpha 152 of 255, so 0xFF000000 becomes 0x98000000.
            rv.setInt(R.id.content_layout, "setBackgroundColor", Color.argb(152, Color.red(backgroundColor), Color.green(backgroundColor), Color.blue(backgroundColor)));

            // Online - download
            if (ConnectivityHelper.isOnline(context) && (mRefresh || PreferencesHelper.getInstance(context).isAutomaticUpdateEnabled()) && WidgetUtil.canUseInternet(context)) {

                // Shows the overlay and disables refresh right away. hideProgressBar in the
                // weather callback reverses both, on success and on failure.
                WidgetUtil.showProgressBar(rv, appWidgetManager, widgetId);
                // Only current weather is fetched here. The hour and temp views get their color
                // above, but this provider never fills them.
                WidgetUtil.downloadWeather(context, city, widgetId, rv, appWidgetManager, textColor);
            } else {
                // Offiline - display only a toast
                Toast.makeText(context, context.getString(R.string.msg_no_internet), Toast.LENGTH_SHORT).show();
            }

            // Pushes handlers and colors. The download callback pushes the same RemoteViews again
            // later.
            appWidgetManager.updateAppWidget(widgetId, rv);
        }
    }

    @Override
    public void onDeleted(Context context, int[] appWidgetIds) {
        // Only delegates to the base class, so no saved WidgetModel is removed here.
        super.onDeleted(context, appWidgetIds);
    }
}
