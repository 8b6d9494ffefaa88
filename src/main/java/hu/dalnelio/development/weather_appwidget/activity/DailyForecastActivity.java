/*
 * Shows a daily forecast for the city passed in the launching intent, both as a list and as a
 * diagram. After the base class has inflated the layout and bound mRecyclerView, onCreate looks up
 * the diagram and the coordinator layout, attaches the adapter and starts the download. The
 * response is parsed from JSON and handed to update, which fills both views from the same list of
 * days.
 */
package hu.dalnelio.development.weather_appwidget.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;

import hu.dalnelio.development.weather_appwidget.R;
import hu.dalnelio.development.weather_appwidget.adapter.DailyForecastAdapter;
import hu.dalnelio.development.weather_appwidget.constants.IntentKeys;
import hu.dalnelio.development.weather_appwidget.model.City;
import hu.dalnelio.development.weather_appwidget.model.DiagramItem;
import hu.dalnelio.development.weather_appwidget.model.api_model.Day;
import hu.dalnelio.development.weather_appwidget.model.api_model.Forecast16Days;
import hu.dalnelio.development.weather_appwidget.networking.WeatherApiUtil;
import hu.dalnelio.development.weather_appwidget.view.DiagramView;

import java.util.List;

public class DailyForecastActivity extends BaseActivity {

    @BindView(R.id.recycler_view)
    protected RecyclerView mRecyclerView;
    private DailyForecastAdapter mAdapter;
    private DiagramView mDiagramView;
    private long mCityId;
    private CoordinatorLayout mCoordinatorLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        mDiagramView = findViewById(R.id.diagram);
        mDiagramView.setDiagramType(DiagramView.DiagramType.DAILY);

        // Only update changes this layout's visibility, making it visible once a forecast is
        // shown.
        mCoordinatorLayout = findViewById(R.id.coordinator_layout);

        mAdapter = new DailyForecastAdapter(this, new DailyForecastAdapter.SelectListener() {
            @Override
            public void onItemSelected(Day day) {

            }
        });
        mRecyclerView.setAdapter(mAdapter);
        // A missing city extra yields null, which downloadData treats as nothing to load, so the
        // screen gets no data.
        downloadData(getIntent().getParcelableExtra(IntentKeys.CITY));
    }

    @Override
    int getLayout() {
        return R.layout.activity_daily_forecast;
    }

    @Override
    RelativeLayout getBannerContainer() {
        return findViewById(R.id.banner_container);
    }

    @Override
    String getBannerId() {
        return this.getString(R.string.banner_daily_forecast);
    }

    @OnClick(R.id.back)
    protected void onBackButtonClicked() {
        finish();
    }

    private void downloadData(City city) {
        if (city == null)
            return;

        // Nothing happens on an error, on a null response, or when Gson parses the response to
        // null. The list inside a parsed forecast is passed on as is.
        WeatherApiUtil.forecastDaily(this, city.getId(), ((error, response) -> {
            if (error == null && response != null) {
                Forecast16Days daysWeather = new Gson().fromJson(response, Forecast16Days.class);
                if (daysWeather != null)
                    update(daysWeather.getList());
            }
        }));
    }

    /**
     * Refreshes the list and the diagram with the same days. The adapter is created here if
     * onCreate has not set it, with a listener that does nothing on selection.
     */
    public void update(List<Day> dailyForecastList) {
        mCoordinatorLayout.setVisibility(View.VISIBLE);

        if (mAdapter == null) {
            mAdapter = new DailyForecastAdapter(this, new DailyForecastAdapter.SelectListener() {
                @Override
                public void onItemSelected(Day day) {

                }
            });
        }
        mAdapter.update(dailyForecastList);
        mDiagramView.setDiagramItemList(DiagramItem.createDiagramItemsForDailyForecast(this, dailyForecastList));
    }
}
