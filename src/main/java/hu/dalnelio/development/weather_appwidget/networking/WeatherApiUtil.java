/*
 * Builds and sends the app's OpenWeatherMap HTTP requests through Ion, with one API key, the
 * device language and a 30-second timeout. Every public request method first calls canSendRequest,
 * which blocks traffic on a mobile connection unless the mobile-data preference allows it. Most
 * methods hand the raw JSON object to the caller's callback. currentWeatherList instead wraps the
 * group request in an RxJava Observable that parses the reply, and getUvIndex pulls out one number
 * for a listener. Units for weather and forecast queries are read from PreferencesHelper at call
 * time, so a changed setting applies to the next request.
 */
package hu.dalnelio.development.weather_appwidget.networking;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.ion.Ion;

import hu.dalnelio.development.weather_appwidget.db.PreferencesHelper;
import hu.dalnelio.development.weather_appwidget.model.City;
import hu.dalnelio.development.weather_appwidget.model.CurrentWeather;
import hu.dalnelio.development.weather_appwidget.model.ForecastHours;
import hu.dalnelio.development.weather_appwidget.util.ConnectivityHelper;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class WeatherApiUtil {
    // Scheme and host come from the system property openweathermap.url, default the real server.
    private static final String HOST = System.getProperty("openweathermap.url", "http://api.openweathermap.org");
    /**
     * Every endpoint except the UV one is built on this base; getUvIndex builds its own path on
     * HOST.
     */
    private static final String BASE_URL = HOST + "/data/2.5";
    private static final String URL_FIND = BASE_URL + "/find";
    private static final String URL_CURRENT_WEATHER = BASE_URL + "/weather";
    private static final String URL_CURRENT_WEATHER_LIST = BASE_URL + "/group";
    private static final String URL_FORECAST_HOURS = BASE_URL + "/forecast";
    private static final String URL_FORECAST_DAILY = BASE_URL + "/forecast/daily";
    private static final String URL_UV = "http://api.owm.io/air/1.0/uvi/current";

    private static final String API_KEY = "YOUR_OPENWEATHERMAP_API_KEY";

    private static final long REQUEST_MS = 10 * 60 * 1000;
    private static final int TIMEOUT_MS = 30 * 1000; // 30 seconds timeout

    /**
     * Query parameter names shared by all the request builders, so each request spells them the
     * same way.
     */
    private static final class Parameter {
        private static final String APPID = "appid";
        private static final String LANG = "lang";
        private static final String UNITS = "units";
        private static final String ID = "id";
        private static final String LAT = "lat";
        private static final String LON = "lon";
        private static final String TYPE = "type";
    }

    public static final class Units {
        /**
         * Units format for temperature in Kelvin.
         */
        public static final String STANDARD = "";
        /**
         * Units format for temperature in Celsius.
         */
        public static final String METRIC = "metric";
        /**
         * Units format for temperature in Fahrenheit.
         */
        public static final String IMPERIAL = "imperial";
    }

    /**
     * Searches by free text, sending the name as q with type=like. No units parameter is sent,
     * unlike the weather and forecast calls.
     */
    public static void findCity(Context context, String name, FutureCallback<JsonObject> callback) {
        // When blocked, the method returns without ever calling the callback.
        if (!canSendRequest(context)) {
            return;
        }

        Ion.with(context)
                .load(URL_FIND)
                .addQuery(Parameter.APPID, API_KEY)
                .addQuery(Parameter.LANG, Locale.getDefault().getLanguage())
                .addQuery(Parameter.TYPE, "like")
                .addQuery("q", name)
                .setTimeout(TIMEOUT_MS)
                .asJsonObject()
                .setCallback(callback);
    }

    /**
     * Coordinates are sent as String.valueOf text, so 47.4979 is sent as "47.4979".
     */
    public static void findCity(Context context, double lat, double lon, FutureCallback<JsonObject> callback) {
        if (!canSendRequest(context)) {
            return;
        }

        Ion.with(context)
                .load(URL_FIND)
                .addQuery(Parameter.APPID, API_KEY)
                .addQuery(Parameter.LANG, Locale.getDefault().getLanguage())
                .addQuery(Parameter.LAT, String.valueOf(lat))
                .addQuery(Parameter.LON, String.valueOf(lon))
                .setTimeout(TIMEOUT_MS)
                .asJsonObject()
                .setCallback(callback);
    }

    /**
     * Looks a city up by numeric id through the same find endpoint.
     */
    public static void findCity(Context context, long cityId, FutureCallback<JsonObject> callback) {
        if (!canSendRequest(context)) {
            return;
        }

        Ion.with(context)
                .load(URL_FIND)
                .addQuery(Parameter.APPID, API_KEY)
                .addQuery(Parameter.LANG, Locale.getDefault().getLanguage())
                .addQuery(Parameter.ID, String.valueOf(cityId))
                .setTimeout(TIMEOUT_MS)
                .asJsonObject()
                .setCallback(callback);
    }

    /**
     * Current weather for a single city, in the units stored in preferences.
     */
    public static void currentWeather(Context context, long cityId, FutureCallback<JsonObject> callback) {
        if (!canSendRequest(context)) {
            return;
        }

        Ion.with(context)
                .load(URL_CURRENT_WEATHER)
                .addQuery(Parameter.APPID, API_KEY)
                .addQuery(Parameter.LANG, Locale.getDefault().getLanguage())
                .addQuery(Parameter.UNITS, PreferencesHelper.getInstance(context).getUnits())
                .addQuery(Parameter.ID, "" + cityId)
                .setTimeout(TIMEOUT_MS)
                .asJsonObject()
                .setCallback(callback);
    }


    /**
     * Returns null instead of an Observable when the request is blocked, so callers must check
     * before subscribing. The connection check runs when this method is called, but the HTTP
     * request is only sent once something subscribes.
     */
    public static Observable<List<CurrentWeather>> currentWeatherList(Context context, long[] cityIdArray) {
        if (!canSendRequest(context)) {
            return null;
        }

        // The subscribe work runs on a new thread, and results are delivered on the Android main
        // thread.
        return Observable.create(new Observable.OnSubscribe<List<CurrentWeather>>() {
            @Override
            public void call(Subscriber<? super List<CurrentWeather>> subscriber) {
                // Joins the ids with commas, so {11, 22, 33} becomes "11,22,33". An empty array
                // sends an empty id parameter.
                String cityIds = "";
                for (int i = 0; i < cityIdArray.length; i++) {
                    if (i > 0) {
                        cityIds += ",";
                    }
                    cityIds += cityIdArray[i];
                }

                Ion.with(context)
                        .load(URL_CURRENT_WEATHER_LIST)
                        .addQuery(Parameter.APPID, API_KEY)
                        .addQuery(Parameter.LANG, Locale.getDefault().getLanguage())
                        .addQuery(Parameter.UNITS, PreferencesHelper.getInstance(context).getUnits())
                        .addQuery(Parameter.ID, cityIds)
                        .setTimeout(TIMEOUT_MS)
                        .asJsonObject()
                        .setCallback(new FutureCallback<JsonObject>() {
                            @Override
                            public void onCompleted(Exception e, JsonObject result) {
                                // Emits only for a successful, non-null reply, then completes; a
                                // failure ends the stream with its error.
                                if(e == null && result != null) {
                                    // The reply is decoded with Gson into ForecastHours, and its
                                    // list field is emitted as the single item.
                                    List<CurrentWeather> list = new Gson().fromJson(result, ForecastHours.class).list;
                                    subscriber.onNext(list);
                                    subscriber.onCompleted();
                                } else {
                                    subscriber.onError(e);
                                }
                            }
                        });
            }
        }).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Multi-hour forecast for one city, built the same way as currentWeather but against the
     * forecast endpoint.
     */
    public static void forecastHours(Context context, long cityId, FutureCallback<JsonObject> callback) {
        if (!canSendRequest(context)) {
            return;
        }

        Ion.with(context)
                .load(URL_FORECAST_HOURS)
                .addQuery(Parameter.APPID, API_KEY)
                .addQuery(Parameter.LANG, Locale.getDefault().getLanguage())
                .addQuery(Parameter.UNITS, PreferencesHelper.getInstance(context).getUnits())
                .addQuery(Parameter.ID, "" + cityId)
                .setTimeout(TIMEOUT_MS)
                .asJsonObject()
                .setCallback(callback);
    }

    /**
     * Daily forecast for one city, with cnt set to ask for 16 daily entries.
     */
    public static void forecastDaily(Context context, long cityId, FutureCallback<JsonObject> callback) {
        if (!canSendRequest(context)) {
            return;
        }

        Ion.with(context)
                .load(URL_FORECAST_DAILY)
                .addQuery(Parameter.APPID, API_KEY)
                .addQuery(Parameter.LANG, Locale.getDefault().getLanguage())
                .addQuery(Parameter.UNITS, PreferencesHelper.getInstance(context).getUnits())
                .addQuery(Parameter.ID, "" + cityId)
                .addQuery("cnt", "16")
                .setTimeout(TIMEOUT_MS)
                .asJsonObject()
                .setCallback(callback);
    }

    /**
     * Request uvi data
     */

    public static void getUvIndex(Context context, City city, final UvIndexListener uvIndexListener) {
        // A blocked request returns without calling the listener.
        if(!canSendRequest(context)) {
            return;
        }

        // The date is formatted in UTC as year-month-day with a literal Z, so the day follows UTC
        // rather than the device zone near midnight, and in ASCII digits whatever the language.
        TimeZone timeZone = TimeZone.getTimeZone("UTC");
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'Z'", Locale.US);
        sdf.setTimeZone(timeZone);

        String formattedDate = sdf.format(new Date());

        // Coordinates are rounded to whole degrees for the path: 47.5 becomes 48, 19.04 becomes 19
        // and -0.5 becomes 0, because Math.round rounds half up.
        String latInt = Integer.toString((int)Math.round(city.getLat()));
        String lonInt = Integer.toString((int)Math.round(city.getLon()));

        // The path has the form HOST/v3/uvi/lat,lon/date.json. For example, 48 and 19 give
        // /v3/uvi/48,19/ followed by the date and .json.
        Ion.with(context)
                .load(HOST + "/v3/uvi/" + latInt + "," + lonInt + "/" + formattedDate + ".json")
                .addQuery(Parameter.APPID, API_KEY)
                .setTimeout(TIMEOUT_MS)
                .asJsonObject()
                .setCallback(new FutureCallback<JsonObject>() {
                    @Override
                    public void onCompleted(Exception e, JsonObject result) {
                        // The listener is called only when there is no error and a data member
                        // exists. Every failure path ends with no callback at all, so the caller
                        // hears nothing on failure.
                        if(e == null && result != null && result.get("data") != null) {
                            try {
                                // getAsFloat throws ClassCastException or IllegalStateException
                                // when data is not a single primitive. Those are printed and
                                // dropped here.
                                float uvIndex = result.get("data").getAsFloat();
                                uvIndexListener.onUvIndexReceived(uvIndex);
                            } catch (ClassCastException | IllegalStateException ex) {
                                ex.printStackTrace();
                            }
                        }
                    }
                });
    }

    /**
     * Receives the UV index from getUvIndex, called at most once per request and only on success.
     */
    public interface UvIndexListener {
        void onUvIndexReceived(float uvIndex);
    }

    /**
     * Returns true off mobile networks. On a mobile connection it returns true only when mobile
     * data usage is enabled in preferences.
     */
    private static boolean canSendRequest(Context context) {
        return !ConnectivityHelper.isConnectionTypeMobile(context)
                || PreferencesHelper.getInstance(context).isMobileDataUsageEnabled();
    }

}
