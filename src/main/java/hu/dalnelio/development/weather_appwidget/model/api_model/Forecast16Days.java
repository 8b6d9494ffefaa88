/*
 * Gson model of a multi-day forecast reply, with the city under key city and the daily entries
 * under list as Day objects.
 */
package hu.dalnelio.development.weather_appwidget.model.api_model;

import com.google.gson.annotations.SerializedName;

import hu.dalnelio.development.weather_appwidget.model.City;

import java.util.List;

public class Forecast16Days {
    @SerializedName("city")
    private City mCity;
    @SerializedName("list")
    private List<Day> mList;

    public List<Day> getList() {
        return mList;
    }
}
