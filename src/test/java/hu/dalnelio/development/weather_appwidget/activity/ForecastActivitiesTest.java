/*
 * Robolectric tests that open the hourly and daily forecast screens for the "gb" default city.
 * They check the list and diagram item counts, the per-day header on hourly rows, and that tapping
 * a row opens a dialog whose texts match that row. open and dialogSurvivesRebuilding both pass the
 * city under the "city" extra. diagramItems counts what the diagram holds, and dialogView assumes
 * the dialog is the first fragment of the activity. dialogSurvivesRebuilding saves an activity's
 * state and destroys it, then sets up a new activity from that Bundle and compares the dialog's
 * texts before and after.
 */
package hu.dalnelio.development.weather_appwidget.activity;

import static hu.dalnelio.development.weather_appwidget.TestEnv.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.List;

import hu.dalnelio.development.weather_appwidget.R;
import hu.dalnelio.development.weather_appwidget.TestEnv;
import hu.dalnelio.development.weather_appwidget.dialog.DailyForecastDialog;
import hu.dalnelio.development.weather_appwidget.dialog.HourlyForecastDialog;
import hu.dalnelio.development.weather_appwidget.util.CommonUtil;
import hu.dalnelio.development.weather_appwidget.view.DiagramView;

@RunWith(RobolectricTestRunner.class)
public class ForecastActivitiesTest {

    /**
     * setup() drives the activity through create, start and resume, so the returned activity is
     * already showing and may have started loading.
     */
    private static <T extends Activity> T open(Class<T> type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type);
        intent.putExtra("city", CommonUtil.getDefaultCity("gb"));
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * The diagram keeps its items in a private field, so the field is read by reflection. Renaming
     * mDiagramItemList makes getDeclaredField throw NoSuchFieldException, which fails both
     * forecast tests.
     */
    private static int diagramItems(Activity activity) throws ReflectiveOperationException {
        Field field = DiagramView.class.getDeclaredField("mDiagramItemList");
        field.setAccessible(true);
        return ((List<?>) field.get(activity.findViewById(R.id.diagram))).size();
    }

    /**
     * Pending work is given time to run so the dialog's view exists. A ClassCastException results
     * if any other fragment sits at index 0.
     */
    private static View dialogView(FragmentActivity activity) {
        TestEnv.idleFor(50);
        return ((DialogFragment) activity.getSupportFragmentManager().getFragments().get(0)).getView();
    }

    @Test
    public void hourlyForecastListsTheStepsWithADayHeaderOnEachDaysFirstRowAndOpensARowsDialog() throws Exception {
        HourlyForecastActivity activity = open(HourlyForecastActivity.class);
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // At least two laid-out rows are needed because row 1 is clicked later. The adapter count
        // alone can be non-zero before any rows are attached.
        TestEnv.idleUntil(() -> list.getAdapter().getItemCount() > 0 && list.getChildCount() > 1);

        // The hourly list and the diagram must hold the same number of entries, 40 here.
        assertEquals(40, list.getAdapter().getItemCount());
        assertEquals(40, diagramItems(activity));
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            String hour = text(row, R.id.date);
            // A row starts a new day when its hour text sorts below the previous row's, e.g.
            // "00:05" after "21:05". This works only while the hour text is zero-padded, so that
            // string order follows clock order.
            boolean firstOfDay = i == 0 || hour.compareTo(text(list.getChildAt(i - 1), R.id.date)) < 0;
            assertEquals(firstOfDay ? View.VISIBLE : View.GONE, row.findViewById(R.id.day_of_week_textview).getVisibility());
        }

        View row = list.getChildAt(1);
        row.performClick();
        View dialog = dialogView(activity);
        assertTrue(activity.getSupportFragmentManager().getFragments().get(0) instanceof HourlyForecastDialog);
        // The dialog's date holds more than the row's hour, so only the part after its last space
        // is compared.
        assertTrue(text(dialog, R.id.date).endsWith(" " + text(row, R.id.date)));
        assertEquals(text(row, R.id.temp), text(dialog, R.id.temp));
        assertEquals(text(row, R.id.description), text(dialog, R.id.description));
    }

    @Test
    public void dailyForecastListsSixteenDaysAndOpensARowsDialog() throws Exception {
        DailyForecastActivity activity = open(DailyForecastActivity.class);
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        TestEnv.idleUntil(() -> list.getAdapter().getItemCount() > 0 && list.getChildCount() > 1);

        // The daily screen must give 16 list rows and 16 diagram items alike.
        assertEquals(16, list.getAdapter().getItemCount());
        assertEquals(16, diagramItems(activity));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.coordinator_layout).getVisibility());

        View row = list.getChildAt(1);
        row.performClick();
        View dialog = dialogView(activity);
        assertTrue(activity.getSupportFragmentManager().getFragments().get(0) instanceof DailyForecastDialog);
        assertEquals(text(row, R.id.date) + " " + text(row, R.id.week_day), text(dialog, R.id.date));
        // The dialog joins the row's max without its unit, " / ", and the row's min with its unit.
        // For example, "22 °C" and "12 °C" give "22 / 12 °C".
        assertEquals(text(row, R.id.max_temp).replace(" °C", "") + " / " + text(row, R.id.min_temp), text(dialog, R.id.temp));
        assertEquals(text(row, R.id.description), text(dialog, R.id.description));
    }

    /** A row's dialog, rebuilt by the system from the saved state of its screen, shows the same values. */
    private static <T extends FragmentActivity> void dialogSurvivesRebuilding(Class<T> type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type);
        intent.putExtra("city", CommonUtil.getDefaultCity("gb"));
        // The controller is kept, not just the activity, so its state can be saved and its
        // lifecycle driven to destroy.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        RecyclerView list = controller.get().findViewById(R.id.recycler_view);
        TestEnv.idleUntil(() -> list.getChildCount() > 1);
        list.getChildAt(1).performClick();
        View dialog = dialogView(controller.get());
        String date = text(dialog, R.id.date);
        String temp = text(dialog, R.id.temp);

        Bundle state = new Bundle();
        // The state is saved before pause, stop and destroy. The same Bundle goes to setup(state)
        // on a new activity, so the dialog found there is one the fragment manager restored, not
        // one reopened by a click.
        controller.saveInstanceState(state).pause().stop().destroy();
        View rebuilt = dialogView(Robolectric.buildActivity(type, intent).setup(state).get());
        assertEquals(date, text(rebuilt, R.id.date));
        assertEquals(temp, text(rebuilt, R.id.temp));
    }

    @Test
    public void aRowsDialogShowsTheSameValuesWhenTheScreenIsRebuilt() {
        // Each call builds its own pair of activities, so the two screens do not share state
        // within the test.
        dialogSurvivesRebuilding(HourlyForecastActivity.class);
        dialogSurvivesRebuilding(DailyForecastActivity.class);
    }
}
