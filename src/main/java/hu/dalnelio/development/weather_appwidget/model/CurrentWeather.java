/*
 * Maps one weather reading from JSON through Gson and formats its parts as display strings. Each
 * getter checks that its nested part is present and otherwise returns an empty string or zero.
 * Time getters convert the Unix-second timestamps to dates and pass them to the date-time helper
 * for context-aware formatting.
 */
package hu.dalnelio.development.weather_appwidget.model;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import hu.dalnelio.development.weather_appwidget.R;
import hu.dalnelio.development.weather_appwidget.model.api_model.Coord;
import hu.dalnelio.development.weather_appwidget.util.DateTimeUtil;
import hu.dalnelio.development.weather_appwidget.util.UnitsFormatUtil;

import java.text.DateFormatSymbols;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class CurrentWeather {

    public long dt;
    public Main main;
    public Sys sys;
    public Coord coord;
    public Wind wind;
    public Clouds clouds;
    public List<Weather> weather;
    public String name;

    /**
     * Treats a reading as missing when the main block with temperature, pressure and humidity did
     * not arrive in the JSON.
     */
    public boolean isDataMissing() {
        return main == null;

    }


    public String getCityName() {
        return name;
    }


    public String getDescription() {
        // Only the first weather condition in the list is used; an absent or empty list gives an
        // empty string.
        return weather == null || weather.isEmpty() ? "" : weather.get(0).getDescription();
    }


    public String getIconName() {
        return weather == null || weather.isEmpty() ? "" : weather.get(0).getIcon();
    }


    public String getIconUrl() {
        return weather == null || weather.isEmpty()
                ? ""
                : "http://openweathermap.org/img/w/" + weather.get(0).getIcon() + ".png";
    }


    public String getTemp(Context context) {
        return main == null
                ? ""
                : String.valueOf(Math.round(main.temp)) + " " + UnitsFormatUtil.getTemperatureUnitString(context);
    }


    /**
     * Rounds to the nearest whole degree, so 21.5 gives 22; a missing main block gives 0.
     */
    public int getTemp() {
        return main == null ? 0 : Math.round(main.temp);
    }


    public String getTempMinMax(Context context) {
        if (main == null) return "";
        final int tempMin = Math.round(main.temp_min);
        final int tempMax = Math.round(main.temp_max);
        // Shows max before min, and returns an empty string when both round to the same value:
        // 15.6 and 11.4 give "16 / 11" plus the unit, while 14.6 and 15.4 both round to 15 and
        // give an empty string.
        return tempMax == tempMin ? "" : String.valueOf(tempMax)
                + " / " + tempMin + " " + UnitsFormatUtil.getTemperatureUnitString(context);
    }


    public String getPressure(Context context) {
        return main == null
                ? ""
                : String.valueOf(main.pressure) + " " + context.getString(R.string.hpa);
    }


    public String getHumidity(Context context) {
        return main == null
                ? ""
                : String.valueOf(main.humidity) + " " + context.getString(R.string.percent);
    }


    public String getWind(Context context) {
        return wind == null
                ? ""
                : String.valueOf(wind.speed) + " " + UnitsFormatUtil.getWindSpeedUnitString(context);
    }


    public String getClouds(Context context) {
        return clouds == null ? "" : String.valueOf(clouds.all) + " " + context.getString(R.string.percent);
    }


    public String getSunRise(Context context) {
        // Sunrise and sunset arrive in Unix seconds and are multiplied by 1000 to get the
        // milliseconds that Date expects.
        return sys == null ? "" : DateTimeUtil.getTime(context, new Date(sys.sunrise * 1000L));
    }


    public String getSunSet(Context context) {
        return sys == null ? "" : DateTimeUtil.getTime(context, new Date(sys.sunset * 1000L));
    }


    public String getDate(Context context) {
        final Date date = new Date(dt * 1000L);
        return DateTimeUtil.getDate(context, date) + " " + DateTimeUtil.getTime(context, date);
    }


    public String getHour(Context context) {
        return DateTimeUtil.getTime(context, new Date(dt * 1000L));
    }


    public String getTimeForDiagram(Context context) {
        return DateTimeUtil.getDiagramTime(context, new Date(dt * 1000L));
    }


    public String getWeekDay() {
        // The weekday names array is indexed by Calendar.DAY_OF_WEEK, which runs from 1 for Sunday
        // to 7, so index 0 is never read; the calendar uses the default time zone.
        final String[] strDays = new DateFormatSymbols(Locale.getDefault()).getWeekdays();
        final Calendar c = Calendar.getInstance();
        c.setTime(new Date(dt * 1000L));
        return strDays[c.get(Calendar.DAY_OF_WEEK)];
    }


    public double getLatitude() {
        // A missing coordinate block gives 0.0 for both latitude and longitude.
        return coord != null ? coord.lat : 0.0;
    }


    public double getLongitude() {
        return coord != null ? coord.lon : 0.0;
    }

    /**
     * Creates a new Gson on each call; JSON fields fill the public fields with matching names, and
     * absent ones stay null or zero.
     */
    public static CurrentWeather createFromJson(final JsonObject json) {
        final Gson gson = new Gson();
        return gson.fromJson(json, CurrentWeather.class);
    }
}
