/*
 * Holds the fixed screen-name strings passed to the analytics helper's screen logging; each value
 * spells the same text as its constant name.
 */
package hu.dalnelio.development.weather_appwidget.firebase;

public class Constants {

    /**
     * Groups the screen names as static string constants.
     */
    public class Screen {
        public static final String MAIN = "MAIN";
        public static final String WEATHER = "WEATHER";
        public static final String SELECT_CITY = "SELECT_CITY";
        public static final String SEARCH = "SEARCH";
        public static final String INFO = "INFO";
        public static final String WIDGET_SETTINGS = "WIDGET_SETTINGS";
        public static final String WIDGET_DISPLAY = "WIDGET_DISPLAY";
        public static final String SELECT_COLOR = "SELECT_COLOR";
    }
}
