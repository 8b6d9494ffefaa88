/*
 * Connects MainActivity's annotated fields and click handlers to the views of its layout. The
 * constructor looks up each required view, stores it in the matching activity field and attaches
 * click listeners that call the activity's handler methods. Each view with a listener is also kept
 * in a field here, so unbind can detach the listener after clearing the activity's fields. The
 * binding is used once: a second unbind throws.
 */
package hu.dalnelio.development.weather_appwidget.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.pwittchen.weathericonview.WeatherIconView;

import hu.dalnelio.development.weather_appwidget.R;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; null after unbind, which is how a repeated unbind is detected.
   */
  private MainActivity target;

  /**
   * This field and the ones below hold the clickable views only so unbind can remove their
   * listeners.
   */
  private View viewMenuBackground;

  private View viewCityNameTextView;

  private View viewLocationIcon;

  private View viewHourlyForecastButton;

  private View view16DaysForecastButton;

  private View viewMapButton;

  private View viewMenuItemSelectCity;

  private View viewMenuItemMap;

  private View viewMenuItemSettings;

  private View viewMenuItemInfo;

  private View viewMenuButton;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Without an explicit root, views are looked up from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup fails at once, naming the field, when the id is absent or has another
    // type.
    target.mMenuLayout = Utils.findRequiredViewAsType(source, R.id.menuLayout, "field 'mMenuLayout'", LinearLayout.class);
    // The background view is both a field and a click source, so it is found as a plain View and
    // kept twice.
    view = Utils.findRequiredView(source, R.id.menu_background, "field 'mMenuBackground' and method 'onLayoutClicked'");
    target.mMenuBackground = view;
    viewMenuBackground = view;
    // ButterKnife's debouncing listener drops a rapid second click, so each tap forwards to
    // onLayoutClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLayoutClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.city_name_text_view, "field 'cityNameTextView' and method 'onCityClicked'");
    // The view is cast separately because the plain View is also needed for the listener and the
    // unbind field.
    target.cityNameTextView = Utils.castView(view, R.id.city_name_text_view, "field 'cityNameTextView'", TextView.class);
    viewCityNameTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCityClicked();
      }
    });
    target.mContentLayout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'mContentLayout'", LinearLayout.class);
    target.mUvLayout = Utils.findRequiredViewAsType(source, R.id.uv_layout, "field 'mUvLayout'", LinearLayout.class);
    target.mDescriptionTextView = Utils.findRequiredViewAsType(source, R.id.description, "field 'mDescriptionTextView'", TextView.class);
    target.mTempTextView = Utils.findRequiredViewAsType(source, R.id.temp, "field 'mTempTextView'", TextView.class);
    target.mTempMinMaxTextView = Utils.findRequiredViewAsType(source, R.id.temp_min_max, "field 'mTempMinMaxTextView'", TextView.class);
    target.mPressureTextView = Utils.findRequiredViewAsType(source, R.id.pressure, "field 'mPressureTextView'", TextView.class);
    target.mHumidityTextView = Utils.findRequiredViewAsType(source, R.id.humidity, "field 'mHumidityTextView'", TextView.class);
    target.mWindTextView = Utils.findRequiredViewAsType(source, R.id.wind, "field 'mWindTextView'", TextView.class);
    target.mCloudsTextView = Utils.findRequiredViewAsType(source, R.id.clouds, "field 'mCloudsTextView'", TextView.class);
    target.mSunRiseTextView = Utils.findRequiredViewAsType(source, R.id.sunrise, "field 'mSunRiseTextView'", TextView.class);
    target.mSunSetTextView = Utils.findRequiredViewAsType(source, R.id.sunset, "field 'mSunSetTextView'", TextView.class);
    target.mDayOfWeekTextView = Utils.findRequiredViewAsType(source, R.id.day_of_week_textview, "field 'mDayOfWeekTextView'", TextView.class);
    target.mRefreshDate = Utils.findRequiredViewAsType(source, R.id.date, "field 'mRefreshDate'", TextView.class);
    target.mIconImageView = Utils.findRequiredViewAsType(source, R.id.icon, "field 'mIconImageView'", WeatherIconView.class);
    target.mUvTextView = Utils.findRequiredViewAsType(source, R.id.uv_value, "field 'mUvTextView'", TextView.class);
    target.mUvIcon = Utils.findRequiredViewAsType(source, R.id.uv_icon, "field 'mUvIcon'", ImageView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    // The location icon has no activity field; it is bound only so its clicks reach onCityClicked,
    // the same handler as the city name.
    view = Utils.findRequiredView(source, R.id.location_icon, "method 'onCityClicked'");
    viewLocationIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCityClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.hourly_forecast_button, "method 'onHourlyForecastButtonClicked'");
    viewHourlyForecastButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onHourlyForecastButtonClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id._16_days_forecast_button, "method 'onDailyForecastButtonClicked'");
    view16DaysForecastButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDailyForecastButtonClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.map_button, "method 'onMapButtonClicked'");
    viewMapButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMapButtonClicked();
      }
    });
    // Menu button and the four menu items below follow the same pattern: find, remember, forward
    // debounced clicks to the matching handler.
    view = Utils.findRequiredView(source, R.id.menu_button, "method 'onMenuButtonClicked'");
    viewMenuButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMenuButtonClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_item_select_city, "method 'onSelectCityMenuItemClicked'");
    viewMenuItemSelectCity = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSelectCityMenuItemClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_item_map, "method 'onMapMenuItemClicked'");
    viewMenuItemMap = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMapMenuItemClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_item_settings, "method 'onSettingsMenuItemClicked'");
    viewMenuItemSettings = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSettingsMenuItemClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_item_info, "method 'onInfoMenuItemClicked'");
    viewMenuItemInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onInfoMenuItemClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is cleared before anything else, so a second unbind fails at the check below
    // instead of touching null views.
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every bound field on the activity so it no longer refers to the layout's views.
    target.mMenuLayout = null;
    target.mMenuBackground = null;
    target.cityNameTextView = null;
    target.mContentLayout = null;
    target.mUvLayout = null;
    target.mDescriptionTextView = null;
    target.mTempTextView = null;
    target.mTempMinMaxTextView = null;
    target.mPressureTextView = null;
    target.mHumidityTextView = null;
    target.mWindTextView = null;
    target.mCloudsTextView = null;
    target.mSunRiseTextView = null;
    target.mSunSetTextView = null;
    target.mDayOfWeekTextView = null;
    target.mRefreshDate = null;
    target.mIconImageView = null;
    target.mUvTextView = null;
    target.mUvIcon = null;
    target.swipeRefreshLayout = null;

    // Each remembered view loses its click listener and is then dropped, so no listener still
    // calls into the activity.
    viewMenuBackground.setOnClickListener(null);
    viewMenuBackground = null;
    viewCityNameTextView.setOnClickListener(null);
    viewCityNameTextView = null;
    viewLocationIcon.setOnClickListener(null);
    viewLocationIcon = null;
    viewHourlyForecastButton.setOnClickListener(null);
    viewHourlyForecastButton = null;
    view16DaysForecastButton.setOnClickListener(null);
    view16DaysForecastButton = null;
    viewMapButton.setOnClickListener(null);
    viewMapButton = null;
    viewMenuButton.setOnClickListener(null);
    viewMenuButton = null;
    viewMenuItemSelectCity.setOnClickListener(null);
    viewMenuItemSelectCity = null;
    viewMenuItemMap.setOnClickListener(null);
    viewMenuItemMap = null;
    viewMenuItemSettings.setOnClickListener(null);
    viewMenuItemSettings = null;
    viewMenuItemInfo.setOnClickListener(null);
    viewMenuItemInfo = null;
  }
}
