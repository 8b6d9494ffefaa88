/*
 * Holds the settings of one widget: its id, chosen city, text and background colors, and size. The
 * public constructor fills in defaults: the first saved city, or else a default city for the
 * device's country; white text on a blue background; and the given id and size. Setters then
 * overwrite single values.
 */
package hu.dalnelio.development.weather_appwidget.model;

import android.content.Context;

import androidx.core.content.ContextCompat;

import hu.dalnelio.development.weather_appwidget.R;
import hu.dalnelio.development.weather_appwidget.db.PreferencesHelper;
import hu.dalnelio.development.weather_appwidget.util.CommonUtil;

import java.util.List;
import java.util.Locale;

public class WidgetModel {

    /**
     * Size codes stored in the size field, from 0 for small to 2 for large.
     */
    public class Size {
        public static final int SMALL = 0;
        public static final int MEDIUM = 1;
        public static final int LARGE = 2;

    }

    private int mId;
    private City mCity;
    private int mTextColor;
    private int mBackgroundColor;
    private int mSize;

    /**
     * The private no-argument constructor leaves every field at its default of null or 0.
     */
    private WidgetModel() {}

    public WidgetModel(final Context context, final int widgetId, final int widgetSize) {
        final List<City> cities = PreferencesHelper.getInstance(context).getCityList();
        // A null or empty saved list falls back to the default city for the current locale's
        // country code.
        if (cities == null || cities.isEmpty()) {
            mCity = CommonUtil.getDefaultCity(Locale.getDefault().getCountry());
        } else {
            mCity = cities.get(0);
        }
        mTextColor = ContextCompat.getColor(context, R.color.white);
        mBackgroundColor = ContextCompat.getColor(context, R.color.blue);
        mSize = widgetSize;
        mId = widgetId;
    }

    public int getId() {
        return mId;
    }

    public void setId(int id) {
        mId = id;
    }

    public City getCity() {
        return mCity;
    }

    public void setCity(City city) {
        mCity = city;
    }

    public int getTextColor() {
        return mTextColor;
    }

    public void setTextColor(int textColor) {
        mTextColor = textColor;
    }

    public int getBackgroundColor() {
        return mBackgroundColor;
    }

    public void setBackgroundColor(int backgroundColor) {
        mBackgroundColor = backgroundColor;
    }

    public int getSize() {
        return mSize;
    }

    public void setSize(int size) {
        mSize = size;
    }

}
