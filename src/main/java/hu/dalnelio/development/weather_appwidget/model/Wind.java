/*
 * Gson target for wind data; of its fields, only speed is formatted by the weather model.
 */
package hu.dalnelio.development.weather_appwidget.model;

public class Wind {

    public float speed;
    public int deg;

}
