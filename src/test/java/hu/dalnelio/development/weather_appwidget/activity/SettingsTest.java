/*
 * Tests the settings screen and themes. Each control writes its preference at once, and the units
 * setting changes forecast text. A theme change saves the theme, restarts settings once and makes
 * a paused main screen restart when resumed. Theme names map to primary colours, with an unknown
 * name falling back to indigo. With mobile data off on a mobile connection, the main screen loads
 * nothing. primary reads the resolved colorPrimary of an activity's theme, and the tests compare
 * it with colour resources.
 */
package hu.dalnelio.development.weather_appwidget.activity;

import static hu.dalnelio.development.weather_appwidget.TestEnv.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.util.TypedValue;
import android.view.View;
import android.widget.CheckBox;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import hu.dalnelio.development.weather_appwidget.R;
import hu.dalnelio.development.weather_appwidget.TestEnv;
import hu.dalnelio.development.weather_appwidget.db.PreferencesHelper;
import hu.dalnelio.development.weather_appwidget.util.CommonUtil;

/** Settings and themes. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The helper is the application-wide instance, so values written here are the ones the
     * activities built in the same test read.
     */
    private final PreferencesHelper prefs = PreferencesHelper.getInstance(app);

    /**
     * resolveRefs is true, so value.data holds the final colour int rather than a reference to a
     * colour resource.
     */
    private static int primary(Activity activity) {
        TypedValue value = new TypedValue();
        activity.getTheme().resolveAttribute(android.R.attr.colorPrimary, value, true);
        return value.data;
    }

    @Test
    public void everyControlSavesAtOnce() {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        TestEnv.idleFor(50);
        Spinner units = settings.findViewById(R.id.spinner);
        // Each name pairs with the position at the same index: 1 is "imperial", 2 is the empty
        // name and 0 is "metric".
        String[] names = {"imperial", "", "metric"};
        int[] positions = {1, 2, 0};
        for (int i = 0; i < names.length; i++) {
            units.setSelection(positions[i]);
            TestEnv.idleFor(30);
            assertEquals(names[i], prefs.getUnits());
            assertEquals(positions[i], settings.getUnitsPositionByName(names[i]));
            assertEquals(names[i], settings.getUnitsNameByPosition(positions[i]));
        }
        // The two fallbacks: an unknown name maps to position 0, and an out-of-range position maps
        // to "metric".
        assertEquals(0, settings.getUnitsPositionByName("other"));
        assertEquals("metric", settings.getUnitsNameByPosition(7));

        ((Spinner) settings.findViewById(R.id.date_spinner)).setSelection(1);
        ((Spinner) settings.findViewById(R.id.time_spinner)).setSelection(1);
        TestEnv.idleFor(30);
        assertEquals(1, prefs.getDateFormat());
        assertEquals(1, prefs.getTimeFormat());

        ((CheckBox) settings.findViewById(R.id.automatic_update_checkbox)).setChecked(false);
        ((CheckBox) settings.findViewById(R.id.mobile_data_checkbox)).setChecked(false);
        // Checkbox changes are read without waiting, so they must be written synchronously. None
        // of these controls may start another activity.
        assertFalse(prefs.isAutomaticUpdateEnabled());
        assertFalse(prefs.isMobileDataUsageEnabled());
        assertNull(shadowOf(settings).getNextStartedActivity());

        settings.findViewById(R.id.back).performClick();
        assertTrue(settings.isFinishing());
    }

    @Test
    public void unitsChangeWhatTheForecastShowsAndAsks() {
        // The empty units name means Kelvin, so a max such as "295 K" matches "2\\d\\d K". The
        // assertion message shows the actual text on failure.
        prefs.saveUnits("");
        Intent intent = new Intent(app, DailyForecastActivity.class).putExtra("city", CommonUtil.getDefaultCity("hu"));
        DailyForecastActivity daily = Robolectric.buildActivity(DailyForecastActivity.class, intent).setup().get();
        RecyclerView list = daily.findViewById(R.id.recycler_view);
        TestEnv.idleUntil(() -> list.getChildCount() > 0);
        String max = text(list.getChildAt(0), R.id.max_temp);
        assertTrue(max, max.matches("2\\d\\d K"));
    }

    @Test
    public void aNewThemeIsSavedAndRestartsSettingsOnceAndMainOnReturn() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // Main is created and paused first, as if settings were opened over it. Its colour before
        // the change is indigo.
        ActivityController<MainActivity> mainController = Robolectric.buildActivity(MainActivity.class).setup();
        assertEquals(app.getColor(R.color.indigo), primary(mainController.get()));
        mainController.pause();

        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        TestEnv.idleFor(50);
        assertNull(shadowOf(settings).getNextStartedActivity());
        ((Spinner) settings.findViewById(R.id.theme_spinner)).setSelection(6);
        TestEnv.idleFor(50);
        assertEquals("Black", prefs.getTheme());
        assertTrue(settings.isFinishing());
        // Settings finishes itself and starts a new SettingsActivity, so the new theme takes
        // effect.
        Intent restart = shadowOf(settings).getNextStartedActivity();
        assertEquals(SettingsActivity.class.getName(), restart.getComponent().getClassName());

        // The restarted activity is built from the restart intent and must not finish again, so
        // the restart happens once. It must already use the black primary colour.
        SettingsActivity again = Robolectric.buildActivity(SettingsActivity.class, restart).setup().get();
        TestEnv.idleFor(50);
        assertFalse(again.isFinishing());
        assertEquals(app.getColor(R.color.black), primary(again));

        // Resuming main after the theme change makes it finish and start a fresh MainActivity.
        mainController.resume();
        assertTrue(mainController.get().isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(mainController.get()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void eachThemeNameGivesItsThemeAndAnUnknownOneIndigo() {
        // "Cyan" is not a known theme, so its expected colour is indigo, the fallback. Each name
        // is the assertion message.
        String[] names = {"Red", "Pink", "Purple", "Deep Purple", "Indigo", "Blue", "Black", "Cyan"};
        int[] colours = {R.color.red, R.color.pink, R.color.purple, R.color.deep_purple, R.color.indigo, R.color.blue,
                R.color.black, R.color.indigo};
        for (int i = 0; i < names.length; i++) {
            prefs.setTheme(names[i]);
            // Each InfoActivity is built after setTheme, so its theme comes from the name just
            // stored.
            assertEquals(names[i], app.getColor(colours[i]), primary(Robolectric.buildActivity(InfoActivity.class).setup().get()));
        }
    }

    @Test
    public void onAMobileConnectionWithMobileDataOffNothingIsAsked() {
        ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);
        // The test relies on the active network being of mobile type in Robolectric's default
        // state.
        assertEquals(ConnectivityManager.TYPE_MOBILE, connectivity.getActiveNetworkInfo().getType());
        prefs.setMobileDataUsageEnabled(false);
        MainActivity main = MainActivityTest.open(null);
        // A fixed wait followed by an empty temperature shows that nothing was loaded. It cannot
        // prove that no request will ever be made.
        TestEnv.idleFor(500);
        assertEquals("", text(main.getWindow().getDecorView(), R.id.temp));

        // With Wi-Fi active and the same setting, a new main screen loads and shows its content.
        shadowOf(connectivity).setActiveNetworkInfo(connectivity.getNetworkInfo(ConnectivityManager.TYPE_WIFI));
        MainActivity onWifi = MainActivityTest.open(null);
        TestEnv.idleUntil(() -> text(onWifi.getWindow().getDecorView(), R.id.temp).length() > 0);
        assertEquals(View.VISIBLE, onWifi.findViewById(R.id.content_layout).getVisibility());
    }
}
