/*
 * Runs the app's main weather screen, which shows the current weather for one city and lets the
 * user refresh it, pick another city, or open the forecast, map, settings and info screens. The
 * city comes first from the launching intent, then from the stored favourite, then from a country
 * default. The screen field `city` drives every download and forecast launch. Each resume checks
 * whether the theme changed, locates the user when location permission is granted, and reloads the
 * weather. A slide-in side menu is tracked by `mIsMenuShowing`, and pause, back, the background
 * tap and every menu item close it.
 */
package hu.dalnelio.development.weather_appwidget.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.pwittchen.weathericonview.WeatherIconView;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import hu.dalnelio.development.weather_appwidget.R;
import hu.dalnelio.development.weather_appwidget.constants.IntentKeys;
import hu.dalnelio.development.weather_appwidget.constants.RequestCodes;
import hu.dalnelio.development.weather_appwidget.db.PreferencesHelper;
import hu.dalnelio.development.weather_appwidget.dialog.UvIndexDialog;
import hu.dalnelio.development.weather_appwidget.firebase.Constants;
import hu.dalnelio.development.weather_appwidget.firebase.FirebaseUtil;
import hu.dalnelio.development.weather_appwidget.google.LocationHelper;
import hu.dalnelio.development.weather_appwidget.model.City;
import hu.dalnelio.development.weather_appwidget.model.CurrentWeather;
import hu.dalnelio.development.weather_appwidget.networking.WeatherApiUtil;
import hu.dalnelio.development.weather_appwidget.util.ActivityUtil;
import hu.dalnelio.development.weather_appwidget.util.AnimationUtil;
import hu.dalnelio.development.weather_appwidget.util.CommonUtil;
import hu.dalnelio.development.weather_appwidget.util.IconUtil;
import hu.dalnelio.development.weather_appwidget.util.UvUtil;

import java.util.Locale;

public class MainActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * This is for the permission request only. onActivityResult checks SELECT_CITY_REQUEST_CODE,
     * and the two values are never compared with each other.
     */
    private final static int LOCATION_PERMISSION_REQUEST_CODE = 1;

    @BindView(R.id.menu_background) protected View mMenuBackground;
    @BindView(R.id.menuLayout) protected LinearLayout mMenuLayout;
    @BindView(R.id.city_name_text_view) protected TextView cityNameTextView;
    @BindView(R.id.content_layout) protected LinearLayout mContentLayout;
    @BindView(R.id.uv_layout) protected LinearLayout mUvLayout;
    @BindView(R.id.description) protected TextView mDescriptionTextView;
    @BindView(R.id.temp) protected TextView mTempTextView;
    @BindView(R.id.temp_min_max) protected TextView mTempMinMaxTextView;
    @BindView(R.id.pressure) protected TextView mPressureTextView;
    @BindView(R.id.humidity) protected TextView mHumidityTextView;
    @BindView(R.id.wind) protected TextView mWindTextView;
    @BindView(R.id.clouds) protected TextView mCloudsTextView;
    @BindView(R.id.sunrise) protected TextView mSunRiseTextView;
    @BindView(R.id.sunset) protected TextView mSunSetTextView;
    @BindView(R.id.day_of_week_textview) protected TextView mDayOfWeekTextView;
    @BindView(R.id.date) protected TextView mRefreshDate;
    @BindView(R.id.icon) protected WeatherIconView mIconImageView;
    @BindView(R.id.uv_value) protected TextView mUvTextView;
    @BindView(R.id.uv_icon) protected ImageView mUvIcon;

    @BindView(R.id.swipe_refresh_layout) protected SwipeRefreshLayout swipeRefreshLayout;

    /**
     * True between showMenu and hideMenu; the menu button, back key, background tap and onPause
     * read it to decide whether to close the menu.
     */
    private boolean mIsMenuShowing;
    // The permission is asked once per screen: the dialog pauses and resumes it, and a refusal
    // must not bring the dialog straight back.
    private boolean mLocationPermissionAsked;
    /**
     * City whose weather is shown and passed to the forecast screens; set by initCity and replaced
     * by a successful select-city result.
     */
    private City city;
    /**
     * Theme read in onCreate; onResume compares it with the stored theme to detect a change made
     * on another screen.
     */
    private String savedTheme;

    /**
     * The three overrides below supply this screen's layout, ad container and banner id to
     * BaseActivity.
     */
    @Override
    int getLayout() {
        return R.layout.activity_main;
    }

    @Override
    RelativeLayout getBannerContainer() {
        return findViewById(R.id.ad_container);
    }

    @Override
    String getBannerId() {
        return getString(R.string.banner_main);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Read before any resume so the first onResume compares against the theme this instance
        // was built with.
        savedTheme = PreferencesHelper.getInstance(this).getTheme();

        FirebaseUtil.getInstance(this).logScreen(Constants.Screen.MAIN);

        initCity();
        initMenu();

        swipeRefreshLayout.setOnRefreshListener(this);
        // Opens the UV index dialog with an empty fragment tag each time the UV row is tapped.
        mUvLayout.setOnClickListener(v -> new UvIndexDialog().show(getSupportFragmentManager(), ""));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A changed theme restarts this screen so the new theme is applied; the return skips the
        // location and weather work for the instance being finished.
        if(!savedTheme.equals(PreferencesHelper.getInstance(this).getTheme())){
            startActivity(new Intent(this, MainActivity.class));
            finish();
            return;
        }

        // With permission granted, the device location is looked up on every resume; otherwise the
        // system dialog is requested at most once for this instance.
        if (checkLocationPermission()) findCityByLocation();
        else if (!mLocationPermissionAsked) {
            mLocationPermissionAsked = true;
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                    LOCATION_PERMISSION_REQUEST_CODE);
        }

        // Runs whatever the permission outcome, for the city already held, so the weather appears
        // without waiting for the location lookup.
        downloadCurrentWeather();
    }

    @Override
    protected void onPause() {
        super.onPause();

        if (mIsMenuShowing) hideMenu();

        // Releases the location connection; findCityByLocation connects again on the next resume.
        LocationHelper.getInstance(this).disconnect();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty grantResults array means the request was interrupted, so nothing is read from
        // it.
        if (requestCode == LOCATION_PERMISSION_REQUEST_CODE && grantResults.length > 0) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                findCityByLocation();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful select-city result is handled. The picked city replaces the
        // current one, is stored, and becomes the favourite before the weather is reloaded.
        if (requestCode == RequestCodes.SELECT_CITY_REQUEST_CODE && resultCode == RESULT_OK) {
            // The returned city overwrites the field before the null check, so a result without a
            // city leaves `city` null.
            city = data.getParcelableExtra(IntentKeys.CITY);
            if (city != null) {
                PreferencesHelper.getInstance(this).addCity(city);
                PreferencesHelper.getInstance(this).saveFavouriteCity(city);
                downloadCurrentWeather();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * A tap on the dimmed background behind the open menu closes it.
     */
    @OnClick(R.id.menu_background)
    protected void onLayoutClicked() {
        if (mIsMenuShowing) {
            hideMenu();
        }
    }

    /**
     * Both the city name and the location icon open the city picker, whose result arrives in
     * onActivityResult.
     */
    @OnClick({R.id.city_name_text_view, R.id.location_icon})
    protected void onCityClicked() {
        ActivityUtil.startSelectCityActivityForResult(this);
    }

    @OnClick(R.id.hourly_forecast_button)
    protected void onHourlyForecastButtonClicked() {
        // Forecast screens receive the city currently held, not a fresh location lookup.
        ActivityUtil.startHourlyForecastWeather(this, city);
    }

    @OnClick(R.id._16_days_forecast_button)
    protected void onDailyForecastButtonClicked() {
        ActivityUtil.startDailyForecastWeather(this, city);
    }

    @OnClick(R.id.map_button)
    protected void onMapButtonClicked() {
        ActivityUtil.startMapActivity(this);
    }

    /**
     * Picks the starting city in three steps: the intent extra, then the stored favourite, then a
     * default chosen by the device country code (for example "HU" from a hu_HU locale).
     */
    private void initCity() {
        city = getIntent().getParcelableExtra(IntentKeys.CITY);

        //If not selected city yet, find the last selected or find the default
        if (city == null) city = PreferencesHelper.getInstance(this).getFavouriteCity();
        if (city == null) city = CommonUtil.getDefaultCity(Locale.getDefault().getCountry());

        // The city must be non-null here, since getName is called directly.
        cityNameTextView.setText(city.getName());
    }

    private void downloadCurrentWeather() {
        // Fetches current weather by city id. The callback receives JSON that Gson maps onto
        // CurrentWeather, and it is dropped when an error or an empty result comes back.
        WeatherApiUtil.currentWeather(this, city.getId(), (error, result) -> {
            if (error == null && result != null) {
                CurrentWeather currentWeather = new Gson().fromJson(result, CurrentWeather.class);
                displayCurrentWeather(currentWeather);
            }
            // Stops the pull-to-refresh spinner after success and failure alike; the null check
            // covers a callback that arrives once the views are cleared.
            if (swipeRefreshLayout != null) swipeRefreshLayout.setRefreshing(false);
        });
    }

    private void displayCurrentWeather(CurrentWeather currentWeather) {
        // Incomplete data hides the whole content block rather than showing partial values.
        if (currentWeather.isDataMissing()) {
            mContentLayout.setVisibility(View.GONE);
        } else {
            // The name from the response replaces the name set in initCity.
            cityNameTextView.setText(currentWeather.getCityName());
            mContentLayout.setVisibility(View.VISIBLE);
            mDescriptionTextView.setText(currentWeather.getDescription());
            IconUtil.loadIcon(mIconImageView, currentWeather.getIconName());
            mTempTextView.setText(currentWeather.getTemp(this));
            mTempMinMaxTextView.setText(currentWeather.getTempMinMax(this));
            mPressureTextView.setText(currentWeather.getPressure(this));
            mHumidityTextView.setText(currentWeather.getHumidity(this));
            mWindTextView.setText(currentWeather.getWind(this));
            mCloudsTextView.setText(currentWeather.getClouds(this));
            mSunRiseTextView.setText(currentWeather.getSunRise(this));
            mSunSetTextView.setText(currentWeather.getSunSet(this));
            mRefreshDate.setText(currentWeather.getDate(this));
            mDayOfWeekTextView.setText(currentWeather.getWeekDay() + " ");
            // The UV value is fetched in a second request, so its text and icon can fill in after
            // the rest of the block is shown.
            WeatherApiUtil.getUvIndex(this, city, uvIndex -> {
                mUvTextView.setText(uvIndex + " " + UvUtil.getString(this, uvIndex));
                mUvIcon.setImageDrawable(UvUtil.getDrawable(this, uvIndex));
            });
            AnimationUtil.animShow(mContentLayout);
        }
    }

    private boolean checkLocationPermission() {
        return (PackageManager.PERMISSION_GRANTED == ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION));
    }

    private void findCityByLocation() {
        LocationHelper.getInstance(this).connect(new LocationHelper.LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                // Asks the weather API which cities lie near the received coordinates; the result
                // is JSON whose "list" array is read below.
                WeatherApiUtil.findCity(MainActivity.this, location.getLatitude(), location.getLongitude(), (error, result) -> {
                    if (error == null && result != null) {
                        if(result.has("list")) {
                            JsonArray cities = result.getAsJsonArray("list");
                            if(cities != null && cities.size() > 0) {
                                // Only the nearest entry, index 0, is used. Gson fills the basic
                                // fields, then latitude, longitude and country are copied from the
                                // nested "coord" and "sys" objects.
                                JsonObject jsonObject = cities.get(0).getAsJsonObject();
                                // This local `city` shadows the field, so the screen's shown city
                                // does not change here.
                                City city = new Gson().fromJson(cities.get(0), City.class);
                                JsonElement coords = jsonObject.get("coord");
                                city.setLat(coords.getAsJsonObject().get("lat").getAsDouble());
                                city.setLon(coords.getAsJsonObject().get("lon").getAsDouble());
                                city.setCountry(jsonObject.get("sys").getAsJsonObject().get("country").getAsString());
                                PreferencesHelper.getInstance(MainActivity.this).addCity(city);
                                // The located city becomes the favourite only when no favourite
                                // exists yet, so a choice the user made is kept.
                                if (PreferencesHelper.getInstance(MainActivity.this).getFavouriteCity() == null) {
                                    PreferencesHelper.getInstance(MainActivity.this).saveFavouriteCity(city);
                                }
                            }
                        }
                    }
                });
            }

            @Override
            public void onError() {
            }
        });
    }

    /**
     * Toggles the side menu.
     */
    @OnClick(R.id.menu_button)
    protected void onMenuButtonClicked() {
        if (mIsMenuShowing) {
            hideMenu();
        } else {
            showMenu();
        }
    }

    @OnClick(R.id.menu_item_select_city)
    protected void onSelectCityMenuItemClicked() {
        // Each menu item closes the menu before leaving the screen.
        hideMenu();
        ActivityUtil.startSelectCityActivityForResult(this);
    }

    @OnClick(R.id.menu_item_map)
    protected void onMapMenuItemClicked() {
        hideMenu();
        ActivityUtil.startMapActivity(this);
    }

    @OnClick(R.id.menu_item_settings)
    protected void onSettingsMenuItemClicked() {
        hideMenu();
        ActivityUtil.startSettingsActivity(this);
    }

    @OnClick(R.id.menu_item_info)
    protected void onInfoMenuItemClicked() {
        hideMenu();
        ActivityUtil.startInfoActivity(this);
    }

    /**
     * Starts the menu invisible and slid out, with the flag cleared, so the first open animates in
     * from the right.
     */
    private void initMenu() {
        mMenuLayout.setVisibility(View.INVISIBLE);
        hideMenu();
    }

    private void showMenu() {
        // Skips opening when the menu's left edge is already left of a right-aligned resting
        // place, e.g. screen 1080 and menu 600 wide gives 480, so any x below 480 returns.
        if (mMenuLayout.getX() < CommonUtil.getScreenWidth() - mMenuLayout.getWidth()) {
            return;
        }
        mMenuLayout.setVisibility(View.VISIBLE);
        AnimationUtil.showFromRight(mMenuLayout);
        AnimationUtil.animShow(mMenuBackground);
        mIsMenuShowing = true;
    }

    /**
     * Can run while the menu is already hidden; it re-runs the hide animations and clears the
     * flag.
     */
    private void hideMenu() {
        AnimationUtil.hideToRight(mMenuLayout);
        AnimationUtil.animHide(mMenuBackground);
        mIsMenuShowing = false;
    }

    @Override
    public void onBackPressed() {
        // Back closes an open menu first and leaves the screen only when the menu is closed.
        if (mIsMenuShowing) {
            hideMenu();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh reloads the weather for the current city only, without a new location
        // lookup.
        downloadCurrentWeather();
    }
}
