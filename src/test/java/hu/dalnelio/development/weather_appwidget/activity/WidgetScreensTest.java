/*
 * Tests the widget configuration screens. The display screen previews the widget's saved colours,
 * toggles parts of the preview and opens the colour picker with the current colour and a flag for
 * which colour it edits. The select-colour screen keeps its sliders, swatches and preview in step;
 * OK saves and redraws the widget, while cancel and back save nothing. addWidget, shared with
 * WidgetsTest, gives a widget id that every screen receives as "widget_id".
 */
package hu.dalnelio.development.weather_appwidget.activity;

import static hu.dalnelio.development.weather_appwidget.widget.WidgetsTest.addWidget;
import static hu.dalnelio.development.weather_appwidget.TestEnv.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import hu.dalnelio.development.weather_appwidget.R;
import hu.dalnelio.development.weather_appwidget.TestEnv;
import hu.dalnelio.development.weather_appwidget.db.PreferencesHelper;
import hu.dalnelio.development.weather_appwidget.model.WidgetModel;
import hu.dalnelio.development.weather_appwidget.widget.WidgetLarge;

/** Widget display and select colour. */
@RunWith(RobolectricTestRunner.class)
public class WidgetScreensTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * The preview header's colour is read from its GradientDrawable colour state list. The placed
     * widget's header is read later as a ColorDrawable.
     */
    private static int header(View root) {
        return ((GradientDrawable) root.findViewById(R.id.widget_header).getBackground()).getColor().getDefaultColor();
    }

    @Test
    public void displayPreviewsInTheWidgetsColoursTogglesPartsAndOpensColourPickers() {
        int id = addWidget(WidgetLarge.class, R.layout.widget_large, R.id.temp_3);
        Intent intent = new Intent(app, WidgetDisplayActivity.class).putExtra("widget_id", id);
        ActivityController<WidgetDisplayActivity> controller = Robolectric.buildActivity(WidgetDisplayActivity.class, intent).setup();
        WidgetDisplayActivity display = controller.get();
        View root = display.getWindow().getDecorView();

        assertEquals("London", text(root, R.id.tv_town));
        // A newly added widget's model gives white text and a blue header.
        assertEquals(Color.WHITE, ((TextView) root.findViewById(R.id.tv_temp)).getCurrentTextColor());
        assertEquals(app.getColor(R.color.blue), header(root));

        ((CheckBox) root.findViewById(R.id.last_update_checkbox)).setChecked(false);
        ((CheckBox) root.findViewById(R.id.forecast_checkbox)).setChecked(false);
        // Unchecking the forecast hides the forecast layout and also the separator. Checking it
        // again shows the layout.
        assertEquals(View.GONE, root.findViewById(R.id.update).getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.forecast_layout).getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.horizontal_separator).getVisibility());
        ((CheckBox) root.findViewById(R.id.forecast_checkbox)).setChecked(true);
        assertEquals(View.VISIBLE, root.findViewById(R.id.forecast_layout).getVisibility());

        root.findViewById(R.id.text_color).performClick();
        Intent text = shadowOf(display).getNextStartedActivity();
        assertEquals(SelectColorActivity.class.getName(), text.getComponent().getClassName());
        // Defaults of 0 and -1 make a missing extra fail the checks rather than pass by chance.
        assertEquals(Color.WHITE, text.getIntExtra("color", 0));
        assertTrue(text.getBooleanExtra("is_text_color", false));
        assertEquals(id, text.getIntExtra("widget_id", -1));
        root.findViewById(R.id.background_color).performClick();
        Intent background = shadowOf(display).getNextStartedActivity();
        assertEquals(app.getColor(R.color.blue), background.getIntExtra("color", 0));
        assertTrue(background.getBooleanExtra("is_background_color", false));

        // The model is changed in storage, not through the screen. The pause and resume that
        // follow show that the preview reads the model again on resume.
        WidgetModel model = PreferencesHelper.getInstance(app).getWidgetModel(id);
        model.setTextColor(Color.YELLOW);
        model.setBackgroundColor(Color.DKGRAY);
        PreferencesHelper.getInstance(app).saveWidgetModel(model);
        controller.pause().resume();
        assertEquals(Color.YELLOW, ((TextView) root.findViewById(R.id.tv_temp)).getCurrentTextColor());
        assertEquals(Color.DKGRAY, header(root));
    }

    @Test
    public void selectColourPreviewsSlidersAndSwatchesAndOkSavesAndRedrawsTheWidget() {
        int id = addWidget(WidgetLarge.class, R.layout.widget_large, R.id.temp_3);
        Intent intent = new Intent(app, SelectColorActivity.class).putExtra("widget_id", id)
                .putExtra("color", Color.BLUE).putExtra("is_background_color", true);
        SelectColorActivity select = Robolectric.buildActivity(SelectColorActivity.class, intent).setup().get();
        View root = select.getWindow().getDecorView();
        View preview = root.findViewById(R.id.color_view);

        // Color.BLUE puts 255 on the blue label; setting red to 100 gives rgb(100, 0, 255) in the
        // preview.
        assertEquals("255", text(root, R.id.progress_blue));
        ((SeekBar) root.findViewById(R.id.seekbar_red)).setProgress(100);
        assertEquals("100", text(root, R.id.progress_red));
        assertEquals(Color.rgb(100, 0, 255), ((ShapeDrawable) preview.getBackground()).getPaint().getColor());

        ((ViewGroup) root.findViewById(R.id.color_scale)).getChildAt(7).performClick(); // #80FF00
        // Picking a swatch also moves the sliders: 0x80 shows as "128" on the red label.
        assertEquals(Color.rgb(0x80, 0xFF, 0), ((ShapeDrawable) preview.getBackground()).getPaint().getColor());
        assertEquals("128", text(root, R.id.progress_red));

        // OK saves only the colour being edited, the background, so the text colour stays white.
        root.findViewById(R.id.ok_button).performClick();
        assertTrue(select.isFinishing());
        WidgetModel model = PreferencesHelper.getInstance(app).getWidgetModel(id);
        assertEquals(Color.rgb(0x80, 0xFF, 0), model.getBackgroundColor());
        assertEquals(Color.WHITE, model.getTextColor());
        AppWidgetManager manager = AppWidgetManager.getInstance(app);
        // The placed widget is redrawn asynchronously, so the test waits for its header to take
        // the new colour.
        TestEnv.idleUntil(() -> ((ColorDrawable) shadowOf(manager).getViewFor(id).findViewById(R.id.widget_header)
                .getBackground()).getColor() == Color.rgb(0x80, 0xFF, 0));
    }

    @Test
    public void cancelAndBackSaveNothing() {
        int id = addWidget(WidgetLarge.class, R.layout.widget_large, R.id.temp_3);
        Intent intent = new Intent(app, SelectColorActivity.class).putExtra("widget_id", id)
                .putExtra("color", Color.WHITE).putExtra("is_text_color", true);
        // A fresh activity is built for each button from the same intent. Green at 0 would turn
        // white into rgb(255, 0, 255) if it were saved, yet the stored text colour must stay
        // white.
        for (int button : new int[]{R.id.cancel_button, R.id.back}) {
            SelectColorActivity select = Robolectric.buildActivity(SelectColorActivity.class, intent).setup().get();
            ((SeekBar) select.findViewById(R.id.seekbar_green)).setProgress(0);
            select.findViewById(button).performClick();
            assertTrue(select.isFinishing());
            assertEquals(Color.WHITE, PreferencesHelper.getInstance(app).getWidgetModel(id).getTextColor());
        }
    }
}
