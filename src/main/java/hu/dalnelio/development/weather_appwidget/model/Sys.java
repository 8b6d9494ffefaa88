/*
 * Gson target for the country and for sunrise and sunset times in Unix seconds.
 */
package hu.dalnelio.development.weather_appwidget.model;

public class Sys {
    public String country;
    public long sunrise;
    public long sunset;
}
