/*
 * Gson model of one day's temperatures keyed day, eve, max, min, morn and night. Only min and max
 * have getters, and Day rounds them for display.
 */
package hu.dalnelio.development.weather_appwidget.model.api_model;

import com.google.gson.annotations.SerializedName;

public class Temp {

    @SerializedName("day")
    private float mDay;

    @SerializedName("eve")
    private float mEve;

    @SerializedName("max")
    private float mMax;

    @SerializedName("min")
    private float mMin;

    @SerializedName("morn")
    private float mMorn;

    @SerializedName("night")
    private float mNight;

    public float getMin() {
        return mMin;
    }

    public float getMax() {
        return mMax;
    }
}
