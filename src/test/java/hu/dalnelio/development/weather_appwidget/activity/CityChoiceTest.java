/*
 * Robolectric tests of how cities enter and leave the stored list. Cities arrive from simulated
 * device locations through MainActivity, from SelectCityActivity's search against the local
 * weather server, and through PreferencesHelper and CityAdapter directly. Helpers feed locations
 * with the looper clock moved on, and lay a RecyclerView out by hand so its rows exist without
 * waiting for a frame. Picks are checked for the main screen, where the result comes back through
 * receiveResult, and for a widget, whose stored model and drawn views are read back.
 */
package hu.dalnelio.development.weather_appwidget.activity;

import static hu.dalnelio.development.weather_appwidget.TestEnv.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import hu.dalnelio.development.weather_appwidget.R;
import hu.dalnelio.development.weather_appwidget.TestEnv;
import hu.dalnelio.development.weather_appwidget.adapter.CityAdapter;
import hu.dalnelio.development.weather_appwidget.db.PreferencesHelper;
import hu.dalnelio.development.weather_appwidget.model.City;
import hu.dalnelio.development.weather_appwidget.model.CurrentWeather;
import hu.dalnelio.development.weather_appwidget.util.CommonUtil;
import hu.dalnelio.development.weather_appwidget.view.ProgressBar;
import hu.dalnelio.development.weather_appwidget.widget.WidgetSmall;
import hu.dalnelio.development.weather_appwidget.widget.WidgetsTest;

/** City from location and select city. */
@RunWith(RobolectricTestRunner.class)
public class CityChoiceTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * TestWeatherApplication clears the PreferencesHelper singleton before each test's application
     * starts, so this instance reads the current test's data.
     */
    private final PreferencesHelper prefs = PreferencesHelper.getInstance(app);

    /**
     * Keeps list order, so assertions check order as well as content.
     */
    private static List<String> names(List<City> cities) {
        List<String> names = new ArrayList<>();
        for (City c : cities) {
            names.add(c.getName());
        }
        return names;
    }

    /** A location from the network provider, 6 s after the last (the app asks for 5 s at most). */
    private static void feed(double lat, double lon) {
        // The clock is moved before the fix is built, so its elapsed-realtime stamp reads the
        // later clock.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        Location location = new Location(LocationManager.NETWORK_PROVIDER);
        location.setLatitude(lat);
        location.setLongitude(lon);
        location.setTime(System.currentTimeMillis());
        location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        LocationManager manager = RuntimeEnvironment.getApplication().getSystemService(LocationManager.class);
        shadowOf(manager).simulateLocation(location);
    }

    @Test
    public void aLocationStoresTheNearestCityFirstAndMakesItFavouriteOnlyWhenNoneIs() {
        // The permission is granted before the screen opens, so the location lookup starts without
        // a request.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        MainActivity main = MainActivityTest.open(null);
        TestEnv.idleFor(100);

        feed(47.47, 19.05); // Budapest
        // London is stored at start, so a second entry means the located city was added.
        TestEnv.idleUntil(() -> prefs.getCityList().size() == 2);
        assertEquals("Budapest", prefs.getCityList().get(0).getName());
        assertEquals("HU", prefs.getCityList().get(0).getCountry());
        // No favourite existed before, so the first located city becomes it.
        assertEquals("Budapest", prefs.getFavouriteCity().getName());

        feed(48.85, 2.35); // Paris
        TestEnv.idleUntil(() -> prefs.getCityList().size() == 3);
        assertEquals("Paris", prefs.getCityList().get(0).getName());
        // The stored latitude must be within 0.01 of 47.5, which the fed 47.47 is not (off by
        // 0.03). So the city keeps the server's coordinates, not those of the fix.
        assertEquals(47.5, prefs.getCityList().get(1).getLat(), 0.01);
        // A later location leaves the existing favourite in place, and the main screen keeps
        // showing London.
        assertEquals("Budapest", prefs.getFavouriteCity().getName());
        assertEquals("London", text(main.getWindow().getDecorView(), R.id.city_name_text_view));
    }

    @Test
    public void withoutPermissionItAsksAndAGrantStartsTheLookup() {
        MainActivity main = MainActivityTest.open(null);
        // Without the permission, opening the screen requests fine location. The requested array
        // is reused for the result below.
        String[] asked = shadowOf(main).getLastRequestedPermission().requestedPermissions;
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, asked[0]);

        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // The callback is called directly with a grant, as the system would after the dialog. The
        // permission was granted on the line above so the app's own check also passes.
        main.onRequestPermissionsResult(1, asked, new int[]{PackageManager.PERMISSION_GRANTED});
        TestEnv.idleFor(100);
        feed(51.0, -1.6); // nearest: London
        // The first fix resolves to London, which is already stored and adds nothing. Only
        // Newcastle upon Tyne makes the list two long.
        feed(55.0, -1.6); // nearest: Newcastle upon Tyne
        TestEnv.idleUntil(() -> prefs.getCityList().size() == 2);
        assertEquals("Newcastle upon Tyne", prefs.getCityList().get(0).getName());
    }

    @Test
    public void aRefusedPermissionIsNotAskedAgainWhenTheScreenComesBack() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        ShadowActivity.PermissionsRequest asked = shadowOf(controller.get()).getLastRequestedPermission();
        controller.get().onRequestPermissionsResult(1, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        controller.pause().resume();
        // assertSame on the request object shows that resume made no new request.
        assertSame(asked, shadowOf(controller.get()).getLastRequestedPermission());
    }

    @Test
    public void deletingACityInEditModeTakesItsWeatherWithIt() {
        // Budapest goes in before the London stored at start, so it becomes row 0.
        prefs.addCity(CommonUtil.getDefaultCity("hu")); // before London, stored at start
        CityAdapter adapter = new CityAdapter(app, null);
        adapter.update();
        // The weather entries pair with the cities by position: 8 for Budapest, -3 for London.
        adapter.updateWeatherInfo(new ArrayList<>(List.of(new Gson().fromJson("{\"main\":{\"temp\":8}}", CurrentWeather.class),
                new Gson().fromJson("{\"main\":{\"temp\":-3}}", CurrentWeather.class))));
        RecyclerView list = new RecyclerView(app);
        // With no item animator, a removal changes the children at once instead of after an
        // animation.
        list.setItemAnimator(null);
        list.setLayoutManager(new LinearLayoutManager(app));
        list.setAdapter(adapter);
        adapter.setEditMode(true);

        // Deleting row 0 must drop its weather entry too. London's row then shows -3 °C, not
        // Budapest's 8.
        rows(list).get(0).findViewById(R.id.deleteImageView).performClick();
        adapter.setEditMode(false);
        View first = rows(list).get(0);
        assertEquals("London", text(first, R.id.cityTextView));
        assertEquals("-3 °C", text(first, R.id.temp));
    }

    @Test
    public void theCityListPutsNewCitiesFirstIgnoresKnownIdsAndRemovesById() {
        City budapest = CommonUtil.getDefaultCity("hu");
        City london = CommonUtil.getDefaultCity("gb");
        prefs.addCity(budapest);
        prefs.saveFavouriteCity(budapest);
        City again = CommonUtil.getDefaultCity("hu");
        again.setName("Other name");
        // Adding a city whose id is already stored changes nothing, not even the stored name.
        prefs.addCity(again);
        assertEquals(List.of("Budapest", "London"), names(prefs.getCityList()));
        // Reading the raw "cities" key with getList gives the same order as getCityList.
        assertEquals(List.of("Budapest", "London"), names(prefs.getList("cities", City.class)));

        // removeCity matches by id: london is a separate object built by getDefaultCity.
        prefs.removeCity(london);
        assertEquals(List.of("Budapest"), names(prefs.getCityList()));
        prefs.removeCity(budapest);
        assertTrue(prefs.getCityList().isEmpty());
        // Removing the favourite from the list leaves the favourite stored, while getCity by that
        // id finds nothing.
        assertEquals("Budapest", prefs.getFavouriteCity().getName());
        assertNull(prefs.getCity(budapest.getId()));
    }

    private SelectCityActivity openSelect(Intent intent) {
        return Robolectric.buildActivity(SelectCityActivity.class, intent).setup().get();
    }

    /** The list's rows, laid out as a frame lays them out (no frame may have come yet). */
    private static List<View> rows(SelectCityActivity select) {
        return rows((RecyclerView) select.findViewById(R.id.recyclerView));
    }

    private static List<View> rows(RecyclerView list) {
        // Measuring exactly at 480 by 1600 and laying out in that box makes the RecyclerView bind
        // and attach as many rows as fit.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 1600);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(list.getChildAt(i));
        }
        return rows;
    }

    private static List<String> listed(SelectCityActivity select) {
        List<String> names = new ArrayList<>();
        for (View row : rows(select)) {
            names.add(text(row, R.id.cityTextView));
        }
        return names;
    }

    @Test
    public void searchRunsFromThreeCharactersOrWhenAskedAndToastsOnlyWhenAsked() {
        SelectCityActivity select = openSelect(new Intent(app, SelectCityActivity.class));
        EditText edit = select.findViewById(R.id.editText);
        // Before any typing, the list shows the stored cities, here only London.
        TestEnv.idleFor(50);
        assertEquals(List.of("London"), listed(select));

        edit.setText("Bu");
        // With two characters the search button is disabled, and no search runs even after 200 ms.
        assertFalse(select.findViewById(R.id.searchImageView).isEnabled());
        TestEnv.idleFor(200);
        assertEquals(List.of("London"), listed(select));

        // Three characters start a search without a click; the mixed case still matches two
        // cities.
        edit.setText("bUd");
        TestEnv.idleUntil(() -> listed(select).size() == 2);
        assertTrue(listed(select).containsAll(List.of("Budapest", "Budaörs")));

        edit.setText("lond");
        TestEnv.idleUntil(() -> listed(select).size() == 3);

        edit.setText("zzzz");
        TestEnv.idleUntil(() -> listed(select).isEmpty());
        // A search that runs by itself and finds nothing empties the list without a toast.
        assertNull(ShadowToast.getLatestToast());

        // Only a search asked for with the button reports "not found" with a toast.
        select.findViewById(R.id.searchImageView).performClick();
        TestEnv.idleUntil(() -> ShadowToast.getLatestToast() != null);
        assertEquals(app.getString(R.string.msg_city_not_found), ShadowToast.getTextOfLatestToast());

        ShadowToast.reset();
        edit.setText("Pa");
        // The keyboard's search action with two characters runs nothing, so no toast appears.
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        TestEnv.idleFor(200);
        assertNull(ShadowToast.getLatestToast());
        edit.getText().append("r");
        TestEnv.idleUntil(() -> listed(select).equals(List.of("Paris")));
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        TestEnv.idleFor(200);
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void aSearchEndsWithTheNewestQueryOrAnErrorAndTheButtonFollowsTheLength() {
        ActivityController<SelectCityActivity> controller = Robolectric.buildActivity(SelectCityActivity.class).setup();
        SelectCityActivity select = controller.get();
        EditText edit = select.findViewById(R.id.editText);
        View button = select.findViewById(R.id.searchImageView);
        ProgressBar progress = select.findViewById(R.id.progressBar);
        // A search has ended once the button is enabled again and the progress bar is gone.
        BooleanSupplier ended = () -> button.isEnabled() && progress.getVisibility() == View.GONE;

        // Three spaces pass the length check, so even an answer without a list must re-enable the
        // button and hide the progress.
        edit.setText("   "); // the server refuses it: no list
        TestEnv.idleUntil(ended);

        edit.setText("bUd");
        // The second query is set before the first answer arrives. The wait needs lond's three
        // results, so the older answer must not be the one left shown.
        edit.setText("lond");
        TestEnv.idleUntil(() -> ended.getAsBoolean() && listed(select).size() == 3);
        assertTrue(listed(select).contains("London"));

        edit.setText("Paris");
        TestEnv.idleFor(30);
        float rotation = progress.getRotation();
        TestEnv.idleFor(30);
        assertNotEquals(rotation, progress.getRotation(), 0); // still spinning after a hide and a show

        edit.setText("Pa");
        // After pause and resume, the button still follows the two-character text.
        controller.pause().resume();
        assertFalse(button.isEnabled());
    }

    @Test
    public void theProgressViewIsBuiltOnlyAtASizeAndStopsWhenRemoved() {
        ActivityController<InfoActivity> controller = Robolectric.buildActivity(InfoActivity.class).setup();
        ProgressBar progress = new ProgressBar(controller.get());
        progress.measure(0, 0);
        // Two measures with zero specs leave it without children; it builds them only once it gets
        // a real size.
        progress.measure(0, 0);
        assertEquals(0, progress.getChildCount());

        ViewGroup content = controller.get().findViewById(android.R.id.content);
        content.addView(progress, new FrameLayout.LayoutParams(280, 280));
        TestEnv.idleFor(100);
        // At 280 by 280 in the content frame it has built its eight children.
        assertEquals(8, progress.getChildCount());
        content.removeView(progress);
        TestEnv.idleFor(2000);
        // No task is left on the main looper after removal, so the animation no longer schedules
        // frames.
        assertEquals(Duration.ZERO, shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime());
    }

    @Test
    public void aPickFromTheMainScreenComesBackStoredAsFavouriteAndReloadsTheWeather() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        MainActivity main = MainActivityTest.open(null);
        // Clicking the city name starts SelectCityActivity. That same intent is used to open it
        // and to hand the result back.
        main.findViewById(R.id.city_name_text_view).performClick();
        Intent asked = shadowOf(main).getNextStartedActivity();
        SelectCityActivity select = openSelect(asked);
        ((EditText) select.findViewById(R.id.editText)).setText("Szeged");
        TestEnv.idleUntil(() -> listed(select).equals(List.of("Szeged")));

        rows(select).get(0).performClick();
        assertTrue(select.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(select).getResultCode());
        // The result is passed to MainActivity by hand. After that, the pick is first in the list
        // and is the favourite, and the reload shows its name.
        shadowOf(main).receiveResult(asked, Activity.RESULT_OK, shadowOf(select).getResultIntent());

        assertEquals("Szeged", prefs.getCityList().get(0).getName());
        assertEquals("HU", prefs.getFavouriteCity().getCountry());
        TestEnv.idleUntil(() -> text(main.getWindow().getDecorView(), R.id.city_name_text_view).equals("Szeged"));
    }

    @Test
    public void aPickForAWidgetSetsItsCityAndRedrawsIt() {
        int id = WidgetsTest.addWidget(WidgetSmall.class, R.layout.widget_small, R.id.tv_temp);
        // The widget id in the intent sends the pick to that widget instead of to the main screen.
        SelectCityActivity select = openSelect(new Intent(app, SelectCityActivity.class).putExtra("widget_id", id));
        ((EditText) select.findViewById(R.id.editText)).setText("Berlin");
        TestEnv.idleUntil(() -> listed(select).equals(List.of("Berlin")));

        rows(select).get(0).performClick();
        assertTrue(select.isFinishing());
        assertEquals("Berlin", prefs.getWidgetModel(id).getCity().getName());
        // The list stays at London alone, because a pick for a widget goes only into that widget's
        // model.
        assertEquals(1, prefs.getCityList().size());
        AppWidgetManager manager = AppWidgetManager.getInstance(app);
        // The widget is redrawn later; the wait lasts until its town text reads Berlin.
        TestEnv.idleUntil(() -> text(shadowOf(manager).getViewFor(id), R.id.tv_town).equals("Berlin"));
    }
}
