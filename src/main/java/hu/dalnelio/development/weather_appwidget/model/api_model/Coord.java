/*
 * Holds a latitude and longitude pair as plain public doubles.
 */
package hu.dalnelio.development.weather_appwidget.model.api_model;

public class Coord {
    public double lat;
    public double lon;
}
