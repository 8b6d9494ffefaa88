/*
 * Three topic name strings; PreferencesHelper keeps one boolean subscription flag for each.
 */
package hu.dalnelio.development.weather_appwidget.constants;

public class Topic {
  public static final String UPDATES = "updates";
  public static final String HUNGARY = "hungary";
  public static final String SZEGED = "szeged";
}
