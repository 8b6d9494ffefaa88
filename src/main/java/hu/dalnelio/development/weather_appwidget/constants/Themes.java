/*
 * Display names of the colour themes; PreferencesHelper stores one of these under its theme key
 * and falls back to INDIGO when none is stored.
 */
package hu.dalnelio.development.weather_appwidget.constants;

public class Themes {

  public static final String RED = "Red";
  public static final String LIGHT_BLUE = "Light Blue";
  public static final String BLUE = "Blue";
  public static final String CYAN = "Cyan";
  public static final String INDIGO = "Indigo";
  public static final String PURPLE = "Purple";
  public static final String DEEP_PURPLE = "Deep Purple";
  public static final String PINK = "Pink";
  public static final String BLACK = "Black";
}
