/*
 * Shows an hourly forecast for the city from the launching intent, both as a list and as an hourly
 * diagram. Both views are bound by the base class's onCreate, so this onCreate only attaches the
 * adapter, sets the diagram type and starts the download. The JSON response is parsed into
 * ForecastHours and given to updateUi, which feeds the same list to the adapter and the diagram.
 */
package hu.dalnelio.development.weather_appwidget.activity;

import android.os.Bundle;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;

import hu.dalnelio.development.weather_appwidget.R;
import hu.dalnelio.development.weather_appwidget.adapter.HourlyForecastAdapter;
import hu.dalnelio.development.weather_appwidget.constants.IntentKeys;
import hu.dalnelio.development.weather_appwidget.model.City;
import hu.dalnelio.development.weather_appwidget.model.CurrentWeather;
import hu.dalnelio.development.weather_appwidget.model.DiagramItem;
import hu.dalnelio.development.weather_appwidget.model.ForecastHours;
import hu.dalnelio.development.weather_appwidget.networking.WeatherApiUtil;
import hu.dalnelio.development.weather_appwidget.view.DiagramView;

public class HourlyForecastActivity extends BaseActivity {

    @BindView(R.id.diagram)
    protected DiagramView mDiagramView;
    @BindView(R.id.recycler_view)
    protected RecyclerView recyclerView;

    private HourlyForecastAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // super.onCreate must come first: it inflates the layout and fills mDiagramView and
        // recyclerView, which are null until then.
        super.onCreate(savedInstanceState);

        adapter = new HourlyForecastAdapter(this, new HourlyForecastAdapter.SelectListener() {
            @Override
            public void onItemSelected(CurrentWeather cw) {
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        // The diagram type is set before the download starts, ahead of any setDiagramItemList
        // call.
        mDiagramView.setDiagramType(DiagramView.DiagramType.HOURLY);
        City city = getIntent().getParcelableExtra(IntentKeys.CITY);
        downloadHourlyForecast(city);
    }

    @Override
    int getLayout() {
        return R.layout.activity_hourly_forecast;
    }

    @Override
    RelativeLayout getBannerContainer() {
        return findViewById(R.id.banner_container);
    }

    @Override
    String getBannerId() {
        return this.getString(R.string.banner_hourly_forecast);
    }

    @OnClick(R.id.back)
    protected void onBackButtonClicked() {
        finish();
    }

    /**
     * A null city sends no request. An error or a null response is ignored, while a response that
     * Gson parses to null reaches updateUi, which returns early for it.
     */
    private void downloadHourlyForecast(City city) {
        if (city == null)
            return;

        WeatherApiUtil.forecastHours(this, city.getId(), ((error, response) -> {
            if (error == null && response != null) {
                ForecastHours fh = new Gson().fromJson(response, ForecastHours.class);
                updateUi(fh);
            }
        }));
    }

    /**
     * A null forecast or an absent or empty list leaves both the adapter and the diagram unchanged.
     */
    private void updateUi(ForecastHours fh) {
        if (fh == null || fh.list == null || fh.list.isEmpty())
            return;

        adapter.update(fh.list);
        mDiagramView.setDiagramItemList(DiagramItem.createDiagramItemsForHourlyForecast(this, fh.list));
    }
}
