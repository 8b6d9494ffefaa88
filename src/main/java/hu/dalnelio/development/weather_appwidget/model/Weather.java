package hu.dalnelio.development.weather_appwidget.model;

/**
 * One entry of the "weather" array of an answer: its text and its icon code, such as "01d".
 */
public class Weather {

    public String description;
    public String icon;

    public String getDescription() {
        return description;
    }

    public String getIcon() {
        return icon;
    }
}
