/*
 * Tests the main screen. They cover the current weather texts and their formats, the UV index
 * label, icon and dialog, and the UV value arriving under a locale whose digits are not ASCII.
 * They also cover reloading after the units change and hiding the content for an unknown city.
 * open is package-visible and is also used by SettingsTest. Each test waits on a text becoming
 * non-empty, or on a visibility change, before asserting.
 */
package hu.dalnelio.development.weather_appwidget.activity;

import static hu.dalnelio.development.weather_appwidget.TestEnv.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Locale;

import hu.dalnelio.development.weather_appwidget.R;
import hu.dalnelio.development.weather_appwidget.TestEnv;
import hu.dalnelio.development.weather_appwidget.db.PreferencesHelper;
import hu.dalnelio.development.weather_appwidget.dialog.UvIndexDialog;
import hu.dalnelio.development.weather_appwidget.model.City;
import hu.dalnelio.development.weather_appwidget.util.CommonUtil;
import hu.dalnelio.development.weather_appwidget.util.UvUtil;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * With a null city, no "city" extra is put, so the activity chooses its city on its own.
     */
    static MainActivity open(City city) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class);
        if (city != null) {
            intent.putExtra("city", city);
        }
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    @Test
    public void showsTheCurrentWeatherOfTheCityFromTheServer() {
        MainActivity main = open(CommonUtil.getDefaultCity("hu"));
        // An empty temperature text means the weather has not been shown yet, so it is the
        // condition to wait on.
        TestEnv.idleUntil(() -> text(main.getWindow().getDecorView(), R.id.temp).length() > 0);
        View root = main.getWindow().getDecorView();

        assertEquals("Budapest", text(root, R.id.city_name_text_view));
        // The temperature and min/max may be negative. The wind alone may carry a decimal point,
        // and sunrise and sunset must be two-digit hour and minute.
        assertTrue(text(root, R.id.temp).matches("-?\\d+ °C"));
        assertTrue(text(root, R.id.temp_min_max).matches("-?\\d+ / -?\\d+ °C"));
        assertTrue(text(root, R.id.pressure).matches("\\d+ hPa"));
        assertTrue(text(root, R.id.humidity).matches("\\d+ %"));
        assertTrue(text(root, R.id.wind).matches("[\\d.]+ m/s"));
        assertTrue(text(root, R.id.clouds).matches("\\d+ %"));
        assertTrue(text(root, R.id.sunrise).matches("\\d\\d:\\d\\d"));
        assertTrue(text(root, R.id.sunset).matches("\\d\\d:\\d\\d"));
        assertTrue(text(root, R.id.description).length() > 0);
        assertTrue(text(root, R.id.day_of_week_textview).trim().length() > 0);
        assertEquals(View.VISIBLE, root.findViewById(R.id.content_layout).getVisibility());
    }

    @Test
    public void showsTheUvIndexWithItsBandAndOpensItsDialogOnTap() {
        MainActivity main = open(null);
        View root = main.getWindow().getDecorView();
        TestEnv.idleUntil(() -> text(root, R.id.uv_value).length() > 0);

        // The UV text is the number, a space and the band label. The number is parsed from the
        // first token and the text rebuilt with UvUtil.getString, so the label must belong to the
        // same value. Float concatenation prints e.g. 3.0 as "3.0", so the screen must print it
        // the same way.
        float value = Float.parseFloat(text(root, R.id.uv_value).split(" ")[0]);
        assertEquals(value + " " + UvUtil.getString(main, value), text(root, R.id.uv_value));
        assertNotNull(((ImageView) root.findViewById(R.id.uv_icon)).getDrawable());

        root.findViewById(R.id.uv_layout).performClick();
        // The UV dialog is expected as the first fragment once pending work has run.
        TestEnv.idleFor(50);
        assertTrue(main.getSupportFragmentManager().getFragments().get(0) instanceof UvIndexDialog);
    }

    @Test
    public void theUvIndexArrivesWhenTheLanguageWritesOtherDigits() {
        // The default locale is process-wide, so it is restored in finally even if the wait fails.
        // Otherwise later tests would run under "fa".
        Locale locale = Locale.getDefault();
        Locale.setDefault(new Locale("fa"));
        try {
            MainActivity main = open(null);
            // The test passes only if the UV text becomes non-empty under this locale; the value
            // itself is not checked.
            TestEnv.idleUntil(() -> text(main.getWindow().getDecorView(), R.id.uv_value).length() > 0);
        } finally {
            Locale.setDefault(locale);
        }
    }

    @Test
    public void swipeToRefreshReloadsInTheUnitsNowSet() {
        MainActivity main = open(null);
        View root = main.getWindow().getDecorView();
        TestEnv.idleUntil(() -> text(root, R.id.temp).endsWith("°C"));

        // The units are written straight to preferences and onRefresh is called as a swipe would.
        // The "F" and "m/h" endings show that the reload read the new setting rather than a cached
        // one.
        PreferencesHelper.getInstance(main).saveUnits("imperial");
        main.onRefresh();
        TestEnv.idleUntil(() -> text(root, R.id.temp).endsWith("F"));
        assertTrue(text(root, R.id.wind).endsWith("m/h"));
    }

    @Test
    public void anUnknownCityGivesAnAnswerWithoutMainThatHidesTheContent() {
        // A City with only an id and a name is enough to open the screen. Its name stays on screen
        // while the content layout goes to GONE.
        City unknown = new City();
        unknown.setId(1);
        unknown.setName("Nowhere");
        MainActivity main = open(unknown);
        View content = main.findViewById(R.id.content_layout);
        TestEnv.idleUntil(() -> content.getVisibility() == View.GONE);
        assertEquals("Nowhere", text(main.getWindow().getDecorView(), R.id.city_name_text_view));
    }
}
