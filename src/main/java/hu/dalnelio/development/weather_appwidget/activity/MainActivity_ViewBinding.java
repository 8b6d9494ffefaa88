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

/**
 * Finds every MainActivity view field by id and connects each clickable view to its handler.
 * unbind undoes both.
 */
public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  private View view7f0900d9;

  private View view7f090063;

  private View view7f0900d2;

  private View view7f0900b4;

  private View view7f09000a;

  private View view7f0900d4;

  private View view7f0900dd;

  private View view7f0900dc;

  private View view7f0900de;

  private View view7f0900db;

  private View view7f0900da;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // With no root given, views are looked up under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // findRequired* throws when the id is missing from the layout. The description string names
    // the field or method in that error.
    target.mMenuLayout = Utils.findRequiredViewAsType(source, R.id.menuLayout, "field 'mMenuLayout'", LinearLayout.class);
    // This one view is both a field and a click target. Its reference is kept apart so unbind can
    // detach the listener.
    view = Utils.findRequiredView(source, R.id.menu_background, "field 'mMenuBackground' and method 'onLayoutClicked'");
    target.mMenuBackground = view;
    view7f0900d9 = view;
    // DebouncingOnClickListener drops a click that arrives before the previous click has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLayoutClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.city_name_text_view, "field 'cityNameTextView' and method 'onCityClicked'");
    // castView checks the found view against the declared type before assigning it.
    target.cityNameTextView = Utils.castView(view, R.id.city_name_text_view, "field 'cityNameTextView'", TextView.class);
    view7f090063 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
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
    // The location icon and the city name both open the city picker through onCityClicked.
    view = Utils.findRequiredView(source, R.id.location_icon, "method 'onCityClicked'");
    view7f0900d2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCityClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.hourly_forecast_button, "method 'onHourlyForecastButtonClicked'");
    view7f0900b4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHourlyForecastButtonClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id._16_days_forecast_button, "method 'onDailyForecastButtonClicked'");
    view7f09000a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDailyForecastButtonClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.map_button, "method 'onMapButtonClicked'");
    view7f0900d4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMapButtonClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_button, "method 'onMenuButtonClicked'");
    view7f0900da = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMenuButtonClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_item_select_city, "method 'onSelectCityMenuItemClicked'");
    view7f0900dd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSelectCityMenuItemClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_item_map, "method 'onMapMenuItemClicked'");
    view7f0900dc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMapMenuItemClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_item_settings, "method 'onSettingsMenuItemClicked'");
    view7f0900de = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSettingsMenuItemClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_item_info, "method 'onInfoMenuItemClicked'");
    view7f0900db = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onInfoMenuItemClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind fails fast instead of silently nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so this object no longer holds the activity even if a later
    // step throws.
    this.target = null;

    // Nulled fields are why downloadCurrentWeather checks swipeRefreshLayout before use: a network
    // reply can outlive the binding.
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

    // Removing the listeners drops the views' references to the anonymous classes that capture the
    // activity.
    view7f0900d9.setOnClickListener(null);
    view7f0900d9 = null;
    view7f090063.setOnClickListener(null);
    view7f090063 = null;
    view7f0900d2.setOnClickListener(null);
    view7f0900d2 = null;
    view7f0900b4.setOnClickListener(null);
    view7f0900b4 = null;
    view7f09000a.setOnClickListener(null);
    view7f09000a = null;
    view7f0900d4.setOnClickListener(null);
    view7f0900d4 = null;
    view7f0900da.setOnClickListener(null);
    view7f0900da = null;
    view7f0900dd.setOnClickListener(null);
    view7f0900dd = null;
    view7f0900dc.setOnClickListener(null);
    view7f0900dc = null;
    view7f0900de.setOnClickListener(null);
    view7f0900de = null;
    view7f0900db.setOnClickListener(null);
    view7f0900db = null;
  }
}
