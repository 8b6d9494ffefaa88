/*
 * Builds a dialog with the details of one forecast entry. getInstance hands the entry to
 * setCurrentWeather, which keeps it in a field and also stores it as JSON in the fragment
 * arguments. onCreateView inflates the layout and fills each view from that entry. It parses the
 * arguments only when the field is empty.
 */
package hu.dalnelio.development.weather_appwidget.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.github.pwittchen.weathericonview.WeatherIconView;
import com.google.gson.Gson;

import hu.dalnelio.development.weather_appwidget.R;
import hu.dalnelio.development.weather_appwidget.model.CurrentWeather;
import hu.dalnelio.development.weather_appwidget.util.IconUtil;

/**
 * Details of one forecast entry, held as a CurrentWeather passed through getInstance and kept in
 * the fragment arguments, so a dialog the system rebuilds shows the same entry.
 */
public class HourlyForecastDialog extends BaseDialog {
  /**
   * Null after the system rebuilds the dialog, until onCreateView restores it from the arguments.
   */
  private CurrentWeather mCurrentWeather;

  /**
   * Sets mCurrentWeather and the arguments before the dialog is shown.
   */
  public static HourlyForecastDialog getInstance(CurrentWeather currentWeather) {
    HourlyForecastDialog dialog = new HourlyForecastDialog();
    dialog.setCurrentWeather(currentWeather);
    return dialog;
  }

  /**
   * Stores the entry as JSON under the "current_weather" key that onCreateView reads back,
   * replacing any arguments set before.
   */
  public void setCurrentWeather(CurrentWeather currentWeather) {
    mCurrentWeather = currentWeather;
    Bundle arguments = new Bundle();
    arguments.putString("current_weather", new Gson().toJson(currentWeather));
    setArguments(arguments);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.dialog_hourly_forecast, container, false);
    TextView description = view.findViewById(R.id.description);
    WeatherIconView icon = view.findViewById(R.id.icon);
    TextView temp = view.findViewById(R.id.temp);
    TextView tempMinMax = view.findViewById(R.id.temp_min_max);
    TextView pressure = view.findViewById(R.id.pressure);
    TextView humidity = view.findViewById(R.id.humidity);
    TextView wind = view.findViewById(R.id.wind);
    TextView clouds = view.findViewById(R.id.clouds);
    TextView date = view.findViewById(R.id.date);

    // A dialog rebuilt by the system has only its arguments.
    if (mCurrentWeather == null) mCurrentWeather = new Gson().fromJson(getArguments().getString("current_weather"), CurrentWeather.class);
    description.setText(mCurrentWeather.getDescription());
    IconUtil.loadIcon(icon, mCurrentWeather.getIconName());
    // Each text is formatted by CurrentWeather itself, using the activity as context.
    temp.setText(mCurrentWeather.getTemp(getActivity()));
    // Unlike the daily dialog, which shows only the min-max range, this one shows the single
    // temperature and the range.
    tempMinMax.setText(mCurrentWeather.getTempMinMax(getActivity()));
    pressure.setText(mCurrentWeather.getPressure(getActivity()));
    humidity.setText(mCurrentWeather.getHumidity(getActivity()));
    wind.setText(mCurrentWeather.getWind(getActivity()));
    clouds.setText(mCurrentWeather.getClouds(getActivity()));
    date.setText(mCurrentWeather.getWeekDay() + " " + mCurrentWeather.getHour(getActivity()));

    return view;
  }
}
