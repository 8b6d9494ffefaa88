/*
 * Keeps app settings, the saved city list, a favourite city and per-widget models in one private
 * SharedPreferences file named by PREFS_NAME. Objects and lists are turned into JSON strings with
 * Gson, while primitives go through the typed get and save helpers. Every write goes through one
 * shared editor and is applied at once, so a read right after a save sees the new value. City list
 * edits read the whole list, change it and write it back as a whole. Per-widget values use keys
 * made by appending the widget id to a base key.
 */
package hu.dalnelio.development.weather_appwidget.db;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import hu.dalnelio.development.weather_appwidget.constants.Themes;
import hu.dalnelio.development.weather_appwidget.model.City;
import hu.dalnelio.development.weather_appwidget.model.WidgetModel;
import hu.dalnelio.development.weather_appwidget.networking.WeatherApiUtil;
import hu.dalnelio.development.weather_appwidget.util.UnitsFormatUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class PreferencesHelper {

  private static final String PREFS_NAME = "prefs";
  private static final String KEY_THEME = "theme";
  private static final String KEY_CITIES = "cities";
  private static final String KEY_FAVOURITE_CITY = "favourite_city";
  private static final String KEY_LAST_REQUEST = "last_request";
  private static final String KEY_WIDGET = "widget";
  private static final String KEY_AUTOMATIC_UPDATE = "automatic_update";
  private static final String KEY_MOBILE_DATA = "mobile_data";
  private static final String KEY_NOTIFICATIONS = "notifications";
  private static final String KEY_SHOW_CURRENT_TIME = "show_current_time";
  private static final String KEY_SHOW_FORECAST = "show_forecast";
  private static final String KEY_SHOW_LAST_UPDATE = "show_last_update";
  private static final String KEY_CELLS = "cells";
  private static final String KEY_TEXT_COLOR = "text_color";
  private static final String KEY_BACKGROUND_COLOR = "background_color";
  private static final String KEY_UNITS = "units";
  private static final String KEY_DATE_FORMAT = "date_format";
  private static final String KEY_TIME_FORMAT = "time_format";
  private static final String KEY_TOPIC_UPDATES = "topic_updates";
  private static final String KEY_TOPIC_HUNGARY = "topic_hungary";
  private static final String KEY_TOPIC_SZEGED = "topic_szeged";
  private static final String KEY_ALARM_HOUR = "alarm_hour";
  private static final String KEY_ALARM_MINUTE = "alarm_minute";

  /**
   * Singleton state: mInstance, mPrefs and mEditor are static and set once by the private
   * constructor.
   */
  private static PreferencesHelper mInstance;
  protected static Gson mGson;
  private static SharedPreferences mPrefs;
  /**
   * One editor is reused for every save, and each save helper calls apply right after its put.
   */
  private static SharedPreferences.Editor mEditor;

  private PreferencesHelper(Context context) {
    mPrefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    mEditor = mPrefs.edit();
    mGson = new Gson();
  }

  /**
   * Creates the instance on the first call; later calls return that instance and ignore their
   * context argument.
   */
  public static PreferencesHelper getInstance(Context context) {
    if (mInstance == null) {
      mInstance = new PreferencesHelper(context);
    }
    return mInstance;
  }

  /**
   * Reads the JSON string stored under key and lets Gson turn it into type; a missing key, an
   * empty string or a null type gives null instead of parsing.
   */
  public Object getObject(String key, Type type) {
    final String value = getString(key, null);
    if (TextUtils.isEmpty(value) || type == null) {
      return null;
    }
    return mGson.fromJson(value, type);
  }

  /**
   * A null object is stored as an empty string, which getObject and getCityList read back as null;
   * the empty-key check comes after that, so it only applies to non-null objects.
   */
  private void saveObject(String key, Object object) {
    if (object == null) {
      saveString(key, "");
      return;
    }
    if (TextUtils.isEmpty(key)) {
      throw new IllegalArgumentException("key is empty or null");
    }
    final String json = mGson.toJson(object);
    saveString(key, json);
  }

  /**
   * Returns null, not an empty list, when nothing is stored; each call parses a fresh list, so
   * changes to it persist only through saveCities.
   */
  public List<City> getCityList() {
    String json = getString(KEY_CITIES, null);
    if (TextUtils.isEmpty(json)) {
      return null;
    }
    // The anonymous TypeToken subclass keeps the List<City> element type, so entries come back as
    // City objects rather than maps.
    Type type = new TypeToken<List<City>>() {
    }.getType();
    return mGson.fromJson(json, type);
  }

  public void saveFavouriteCity(City city) {
    saveObject(KEY_FAVOURITE_CITY, city);
  }

  public City getFavouriteCity() {
    return (City) getObject(KEY_FAVOURITE_CITY, City.class);
  }

  /**
   * Linear search by id over the stored list; returns null when the list is missing, empty or has
   * no match.
   */
  public City getCity(long id) {
    List<City> cities = getCityList();

    if (cities == null || cities.isEmpty()) {
      return null;
    }

    for (City city : cities) {
      if (city.getId() == id) {
        return city;
      }
    }
    return null;
  }

  public void saveCities(List<City> cities) {
    saveObject(KEY_CITIES, cities);
  }

  /**
   * Prepends the city so the newest comes first, e.g. stored [A, B] plus C gives [C, A, B]; a city
   * whose id is already present leaves the list unchanged and unsaved.
   */
  public void addCity(City city) {
    List<City> cities = getCityList();
    if (cities == null) {
      cities = new ArrayList<>();
    }

    if (cityIsAlreadyAdded(cities, city)) {
      return;
    }

    cities.add(0, city);
    saveCities(cities);
  }

  /**
   * Compares by id only, ignoring other fields, and scans every entry even after a match.
   */
  private boolean cityIsAlreadyAdded(List<City> cities, City city) {
    boolean isAlreadyAdded = false;
    for (City c : cities) {
      if (c.getId() == city.getId()) {
        isAlreadyAdded = true;
      }
    }
    return isAlreadyAdded;
  }

  /**
   * Nothing is written when no list is stored; otherwise it removes by index the entries it finds
   * with the city's id and saves the list back.
   */
  public void removeCity(City city) {
    List<City> cities = getCityList();
    if (cities != null) {
      for (int i = 0; i < cities.size(); i++) {
        if (cities.get(i).getId() == city.getId()) {
          cities.remove(i);
        }
      }
      saveCities(cities);
    }
  }

  public <T> List<T> getList(String key, Class<T> clazz) {
    final String value = getString(key, null);
    if (TextUtils.isEmpty(value) || clazz == null) {
      return null;
    }
    // Built from clazz, so Gson makes objects of that class rather than maps.
    Type type = TypeToken.getParameterized(List.class, clazz).getType();
    return mGson.fromJson(value, type);
  }

  public void setTheme(String theme) {
    saveString(KEY_THEME, theme);
  }

  /**
   * Falls back to Themes.INDIGO until a theme has been set.
   */
  public String getTheme() {
    return getString(KEY_THEME, Themes.INDIGO);
  }

  /**
   * apply updates the in-memory value at once and writes to disk in the background, so reads right
   * after see the new value.
   */
  private void saveString(String key, String value) {
    mEditor.putString(key, value);
    mEditor.apply();
  }

  private void saveLong(String key, long value) {
    mEditor.putLong(key, value);
    mEditor.apply();
  }

  private void saveInt(String key, int value) {
    mEditor.putInt(key, value);
    mEditor.apply();
  }

  private String getString(String key, String defaultValue) {
    return mPrefs.getString(key, defaultValue);
  }

  private long getLong(String key, long defaultValue) {
    return mPrefs.getLong(key, defaultValue);
  }

  private int getInt(String key, int defaultValue) {
    return mPrefs.getInt(key, defaultValue);
  }

  private void saveBoolean(String key, boolean value) {
    mEditor.putBoolean(key, value).apply();
  }

  private boolean getBoolean(String key, boolean defaultValue) {
    return mPrefs.getBoolean(key, defaultValue);
  }

  /**
   * The key is KEY_WIDGET plus the id, e.g. id 42 reads "widget42"; returns null when that widget
   * has no saved model.
   */
  public WidgetModel getWidgetModel(int id) {
    return (WidgetModel) getObject(KEY_WIDGET + id, WidgetModel.class);
  }

  /**
   * Builds the key from the model's own id, so it pairs with getWidgetModel called with the same
   * id.
   */
  public void saveWidgetModel(WidgetModel widgetModel) {
    saveObject(KEY_WIDGET + widgetModel.getId(), widgetModel);
  }

  /**
   * 0 means no request has been recorded yet.
   */
  public long getLastRequest() {
    return getLong(KEY_LAST_REQUEST, 0);
  }

  public void saveLastRequest(long timeMillis) {
    saveLong(KEY_LAST_REQUEST, timeMillis);
  }

  /**
   * Defaults to true until the user saves a value.
   */
  public boolean isAutomaticUpdateEnabled() {
    return getBoolean(KEY_AUTOMATIC_UPDATE, true);
  }

  public void setAutomaticUpdateEnabled(boolean isEnabled) {
    saveBoolean(KEY_AUTOMATIC_UPDATE, isEnabled);
  }

  /**
   * Defaults to true, like automatic updates.
   */
  public boolean isMobileDataUsageEnabled() {
    return getBoolean(KEY_MOBILE_DATA, true);
  }

  public void setMobileDataUsageEnabled(boolean isEnabled) {
    saveBoolean(KEY_MOBILE_DATA, isEnabled);
  }

  /**
   * Per-widget flag, e.g. widget 7 uses key "show_current_time7"; defaults to true.
   */
  public boolean isCurrentTimeShown(int widgetId) {
    return getBoolean(KEY_SHOW_CURRENT_TIME + widgetId, true);
  }

  public void setCurrentTimeShown(boolean isEnabled, int widgetId) {
    saveBoolean(KEY_SHOW_CURRENT_TIME + widgetId, isEnabled);
  }

  public void saveUnits(String units) {
    saveString(KEY_UNITS, units);
  }

  /**
   * Defaults to WeatherApiUtil.Units.METRIC until units are saved.
   */
  public String getUnits() {
    return getString(KEY_UNITS, WeatherApiUtil.Units.METRIC);
  }

  public void saveDateFormat(int format) {
    saveInt(KEY_DATE_FORMAT, format);
  }

  /**
   * Defaults to MONTH_DAY; the time format below defaults to H_24.
   */
  public int getDateFormat() {
    return getInt(KEY_DATE_FORMAT, UnitsFormatUtil.DateFormat.MONTH_DAY);
  }

  public void saveTimeFormat(int format) {
    saveInt(KEY_TIME_FORMAT, format);
  }

  public int getTimeFormat() {
    return getInt(KEY_TIME_FORMAT, UnitsFormatUtil.TimeFormat.H_24);
  }

  public boolean isNotificationsEnabled() {
    return getBoolean(KEY_NOTIFICATIONS, true);
  }

  public void setNotificationsEnabled(boolean enabled) {
    saveBoolean(KEY_NOTIFICATIONS, enabled);
  }

  /**
   * Only the updates topic starts subscribed; the Hungary and Szeged flags default to false.
   */
  public boolean isSubscribedToUpdates() {
    return getBoolean(KEY_TOPIC_UPDATES, true);
  }

  public boolean isSubscribedToHungary() {
    return getBoolean(KEY_TOPIC_HUNGARY, false);
  }

  public boolean isSubscribedToSzeged() {
    return getBoolean(KEY_TOPIC_SZEGED, false);
  }

  public void saveTopicUpdates(boolean subscribed) {
    saveBoolean(KEY_TOPIC_UPDATES, subscribed);
  }

  public void saveTopicHungary(boolean subscribed) {
    saveBoolean(KEY_TOPIC_HUNGARY, subscribed);
  }

  public void saveTopicSzeged(boolean subscribed) {
    saveBoolean(KEY_TOPIC_SZEGED, subscribed);
  }

  public void saveAlarmHour(int hour) {
    saveInt(KEY_ALARM_HOUR, hour);
  }

  /**
   * Together with getAlarmMinute, an alarm time that was never set reads as 8:00.
   */
  public int getAlarmHour() {
    return getInt(KEY_ALARM_HOUR, 8);
  }

  public void saveAlarmMinute(int minute) {
    saveInt(KEY_ALARM_MINUTE, minute);
  }

  public int getAlarmMinute() {
    return getInt(KEY_ALARM_MINUTE, 0);
  }
}
