/*
 * Gson target for a reading's temperatures, pressure and humidity.
 */
package hu.dalnelio.development.weather_appwidget.model;

public class Main {

    public float temp;
    public float temp_min;
    public float temp_max;
    public int pressure;
    public int humidity;

}
