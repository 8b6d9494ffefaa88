/*
 * Robolectric tests of the app's start and its screens. Each test gets a fresh application, and
 * with it a freshly stored default city list. The tests drive MainActivity and InfoActivity
 * through clicks and back presses. They read results from PreferencesHelper, from view visibility,
 * from the shadow's started intents and from the Firebase Analytics log tag. TestEnv.idleFor lets
 * menu animations end before visibility is checked.
 */
package hu.dalnelio.development.weather_appwidget.activity;

import static hu.dalnelio.development.weather_appwidget.TestEnv.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import com.google.firebase.analytics.FirebaseAnalytics;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

import hu.dalnelio.development.weather_appwidget.R;
import hu.dalnelio.development.weather_appwidget.TestEnv;
import hu.dalnelio.development.weather_appwidget.db.PreferencesHelper;
import hu.dalnelio.development.weather_appwidget.model.City;
import hu.dalnelio.development.weather_appwidget.util.CommonUtil;

/** App start, side menu, info and screen analytics. */
@RunWith(RobolectricTestRunner.class)
public class AppScreensTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void theStartStoresLondonAsDefaultCityOnlyWhenNoListExists() {
        // The application's onCreate has already run, so the list holds exactly one default city.
        List<City> cities = PreferencesHelper.getInstance(app).getCityList();
        assertEquals(1, cities.size());
        assertEquals(2643743L, cities.get(0).getId());

        // An empty saved list still counts as existing, so running onCreate again must not put the
        // default back.
        PreferencesHelper.getInstance(app).saveCities(new ArrayList<>());
        app.onCreate();
        assertTrue(PreferencesHelper.getInstance(app).getCityList().isEmpty());
    }

    @Test
    @Config(qualifiers = "hu-rHU")
    public void inHungaryTheDefaultCityIsBudapest() {
        // The hu-rHU qualifier sets the locale, so the first start stores Budapest. getDefaultCity
        // matches "hU" regardless of case, and an unlisted country such as AT gets London.
        assertEquals("Budapest", PreferencesHelper.getInstance(app).getCityList().get(0).getName());
        assertEquals("Budapest", CommonUtil.getDefaultCity("hU").getName());
        assertEquals("London", CommonUtil.getDefaultCity("AT").getName());
    }

    @Test
    public void theMenuOpensAndClosesByButtonBackgroundAndBackAndEachItemOpensItsScreen() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        MainActivity main = MainActivityTest.open(null);
        View menu = main.findViewById(R.id.menuLayout);
        View shade = main.findViewById(R.id.menu_background);
        // 400 ms lets the menu's open or close animation end before visibility is read.
        TestEnv.idleFor(400);
        assertEquals(View.INVISIBLE, menu.getVisibility());

        main.findViewById(R.id.menu_button).performClick();
        TestEnv.idleFor(400);
        assertEquals(View.VISIBLE, menu.getVisibility());
        assertEquals(View.VISIBLE, shade.getVisibility());
        main.findViewById(R.id.menu_button).performClick();
        TestEnv.idleFor(400);
        // Closing leaves the shade GONE, while the menu started INVISIBLE. The shade is checked
        // after each way of closing.
        assertEquals(View.GONE, shade.getVisibility());

        main.findViewById(R.id.menu_button).performClick();
        TestEnv.idleFor(400);
        shade.performClick();
        TestEnv.idleFor(400);
        assertEquals(View.GONE, shade.getVisibility());

        main.findViewById(R.id.menu_button).performClick();
        TestEnv.idleFor(400);
        // While the menu is open, back only closes it and leaves the activity running.
        main.onBackPressed();
        TestEnv.idleFor(400);
        assertEquals(View.GONE, shade.getVisibility());
        assertFalse(main.isFinishing());

        // items and screens are parallel arrays: the i-th menu item must start the i-th activity
        // class, and each item click also closes the menu.
        int[] items = {R.id.menu_item_select_city, R.id.menu_item_map, R.id.menu_item_settings, R.id.menu_item_info};
        Class<?>[] screens = {SelectCityActivity.class, MapActivity.class, SettingsActivity.class, InfoActivity.class};
        for (int i = 0; i < items.length; i++) {
            main.findViewById(R.id.menu_button).performClick();
            TestEnv.idleFor(400);
            assertEquals(View.VISIBLE, shade.getVisibility());
            main.findViewById(items[i]).performClick();
            TestEnv.idleFor(400);
            assertEquals(View.GONE, shade.getVisibility());
            assertEquals(screens[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }

        // With the menu closed, back finishes MainActivity.
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void infoTellsWhatTheAppIsAndBackClosesIt() {
        // setup() runs create, start and resume, so the back listener from onCreate is already
        // set.
        InfoActivity info = Robolectric.buildActivity(InfoActivity.class).setup().get();
        assertEquals(app.getString(R.string.info_text), text(info.getWindow().getDecorView(), R.id.info_text));
        info.findViewById(R.id.back).performClick();
        assertTrue(info.isFinishing());
    }

    @Test
    public void eachScreenLogsItsNameWithTheDeviceId() {
        // A fixed ANDROID_ID makes the device_id in every expected event message known in advance.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3");
        MainActivityTest.open(null);
        Robolectric.buildActivity(InfoActivity.class).setup();
        Robolectric.buildActivity(SelectCityActivity.class).setup();
        // WidgetDisplayActivity is only created, with a widget id, and that must be enough for its
        // screen event to be logged.
        Robolectric.buildActivity(WidgetDisplayActivity.class, new Intent(app, WidgetDisplayActivity.class)
                .putExtra("widget_id", 7)).create();

        List<String> events = new ArrayList<>();
        // Firebase Analytics events are read back from the log under its tag and matched as
        // "select_content device_id=... screen=NAME".
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(FirebaseAnalytics.TAG)) {
            events.add(item.msg);
        }
        for (String screen : new String[]{"MAIN", "INFO", "SEARCH", "WIDGET_DISPLAY"}) {
            assertTrue(events.contains("select_content device_id=a1b2c3 screen=" + screen));
        }
    }
}
