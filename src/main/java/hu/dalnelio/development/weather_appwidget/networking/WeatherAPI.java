/*
 * Declares an empty interface with no members.
 */
package hu.dalnelio.development.weather_appwidget.networking;

public interface WeatherAPI {
}
