/*
 * Shows the app settings screen and saves each choice to the PreferencesHelper singleton the
 * moment the user makes it. onCreate wires the back arrow and fills the units, date and time
 * spinners from stored values. It then sets the two checkboxes and the theme spinner from stored
 * values. Checkboxes get their stored state before their listeners are attached. A theme change is
 * saved and then relaunches this screen through restartActivity.
 */
package hu.dalnelio.development.weather_appwidget.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import butterknife.BindView;

import hu.dalnelio.development.weather_appwidget.R;
import hu.dalnelio.development.weather_appwidget.constants.Themes;
import hu.dalnelio.development.weather_appwidget.db.PreferencesHelper;
import hu.dalnelio.development.weather_appwidget.networking.WeatherApiUtil;

import java.util.ArrayList;

public class SettingsActivity  extends BaseActivity {
    /**
     * Assigned by SettingsActivity_ViewBinding; onCreate reads it right after super.onCreate, so
     * the binding has to be in place by then.
     */
    @BindView(R.id.theme_spinner)
    protected Spinner mThemeSpinner;
    /**
     * Both checkbox fields stay null until findCheckboxes runs inside initCheckBoxes, and
     * setCheckboxListeners dereferences them.
     */
    CheckBox mAutomaticUpdateCheckbox;
    CheckBox mMobileDataCheckbox;

    @Override
    int getLayout() {
        return R.layout.activity_settings;
    }

    @Override
    RelativeLayout getBannerContainer() {
        return findViewById(R.id.banner_container);
    }

    @Override
    String getBannerId() {
        return getString(R.string.banner_settings);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final ImageView back = findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        initUnitsFormatSpinner();
        initDateSpinner();
        initTimeSpinner();
        // initCheckBoxes sets the stored checked state before setCheckboxListeners attaches
        // listeners, so loading the values does not write them straight back.
        initCheckBoxes();
        setCheckboxListeners();

        // The order of this list fixes the spinner positions; the same list turns the stored theme
        // into a position and a selected position back into a theme name.
        final ArrayList<String> themes = new ArrayList<>();
        themes.add(Themes.RED);
        themes.add(Themes.PINK);
        themes.add(Themes.PURPLE);
        themes.add(Themes.DEEP_PURPLE);
        themes.add(Themes.INDIGO);
        themes.add(Themes.BLUE);
        themes.add(Themes.BLACK);

        ArrayAdapter spinnerAdapter = new ArrayAdapter(this, R.layout.spinner_item, themes);
        spinnerAdapter.setDropDownViewResource(R.layout.spinner_item);
        mThemeSpinner.setAdapter(spinnerAdapter);

        // Linear search for the stored theme; if it matches no entry, the position stays 0 (RED).
        // For example, a stored BLUE ends the loop at index 5.
        String theme = PreferencesHelper.getInstance(this).getTheme();
        int theme_position = 0;
        for (int i = 0; i < themes.size(); ++i) {
            if (themes.get(i).equals(theme)) {
                theme_position = i;
                break;
            }
        }

        mThemeSpinner.setSelection(theme_position);

        mThemeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view,
                                       int position, long id) {
                // Only a theme that differs from the stored one is saved and triggers a restart. A
                // report of the already stored theme, such as one following the initial
                // setSelection, does nothing, so the restart cannot repeat endlessly.
                if (!PreferencesHelper.getInstance(SettingsActivity.this).getTheme().equals(themes.get(position))) {
                    PreferencesHelper.getInstance(SettingsActivity.this).setTheme(themes.get(position));
                    restartActivity();
                }
            }

            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    /**
     * Converts the stored units name to a spinner position with getUnitsPositionByName, and each
     * selection back to a name with getUnitsNameByPosition, saving it at once.
     */
    private void initUnitsFormatSpinner() {
        final Spinner spinner = findViewById(R.id.spinner);
        ArrayAdapter spinnerAdapter = new ArrayAdapter(this, R.layout.spinner_item, getResources().getStringArray(R.array.units));
        spinnerAdapter.setDropDownViewResource(R.layout.spinner_item);
        spinner.setAdapter(spinnerAdapter);
        spinner.setSelection(getUnitsPositionByName(PreferencesHelper.getInstance(this).getUnits()));

        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view,
                                       int position, long id) {
                String unitsName = getUnitsNameByPosition(position);
                PreferencesHelper.getInstance(SettingsActivity.this).saveUnits(unitsName);
            }

            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    /**
     * The date format is stored as the raw spinner position, so the order of R.array.dates decides
     * what each stored number means.
     */
    private void initDateSpinner() {
        final Spinner spinner = findViewById(R.id.date_spinner);
        ArrayAdapter spinnerAdapter = new ArrayAdapter(this, R.layout.spinner_item, getResources().getStringArray(R.array.dates));
        spinnerAdapter.setDropDownViewResource(R.layout.spinner_item);
        spinner.setAdapter(spinnerAdapter);

        int position = PreferencesHelper.getInstance(this).getDateFormat();
        spinner.setSelection(position);

        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view,
                                       int position, long id) {
                PreferencesHelper.getInstance(SettingsActivity.this).saveDateFormat(position);
            }

            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    /**
     * Like the date spinner, the stored time format is the spinner position within R.array.times.
     */
    private void initTimeSpinner() {
        final Spinner spinner = findViewById(R.id.time_spinner);
        ArrayAdapter spinnerAdapter = new ArrayAdapter(this, R.layout.spinner_item, getResources().getStringArray(R.array.times));
        spinnerAdapter.setDropDownViewResource(R.layout.spinner_item);
        spinner.setAdapter(spinnerAdapter);

        int position = PreferencesHelper.getInstance(this).getTimeFormat();
        spinner.setSelection(position);

        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view,
                                       int position, long id) {
                PreferencesHelper.getInstance(SettingsActivity.this).saveTimeFormat(position);
            }

            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    /**
     * Positions index R.array.units, so this switch and that array must keep the same order. Any
     * position other than 1 or 2 falls through to METRIC.
     */
    public String getUnitsNameByPosition(int position) {
        switch (position) {
            case 0:
            default:
                return WeatherApiUtil.Units.METRIC;
            case 1:
                return WeatherApiUtil.Units.IMPERIAL;
            case 2:
                return WeatherApiUtil.Units.STANDARD;
        }
    }

    /**
     * Inverse of getUnitsNameByPosition: IMPERIAL gives 1, and getUnitsNameByPosition(1) gives
     * IMPERIAL again. An unknown name gives 0, like METRIC. A null name throws
     * NullPointerException, because switch on a String dereferences it.
     */
    public int getUnitsPositionByName(String name) {
        switch (name) {
            case WeatherApiUtil.Units.METRIC:
            default:
                return 0;
            case WeatherApiUtil.Units.IMPERIAL:
                return 1;
            case WeatherApiUtil.Units.STANDARD:
                return 2;
        }
    }

    private void findCheckboxes() {
        mAutomaticUpdateCheckbox = findViewById(R.id.automatic_update_checkbox);
        mMobileDataCheckbox = findViewById(R.id.mobile_data_checkbox);
    }

    /**
     * Has to run before setCheckboxListeners, which uses the fields findCheckboxes assigns here.
     */
    private void initCheckBoxes() {
        findCheckboxes();
        PreferencesHelper preferencesHelper = PreferencesHelper.getInstance(SettingsActivity.this);
        mAutomaticUpdateCheckbox.setChecked(preferencesHelper.isAutomaticUpdateEnabled());
        mMobileDataCheckbox.setChecked(preferencesHelper.isMobileDataUsageEnabled());
    }

    /**
     * Each toggle is persisted immediately; there is no separate save step.
     */
    private void setCheckboxListeners() {
        mAutomaticUpdateCheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                PreferencesHelper.getInstance(SettingsActivity.this).setAutomaticUpdateEnabled(isChecked);
            }
        });

        mMobileDataCheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                PreferencesHelper.getInstance(SettingsActivity.this).setMobileDataUsageEnabled(isChecked);
            }
        });
    }

    /**
     * Starts a fresh SettingsActivity before finishing this one, so onCreate runs again and reads
     * the newly saved theme.
     */
    private void restartActivity() {
        startActivity(new Intent(this, SettingsActivity.class));
        finish();
    }
}
