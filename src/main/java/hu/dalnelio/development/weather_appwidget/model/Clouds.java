/*
 * Gson target for cloud cover, which the weather model formats as percent.
 */
package hu.dalnelio.development.weather_appwidget.model;

public class Clouds {

    public int all;

}
