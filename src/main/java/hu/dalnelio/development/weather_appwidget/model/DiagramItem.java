/*
 * Holds one column of a forecast chart: two text labels, an icon string and a temperature range.
 * Two factory methods turn either hourly weather readings or daily forecast entries into such
 * items, one per input element and in the same order.
 */
package hu.dalnelio.development.weather_appwidget.model;

import android.content.Context;

import hu.dalnelio.development.weather_appwidget.model.api_model.Day;
import hu.dalnelio.development.weather_appwidget.util.IconUtil;

import java.util.ArrayList;
import java.util.List;

public class DiagramItem {

    private String mLabel1;
    private String mLabel2;
    private String mIcon;
    private int mMaxTemp;
    private int mMinTemp;

    public String getLabel1() {
        return mLabel1;
    }

    public void setLabel1(String label1) {
        mLabel1 = label1;
    }

    public String getLabel2() {
        return mLabel2;
    }

    public void setLabel2(String label2) {
        mLabel2 = label2;
    }

    public String getIcon() {
        return mIcon;
    }

    public void setIcon(String icon) {
        mIcon = icon;
    }

    public int getMaxTemp() {
        return mMaxTemp;
    }

    public void setMaxTemp(int maxTemp) {
        mMaxTemp = maxTemp;
    }

    public int getMinTemp() {
        return mMinTemp;
    }

    public void setMinTemp(int minTemp) {
        mMinTemp = minTemp;
    }

    /**
     * For hours, the first label is the weekday and the second is the chart time; a null list
     * gives an empty list.
     */
    public static List<DiagramItem> createDiagramItemsForHourlyForecast(final Context context, final List<CurrentWeather> hoursList) {
        final List<DiagramItem> items = new ArrayList<>();

        if (hoursList != null) {
            for (final CurrentWeather hour: hoursList) {
                final DiagramItem item = new DiagramItem();
                item.setLabel1(hour.getWeekDay());
                item.setLabel2(hour.getTimeForDiagram(context));
                item.setIcon(IconUtil.getIconAsString(context, hour.getIconName()));
                // Only the max temperature is set for hours, so min temperature stays at its
                // default of 0; a reading without a main block also keeps max at 0.
                if (hour.main != null) {
                    item.setMaxTemp(hour.getTemp());
                }
                items.add(item);
            }
        }

        return items;
    }

    /**
     * For days the labels swap roles: the first is the date and the second the weekday. Both min
     * and max temperatures are filled from the day entry, and a null list gives an empty list.
     */
    public static List<DiagramItem> createDiagramItemsForDailyForecast(final Context context, final List<Day> dayList) {
        final List<DiagramItem> items = new ArrayList<>();

        if (dayList != null) {
            for (final Day day: dayList) {
                final DiagramItem item = new DiagramItem();
                item.setLabel1(day.getDate(context));
                item.setLabel2(day.getWeekDay());
                item.setIcon(IconUtil.getIconAsString(context, day.getIconName()));
                item.setMaxTemp(day.getMaxTemp());
                item.setMinTemp(day.getMinTemp());
                items.add(item);
            }
        }

        return items;
    }
}
