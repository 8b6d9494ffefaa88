/*
 * Gson model of one daily forecast entry that maps JSON keys such as dt, temp and weather onto
 * fields and turns them into display strings. Temperatures come from the nested Temp, rounded to
 * whole numbers, with the unit text from UnitsFormatUtil. Pressure, humidity and clouds get
 * resource suffixes, and icon and description come from the first weather element. Missing temp or
 * weather data gives an empty string or 0 rather than an exception.
 */
package hu.dalnelio.development.weather_appwidget.model.api_model;

import android.content.Context;

import com.google.gson.annotations.SerializedName;

import hu.dalnelio.development.weather_appwidget.R;
import hu.dalnelio.development.weather_appwidget.model.Weather;
import hu.dalnelio.development.weather_appwidget.util.DateTimeUtil;
import hu.dalnelio.development.weather_appwidget.util.UnitsFormatUtil;

import java.util.List;

public class Day {

    @SerializedName("clouds")
    private int mClouds;

    @SerializedName("deg")
    private int mDeg;

    /**
     * Passed unchanged to DateTimeUtil by both getDate and getWeekDay.
     */
    @SerializedName("dt")
    private long mDt;

    @SerializedName("humidity")
    private int mHumidity;

    @SerializedName("pressure")
    private int mPressure;

    @SerializedName("speed")
    private float mSpeed;

    @SerializedName("temp")
    private Temp mTemp;

    @SerializedName("weather")
    private List<Weather> mWeather;


    public String getDate(Context context) {
        return DateTimeUtil.getWeatherDate(context, mDt);
    }

    /**
     * Max comes before min; max 21.6 and min 14.4 give "22 / 14 " plus the unit. Math.round on a
     * float rounds half up, so -2.5 becomes -2.
     */
    public String getTempMinMax(Context context) {
        if (mTemp != null)
            return Math.round(mTemp.getMax()) + " / " + Math.round(mTemp.getMin()) + " " + UnitsFormatUtil.getTemperatureUnitString(context);
        else
            return "";
    }

    public String getMaxTemp(Context context) {
        if (mTemp != null)
            return Math.round(mTemp.getMax()) + " " + UnitsFormatUtil.getTemperatureUnitString(context);
        else
            return "";
    }

    /**
     * Returns 0 when temp is missing, which looks the same as a real reading of 0.
     */
    public int getMaxTemp() {
        if (mTemp != null)
            return Math.round(mTemp.getMax());
        else
            return 0;
    }

    public String getMinTemp(Context context) {
        if (mTemp != null)
            return Math.round(mTemp.getMin()) + " " + UnitsFormatUtil.getTemperatureUnitString(context);
        else
            return "";
    }

    public int getMinTemp() {
        if (mTemp != null)
            return Math.round(mTemp.getMin());
        else
            return 0;
    }

    /**
     * Only the first weather element is read; any later ones are ignored.
     */
    public String getIconName() {
        if (mWeather != null && !mWeather.isEmpty()) {
            return mWeather.get(0).getIcon();
        } else {
            return "";
        }
    }

    public String getDescription() {
        if (mWeather != null && !mWeather.isEmpty()) {
            return mWeather.get(0).getDescription();
        } else {
            return "";
        }
    }

    public String getWeekDay() {
        return DateTimeUtil.getWeatherWeekDay(mDt);
    }

    public String getPressure(Context context) {
        return mPressure + " " + context.getString(R.string.hpa);
    }

    public String getHumidity(Context context) {
        return mHumidity + " " + context.getString(R.string.percent);
    }

    public String getWind(Context context) {
        // Speed is a float and is not rounded, so 3.5 gives "3.5 " plus the wind unit.
        return mSpeed + " " + UnitsFormatUtil.getWindSpeedUnitString(context);
    }

    public String getClouds(Context context) {
        return mClouds + " " + context.getString(R.string.percent);
    }

}
