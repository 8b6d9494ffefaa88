/*
 * Gson target for an hourly forecast: a list of weather readings.
 */
package hu.dalnelio.development.weather_appwidget.model;

import java.util.List;

public class ForecastHours {

    public List<CurrentWeather> list;
}
