/*
 * Lets the user choose an opaque RGB color for a widget's text or background, starting from the
 * color passed in the intent. Three 0–255 seek bars and a row of tappable hue swatches feed the
 * shared mRed, mGreen and mBlue fields. updateColor turns these into mColor and redraws the round
 * preview. OK writes mColor into the widget model named by the intent, saves it and redraws the
 * widget, while cancel and back close without saving.
 */
package hu.dalnelio.development.weather_appwidget.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.OnClick;

import hu.dalnelio.development.weather_appwidget.R;
import hu.dalnelio.development.weather_appwidget.db.PreferencesHelper;
import hu.dalnelio.development.weather_appwidget.model.WidgetModel;
import hu.dalnelio.development.weather_appwidget.util.ActivityUtil;
import hu.dalnelio.development.weather_appwidget.util.ViewUtil;
import hu.dalnelio.development.weather_appwidget.widget.WidgetUtil;

public class SelectColorActivity extends BaseActivity {

    /**
     * Intent flags that choose which widget color OK changes. When both are set the text color is
     * used; when neither is set, the model is saved unchanged.
     */
    private boolean mIsTextColor;
    private boolean mIsBackgroundColor;
    private int mOriginalColor;
    private WidgetModel mWidgetModel;
    /**
     * Composed by updateColor with alpha 255; this is the value OK stores.
     */
    private int mColor;
    private int mRed;
    private int mGreen;
    private int mBlue;

    private View mColorView;
    private SeekBar mRedSeekBar;
    private SeekBar mGreenSeekBar;
    private SeekBar mBlueSeekBar;
    private TextView mCancelButton;
    private TextView mOkButton;

    private TextView mRedProgress;
    private TextView mGreenProgress;
    private TextView mBlueProgress;

    private LinearLayout mColorScale;
    private LinearLayout.LayoutParams mColorParams;
    private LinearLayout.LayoutParams mSeparatorParams;

    @Override
    int getLayout() {
        return R.layout.color_picker_layout;
    }

    @Override
    RelativeLayout getBannerContainer() {
        return findViewById(R.id.banner_container);
    }

    @Override
    String getBannerId() {
        return getString(R.string.banner_select_color);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getIntentExtras();
        findViews();

        // A maximum of 255 matches one color channel, so each bar's progress is the channel value
        // itself.
        mRedSeekBar.setMax(255);
        mGreenSeekBar.setMax(255);
        mBlueSeekBar.setMax(255);

        // update runs before the listeners are attached, so setProgress does not reach them here,
        // and the three labels are filled in directly below.
        update(mOriginalColor);

        mRedProgress.setText(String.valueOf(mRed));
        mGreenProgress.setText(String.valueOf(mGreen));
        mBlueProgress.setText(String.valueOf(mBlue));

        mRedSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Each bar changes only its own channel; the other two keep their current values
                // when updateColor recomposes mColor.
                mRed = progress;
                updateColor();

                mRedProgress.setText(String.valueOf(mRed));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        mGreenSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                mGreen = progress;
                updateColor();
                mGreenProgress.setText(String.valueOf(mGreen));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        mBlueSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                mBlue = progress;
                updateColor();
                mBlueProgress.setText(String.valueOf(mBlue));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        mCancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mOkButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only one of the two colors is written; the whole model is then saved and the
                // widget redrawn from it.
                if (mIsTextColor) {
                    mWidgetModel.setTextColor(mColor);
                } else if (mIsBackgroundColor) {
                    mWidgetModel.setBackgroundColor(mColor);
                }
                PreferencesHelper.getInstance(SelectColorActivity.this).saveWidgetModel(mWidgetModel);
                WidgetUtil.updateWidget(SelectColorActivity.this, mWidgetModel);
                finish();
            }
        });

        initColorScale();
    }

    /**
     * Bound to the back view by SelectColorActivity_ViewBinding; it closes without saving, like
     * cancel.
     */
    @OnClick(R.id.back) protected void onBackButtonClicked() {
        finish();
    }

    private void getIntentExtras() {
        mIsTextColor = getIntent().getBooleanExtra(ActivityUtil.EXTRA_IS_TEXT_COLOR, false);
        mIsBackgroundColor = getIntent().getBooleanExtra(ActivityUtil.EXTRA_IS_BACKGROUND_COLOR, false);
        mOriginalColor = getIntent().getIntExtra(ActivityUtil.EXTRA_COLOR, Color.WHITE);

        // Widget id 0 is used when the extra is missing.
        int widgetId = getIntent().getIntExtra(ActivityUtil.EXTRA_WIDGET_ID, 0);
        mWidgetModel = PreferencesHelper.getInstance(this).getWidgetModel(widgetId);
    }

    private void findViews() {
        mColorView = findViewById(R.id.color_view);
        mRedSeekBar = findViewById(R.id.seekbar_red);
        mGreenSeekBar = findViewById(R.id.seekbar_green);
        mBlueSeekBar = findViewById(R.id.seekbar_blue);
        mCancelButton = findViewById(R.id.cancel_button);
        mOkButton = findViewById(R.id.ok_button);
        mRedProgress = findViewById(R.id.progress_red);
        mGreenProgress = findViewById(R.id.progress_green);
        mBlueProgress = findViewById(R.id.progress_blue);
    }

    /**
     * Sets all three channels from one color; for example, swatch #FF8000 gives red 255, green 128
     * and blue 0. Once the listeners exist, moving the bars also refreshes the labels, and
     * updateColor then redraws the preview.
     */
    private void update(int color) {
        getRGB(color);
        updateSeekBars();
        updateColor();
    }

    private void getRGB(int color) {
        mRed = Color.red(color);
        mGreen = Color.green(color);
        mBlue = Color.blue(color);
    }

    private void updateColor() {
        // Alpha is forced to 255, so a translucent starting color such as 0x80FFFFFF comes out as
        // opaque white 0xFFFFFFFF.
        mColor = Color.argb(255, mRed, mGreen, mBlue);
        mColorView.setBackground(ViewUtil.createRoundDrawable(mColor));
    }

    private void updateSeekBars() {
        mRedSeekBar.setProgress(mRed);
        mGreenSeekBar.setProgress(mGreen);
        mBlueSeekBar.setProgress(mBlue);
    }

    private void initColorScale() {
        mColorScale = findViewById(R.id.color_scale);
        // Separators get weight 1 and swatches weight 2. With 13 separators and 12 swatches the
        // row totals 37, so each swatch takes 2/37 of the width and each separator 1/37. One
        // LayoutParams object is shared by all separators and another by all swatches.
        mSeparatorParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
        mSeparatorParams.weight = 1f;

        mColorParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
        mColorParams.weight = 2;

        // The swatches run around the hue circle in 30-degree steps starting from red, each split
        // from the next by a separator drawable.
        addSeparator(R.drawable.separator_1);
        addColor("#FF0000");
        addSeparator(R.drawable.separator_2);
        addColor("#FF8000");
        addSeparator(R.drawable.separator_3);
        addColor("#FFFF00");
        addSeparator(R.drawable.separator_4);
        addColor("#80FF00");
        addSeparator(R.drawable.separator_5);
        addColor("#00FF00");
        addSeparator(R.drawable.separator_6);
        addColor("#00FF80");
        addSeparator(R.drawable.separator_1);
        addColor("#00FFFF");
        addSeparator(R.drawable.separator_2);
        addColor("#0080FF");
        addSeparator(R.drawable.separator_3);
        addColor("#0000FF");
        addSeparator(R.drawable.separator_4);
        addColor("#8000FF");
        addSeparator(R.drawable.separator_5);
        addColor("#FF00FF");
        addSeparator(R.drawable.separator_6);
        addColor("#FF0080");
        addSeparator(R.drawable.separator_6);
    }

    private void addSeparator(int drawable) {
        View separator = new View(this);
        // The separator shows its drawable as a strip between swatches.
        separator.setBackgroundResource(drawable);
        separator.setLayoutParams(mSeparatorParams);
        mColorScale.addView(separator);
    }

    private void addColor(String hexColor) {
        final int color = Color.parseColor(hexColor);
        View colorView = new View(this);
        colorView.setLayoutParams(mColorParams);
        colorView.setBackgroundColor(color);
        mColorScale.addView(colorView);
        colorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping a swatch replaces all three channels at once through update, moving the
                // bars to match.
                update(color);
            }
        });
    }
}
