/*
 * Lets the user pick a city, either from the saved list shown on open or from the results of a
 * weather API city search run while typing or on request. A picked city is either written into the
 * widget named by the launching intent, which is then saved and redrawn, or handed back to the
 * caller as the activity result. startSearching and finishSearching bracket every request. The
 * first cancels earlier requests and shows progress; the second cancels leftovers, hides progress
 * and resets the search button by the three-character rule.
 */
package hu.dalnelio.development.weather_appwidget.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.ion.Ion;

import hu.dalnelio.development.weather_appwidget.R;
import hu.dalnelio.development.weather_appwidget.adapter.CityAdapter;
import hu.dalnelio.development.weather_appwidget.constants.IntentKeys;
import hu.dalnelio.development.weather_appwidget.db.PreferencesHelper;
import hu.dalnelio.development.weather_appwidget.firebase.Constants;
import hu.dalnelio.development.weather_appwidget.firebase.FirebaseUtil;
import hu.dalnelio.development.weather_appwidget.model.City;
import hu.dalnelio.development.weather_appwidget.model.WidgetModel;
import hu.dalnelio.development.weather_appwidget.networking.WeatherApiUtil;
import hu.dalnelio.development.weather_appwidget.view.ProgressBar;
import hu.dalnelio.development.weather_appwidget.widget.WidgetUtil;

import java.util.ArrayList;
import java.util.List;

public class SelectCityActivity extends BaseActivity {
    private EditText mEditText;
    private ImageView mSearchButton;
    private CityAdapter mCityAdapter;
    private ProgressBar mProgressBar;
    private RecyclerView mRecyclerView;

    @Override
    int getLayout() {
        return R.layout.activity_select_city;
    }

    @Override
    RelativeLayout getBannerContainer() {
        return findViewById(R.id.ad_container);
    }

    @Override
    String getBannerId() {
        return getString(R.string.banner_select_city);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FirebaseUtil.getInstance(this).logScreen(Constants.Screen.SEARCH);

        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        mEditText = findViewById(R.id.editText);
        mSearchButton = findViewById(R.id.searchImageView);
        mRecyclerView = findViewById(R.id.recyclerView);
        mProgressBar = findViewById(R.id.progressBar);
        mProgressBar.setProgressColor(ProgressBar.ProgressColor.DARK);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mCityAdapter = new CityAdapter(this, new CityAdapter.SelectListener() {
            @Override
            public void onCitySelected(City city) {
                // -1 marks a launch with no widget id; in that case the city goes back through
                // setResult instead of changing a widget.
                int widgetId = getIntent().getIntExtra(IntentKeys.WIDGET_ID, -1);

                if (widgetId != -1) {
                    WidgetModel model = PreferencesHelper.getInstance(SelectCityActivity.this)
                            .getWidgetModel(widgetId);
                    // If no model is stored for that id, nothing is saved and the activity stays
                    // open.
                    if (model != null) {
                        model.setCity(city);
                        PreferencesHelper.getInstance(SelectCityActivity.this).saveWidgetModel(model);

                        WidgetUtil.updateWidget(SelectCityActivity.this, model);
                        finish();
                    }
                } else {
                    Intent intent = new Intent();
                    intent.putExtra(IntentKeys.CITY, city);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }

            @Override
            public void onLongClicked(City city) {
            }
        });
        mCityAdapter.setSelectMode(true);
        // The saved city list is shown until a search returns; search results then replace it in
        // the same adapter.
        List<City> cityList = PreferencesHelper.getInstance(this).getCityList();

        mCityAdapter.update(cityList);
        mRecyclerView.setAdapter(mCityAdapter);

        mSearchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search(false);
            }
        });

        // The button starts disabled. afterTextChanged and finishSearching enable it only when the
        // text has at least three characters.
        mSearchButton.setEnabled(false);

        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Every edit that leaves three or more characters re-runs the search as auto, so
                // an empty result shows no toast. For example, typing "Bud" starts a search, and
                // the next "a" cancels it and starts one for "Buda".
                mSearchButton.setEnabled(3 <= editable.length());
                if (3 <= editable.length()) {
                    search(true);
                }
            }
        });

        mEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                // The search key is reported as handled even when the text is too short to search,
                // so the keyboard's default action does not run.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (3 <= mEditText.getText().length()) {
                        search(false);
                    }
                    handled = true;
                }
                return handled;
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Leaving the screen cancels any pending request and hides the progress bar.
        finishSearching();
    }

    private void search(boolean auto) {
        String query = mEditText.getText().toString();
        // startSearching cancels any earlier search, disables the button and shows progress until
        // finishSearching runs.
        if (TextUtils.isEmpty(query)) return;

        startSearching();

        WeatherApiUtil.findCity(this, query, new FutureCallback<JsonObject>() {
            @Override
            public void onCompleted(Exception e, JsonObject jsonObject) {
                // On an error, a cancelled search's too, a null body or no "list" field, the current
                // list is left as it is and the search ends.
                if (e != null || jsonObject == null || !jsonObject.has("list")) {
                    finishSearching();
                    return;
                }

                List<City> cities = new ArrayList<>();
                JsonArray array = jsonObject.getAsJsonArray("list");

                // A manual search with no matches shows a toast. Auto or not, the empty list still
                // reaches update below and clears the shown cities.
                if (array.size() == 0 && !auto) {
                    showNotFoundMessage();
                }

                for (JsonElement itemElement : array) {
                    JsonObject item = itemElement.getAsJsonObject();
                    // Gson fills whatever City fields match top-level keys. Lat, lon and country
                    // sit in the nested coord and sys objects, so they are copied by hand, and
                    // each item must carry coord.lat, coord.lon and sys.country because they are
                    // read without checks.
                    City city = new Gson().fromJson(itemElement, City.class);

                    JsonElement coordElement = item.get("coord");
                    city.setLat(coordElement.getAsJsonObject().get("lat").getAsDouble());
                    city.setLon(coordElement.getAsJsonObject().get("lon").getAsDouble());
                    city.setCountry(item.get("sys").getAsJsonObject().get("country").getAsString());

                    cities.add(city);
                }

                mCityAdapter.update(cities);
                finishSearching();
            }
        });
    }

    private void showNotFoundMessage() {
        Toast.makeText(SelectCityActivity.this, getString(R.string.msg_city_not_found),
                Toast.LENGTH_SHORT).show();
    }

    private void startSearching() {
        // Requests in this activity's Ion group are cancelled before each new search starts.
        Ion.getDefault(SelectCityActivity.this).cancelAll(SelectCityActivity.this);
        mSearchButton.setEnabled(false);
        mProgressBar.show();
    }

    private void finishSearching() {
        Ion.getDefault(SelectCityActivity.this).cancelAll(SelectCityActivity.this);
        // Same three-character rule as afterTextChanged, so the button matches the current text
        // whether the search succeeded, failed or was cancelled.
        mSearchButton.setEnabled(3 <= mEditText.getText().length());
        mProgressBar.hide();
    }

    private void hideKeyboard() {
        View view = this.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(
                    Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
