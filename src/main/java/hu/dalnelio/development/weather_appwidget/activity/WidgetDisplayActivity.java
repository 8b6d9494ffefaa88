/*
 * Previews a single home-screen widget and lets the user pick its text and background colours.
 * onCreate reads the widget id from the intent and finds the preview views. It fills the preview
 * with a sunny sample icon set and wires the colour buttons to the colour activities. onResume
 * reloads that widget's model from PreferencesHelper and repaints the preview and the two colour
 * swatches. Returning from a colour activity therefore shows the new colours. The last-update and
 * forecast checkboxes only show or hide parts of the preview.
 */
package hu.dalnelio.development.weather_appwidget.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.OnClick;

import hu.dalnelio.development.weather_appwidget.R;
import hu.dalnelio.development.weather_appwidget.db.PreferencesHelper;
import hu.dalnelio.development.weather_appwidget.firebase.Constants;
import hu.dalnelio.development.weather_appwidget.firebase.FirebaseUtil;
import hu.dalnelio.development.weather_appwidget.model.WidgetModel;
import hu.dalnelio.development.weather_appwidget.util.ActivityUtil;
import hu.dalnelio.development.weather_appwidget.util.DateTimeUtil;
import hu.dalnelio.development.weather_appwidget.util.UnitsFormatUtil;
import hu.dalnelio.development.weather_appwidget.util.ViewUtil;

public class WidgetDisplayActivity extends BaseActivity {
    CheckBox mCurrentTimeCheckbox;
    CheckBox mLastUpdateCheckbox;
    CheckBox mForecastCheckbox;
    View mTextColorButton;
    View mBackgroundColorButton;
    RelativeLayout mWidgetBody;
    LinearLayout mWidgetHeader;
    TextView mWidgetLastUpdateTextView;
    ViewGroup mForecastLayout;
    ImageView mHorizontalSeparator;
    ImageView mSettingsIcon;
    ImageView mRefreshIcon;
    private ImageView mWeatherIcon;
    private ImageView mForecastIcon1;
    private ImageView mForecastIcon2;
    private ImageView mForecastIcon3;
    private ImageView mForecastIcon4;
    private ImageView mHeaderVerticalSeparator;
    private ImageView mHeaderHorizontalSeparator;
    /**
     * Null until the first onResume; the colour button listeners and updateTextColor dereference
     * it, so they rely on onResume having run.
     */
    private WidgetModel mWidgetModel;
    /**
     * Read from the intent, -1 when the extra is missing. It is used to load the model and is
     * passed on to the colour activities.
     */
    private int mWidgetId;

    @Override
    int getLayout() {
        return R.layout.activity_widget_display;
    }

    @Override
    RelativeLayout getBannerContainer() {
        return findViewById(R.id.banner_container);
    }

    @Override
    String getBannerId() {
        return getString(R.string.banner_widget_settings);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FirebaseUtil.getInstance(this).logScreen(Constants.Screen.WIDGET_DISPLAY);

        mWidgetId = getIntent().getIntExtra(ActivityUtil.EXTRA_WIDGET_ID, -1);

        mTextColorButton = findViewById(R.id.text_color);
        mTextColorButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The colour activity receives the current text colour and the widget id, so it
                // can start from that colour and store the result for this widget.
                ActivityUtil.startColorActivityForText(WidgetDisplayActivity.this, mWidgetModel.getTextColor(), mWidgetId);
            }
        });
        mBackgroundColorButton = findViewById(R.id.background_color);
        mBackgroundColorButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityUtil.startColorActivityForBackground(WidgetDisplayActivity.this, mWidgetModel.getBackgroundColor(), mWidgetId);
            }
        });

        initCheckBoxes();
        // initWidget must run in onCreate because onResume's repaint uses the views that
        // findWidgetViews assigns.
        initWidget();
        setCheckboxListeners();
    }

    @Override
    protected void onResume() {
        super.onResume();
        PreferencesHelper preferencesHelper = PreferencesHelper.getInstance(this);
        // The model is reloaded on every resume rather than kept, so a colour saved by a colour
        // activity is picked up when this screen returns.
        mWidgetModel = preferencesHelper.getWidgetModel(mWidgetId);
        updateTextColor();
        updateBackgroundColor();
    }

    @OnClick(R.id.back)
    protected void onBackButtonClicked() {
        finish();
    }

    /**
     * Applies one colour to the round swatch, every sample text, the settings, refresh, weather
     * and forecast icons, and all three separators.
     */
    private void updateTextColor() {
        int textColor = mWidgetModel.getTextColor();
        mTextColorButton.setBackground(ViewUtil.createRoundDrawable(textColor));
        setWidgetTexts(textColor);
        ViewUtil.colorIcon(mSettingsIcon, textColor);
        ViewUtil.colorIcon(mRefreshIcon, textColor);
        ViewUtil.colorIcon(mWeatherIcon, textColor);
        ViewUtil.colorIcon(mForecastIcon1, textColor);
        ViewUtil.colorIcon(mForecastIcon2, textColor);
        ViewUtil.colorIcon(mForecastIcon3, textColor);
        ViewUtil.colorIcon(mForecastIcon4, textColor);
        mHeaderVerticalSeparator.setBackgroundColor(textColor);
        mHeaderHorizontalSeparator.setBackgroundColor(textColor);
        mHorizontalSeparator.setBackgroundColor(textColor);
    }

    /**
     * Paints the background swatch and passes the colour to ViewUtil for the preview header and
     * body.
     */
    private void updateBackgroundColor() {
        int backgroundColor = mWidgetModel.getBackgroundColor();
        mBackgroundColorButton.setBackground(ViewUtil.createRoundDrawable(backgroundColor));
        ViewUtil.setWidgetHeaderColor(backgroundColor, mWidgetHeader);
        ViewUtil.setWidgetBodyColor(backgroundColor, mWidgetBody);
    }

    private void findCheckboxes() {
        mCurrentTimeCheckbox = findViewById(R.id.current_time_checkbox);
        mLastUpdateCheckbox = findViewById(R.id.last_update_checkbox);
        mForecastCheckbox = findViewById(R.id.forecast_checkbox);
    }

    /**
     * The four forecast icon fields map to ids icon_0 to icon_3, so mForecastIcon1 is icon_0.
     */
    private void findWidgetViews() {
        mWidgetLastUpdateTextView = findViewById(R.id.update);
        mForecastLayout = findViewById(R.id.forecast_layout);
        mHorizontalSeparator = findViewById(R.id.horizontal_separator);
        mWidgetHeader = findViewById(R.id.widget_header);
        mWidgetBody = findViewById(R.id.content_layout);
        mSettingsIcon = findViewById(R.id.settings);
        mRefreshIcon = findViewById(R.id.iv_refresh);
        mWeatherIcon = findViewById(R.id.weather_icon);
        mForecastIcon1 = findViewById(R.id.icon_0);
        mForecastIcon2 = findViewById(R.id.icon_1);
        mForecastIcon3 = findViewById(R.id.icon_2);
        mForecastIcon4 = findViewById(R.id.icon_3);
        mHeaderVerticalSeparator = findViewById(R.id.header_vertical_separator);
        mHeaderHorizontalSeparator = findViewById(R.id.line_horizontal);
    }

    private void initCheckBoxes() {
        findCheckboxes();
        PreferencesHelper.getInstance(WidgetDisplayActivity.this);
    }


    private void initWidget() {
        findWidgetViews();
        setDefaultWidgetValues();
        PreferencesHelper.getInstance(WidgetDisplayActivity.this);
    }

    /**
     * Every icon starts as the sunny drawable; the main icon gets 10 dp of padding on each side,
     * converted to pixels for this screen's density.
     */
    private void setDefaultWidgetValues() {
        mWeatherIcon.setImageResource(R.drawable.ic_wb_sunny_white_48dp);
        int padding = ViewUtil.dpToPx(this, 10);
        mWeatherIcon.setPadding(padding, padding, padding, padding);
        mForecastIcon1.setImageResource(R.drawable.ic_wb_sunny_white_48dp);
        mForecastIcon2.setImageResource(R.drawable.ic_wb_sunny_white_48dp);
        mForecastIcon3.setImageResource(R.drawable.ic_wb_sunny_white_48dp);
        mForecastIcon4.setImageResource(R.drawable.ic_wb_sunny_white_48dp);
    }

    /**
     * Fills the preview with fixed sample values; only the city name comes from the model.
     * Temperatures are the sample number plus UnitsFormatUtil's unit string, giving "20 " followed
     * by that unit. Each call looks the text views up again with findViewById.
     */
    private void setWidgetTexts(int textColor) {
        mWidgetLastUpdateTextView.setText(DateTimeUtil.getCurrentDate(this) + " 10:00");
        mWidgetLastUpdateTextView.setTextColor(textColor);
        TextView tv_town = findViewById(R.id.tv_town);
        tv_town.setText(mWidgetModel.getCity().getName());
        tv_town.setTextColor(textColor);
        TextView tv_temp = findViewById(R.id.tv_temp);
        tv_temp.setText("20 " + (UnitsFormatUtil.getTemperatureUnitString(this)));
        tv_temp.setTextColor(textColor);
        TextView tv_text = findViewById(R.id.tv_text);
        tv_text.setText("sunny\nclear sky");
        tv_text.setTextColor(textColor);
        TextView hour_0 = findViewById(R.id.hour_0);
        hour_0.setText("10:00");
        hour_0.setTextColor(textColor);
        TextView hour_1 = findViewById(R.id.hour_1);
        hour_1.setText("13:00");
        hour_1.setTextColor(textColor);
        TextView hour_2 = findViewById(R.id.hour_2);
        hour_2.setText("16:00");
        hour_2.setTextColor(textColor);
        TextView hour_3 = findViewById(R.id.hour_3);
        hour_3.setText("19:00");
        hour_3.setTextColor(textColor);
        TextView temp_0 = findViewById(R.id.temp_0);
        temp_0.setText("22" + " " + UnitsFormatUtil.getTemperatureUnitString(this));
        temp_0.setTextColor(textColor);
        TextView temp_1 = findViewById(R.id.temp_1);
        temp_1.setText("24" + " " + UnitsFormatUtil.getTemperatureUnitString(this));
        temp_1.setTextColor(textColor);
        TextView temp_2 = findViewById(R.id.temp_2);
        temp_2.setText("20" + " " + UnitsFormatUtil.getTemperatureUnitString(this));
        temp_2.setTextColor(textColor);
        TextView temp_3 = findViewById(R.id.temp_3);
        temp_3.setText("19" + " " + UnitsFormatUtil.getTemperatureUnitString(this));
        temp_3.setTextColor(textColor);
    }

    /**
     * Uses GONE rather than INVISIBLE, so a hidden part also gives up its space in the layout.
     */
    private void updateVisibility(View view, boolean isVisible) {
        int visibility = View.GONE;
        if (isVisible) {
            visibility = View.VISIBLE;
        }
        view.setVisibility(visibility);
    }


    private void setCheckboxListeners() {

        mCurrentTimeCheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

            }
        });

        mLastUpdateCheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Shows or hides the last-update text in this preview only; nothing is saved here.
                updateVisibility(mWidgetLastUpdateTextView, isChecked);
            }
        });

        mForecastCheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The separator and the forecast row are toggled together, so the preview shows no
                // separator without a forecast below it.
                updateVisibility(mHorizontalSeparator, isChecked);
                updateVisibility(mForecastLayout, isChecked);
            }
        });
    }
}
