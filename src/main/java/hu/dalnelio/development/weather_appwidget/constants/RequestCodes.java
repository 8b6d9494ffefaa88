/*
 * Holds the single integer request code, 1, in one place so requests and results match.
 */
package hu.dalnelio.development.weather_appwidget.constants;

public class RequestCodes {

  public static final int SELECT_CITY_REQUEST_CODE = 1;
}
