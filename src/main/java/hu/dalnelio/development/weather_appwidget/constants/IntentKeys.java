/*
 * Fixed string constants for a city, a widget id and a refresh flag, shared so both sides use the
 * same keys.
 */
package hu.dalnelio.development.weather_appwidget.constants;

public class IntentKeys {

  public static final String CITY = "city";
  public static final String WIDGET_ID = "widget_id";
  public static final String REFRESH = "refresh";
}
