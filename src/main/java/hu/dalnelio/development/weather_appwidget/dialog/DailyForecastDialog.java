package hu.dalnelio.development.weather_appwidget.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.github.pwittchen.weathericonview.WeatherIconView;
import com.google.gson.Gson;

import hu.dalnelio.development.weather_appwidget.R;
import hu.dalnelio.development.weather_appwidget.model.api_model.Day;
import hu.dalnelio.development.weather_appwidget.util.IconUtil;

/**
 * Shows the details of one forecast day. The day is passed through getInstance, which also keeps
 * it in the fragment arguments, so a dialog the system rebuilds shows the same day.
 */
public class DailyForecastDialog extends BaseDialog {
  private Day mDay;

  /**
   * Use this factory so the day is set before onCreateView reads it; a dialog built without it has
   * no day.
   */
  public static DailyForecastDialog getInstance(Day day) {
    DailyForecastDialog dialog = new DailyForecastDialog();
    dialog.setDay(day);
    return dialog;
  }

  public void setDay(Day day) {
    mDay = day;
    Bundle arguments = new Bundle();
    arguments.putString("day", new Gson().toJson(day));
    setArguments(arguments);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.dialog_daily_forecast, container, false);
    TextView description = view.findViewById(R.id.description);
    WeatherIconView icon = view.findViewById(R.id.icon);
    TextView temp = view.findViewById(R.id.temp);
    TextView pressure = view.findViewById(R.id.pressure);
    TextView humidity = view.findViewById(R.id.humidity);
    TextView wind = view.findViewById(R.id.wind);
    TextView clouds = view.findViewById(R.id.clouds);
    TextView date = view.findViewById(R.id.date);

    // A dialog rebuilt by the system has only its arguments.
    if (mDay == null) mDay = new Gson().fromJson(getArguments().getString("day"), Day.class);
    description.setText(mDay.getDescription());
    IconUtil.loadIcon(icon, mDay.getIconName());
    // The formatters take the host activity as context, so the dialog must be attached when this
    // runs.
    temp.setText(mDay.getTempMinMax(getActivity()));
    pressure.setText(mDay.getPressure(getActivity()));
    humidity.setText(mDay.getHumidity(getActivity()));
    wind.setText(mDay.getWind(getActivity()));
    clouds.setText(mDay.getClouds(getActivity()));
    // Date first, then weekday, joined by one space.
    date.setText(mDay.getDate(getActivity()) + " " + mDay.getWeekDay());

    return view;
  }
}
