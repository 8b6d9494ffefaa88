/*
 * Robolectric tests that drive the three widget providers through the shadow AppWidgetManager.
 * Each test creates a widget instance, lets the main looper run until the views are filled, then
 * reads back the views, the stored WidgetModel, the activities started by taps, and the toasts.
 * The tests change the application's connectivity and preferences. The offline test restores the
 * saved network before creating its second widget, because the rest of that test needs to be
 * online.
 */
package hu.dalnelio.development.weather_appwidget.widget;

import static hu.dalnelio.development.weather_appwidget.TestEnv.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import hu.dalnelio.development.weather_appwidget.R;
import hu.dalnelio.development.weather_appwidget.TestEnv;
import hu.dalnelio.development.weather_appwidget.activity.MainActivity;
import hu.dalnelio.development.weather_appwidget.activity.SelectCityActivity;
import hu.dalnelio.development.weather_appwidget.activity.WidgetDisplayActivity;
import hu.dalnelio.development.weather_appwidget.db.PreferencesHelper;
import hu.dalnelio.development.weather_appwidget.model.City;
import hu.dalnelio.development.weather_appwidget.model.WidgetModel;
import hu.dalnelio.development.weather_appwidget.util.CommonUtil;

@RunWith(RobolectricTestRunner.class)
public class WidgetsTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final AppWidgetManager manager = AppWidgetManager.getInstance(app);

    /** Adds a widget as the home screen does and waits until its download is shown. */
    public static int addWidget(Class<?> provider, int layout, int lastFilled) {
        AppWidgetManager manager = AppWidgetManager.getInstance(RuntimeEnvironment.getApplication());
        @SuppressWarnings("unchecked")
        int id = shadowOf(manager).createWidget((Class) provider, layout);
        // Waiting for both conditions means the caller's assertions read a finished layout, not
        // one that has only hidden its spinner.
        TestEnv.idleUntil(() -> shadowOf(manager).getViewFor(id).findViewById(R.id.progress_layout).getVisibility() == View.GONE
                && text(shadowOf(manager).getViewFor(id), lastFilled).length() > 0);
        return id;
    }

    /**
     * Throws ClassCastException if the view's background is not a plain ColorDrawable, so any
     * styled view passed here must have a solid colour.
     */
    private static int background(View view) {
        return ((ColorDrawable) view.getBackground()).getColor();
    }

    @Test
    public void eachSizeMakesItsModelStylesItselfAndShowsTheWeather() {
        // Each row holds the provider, its layout and the view expected to get text last. The row
        // index is the size the model must store: 0 small, 1 medium, 2 large.
        Object[][] sizes = {{WidgetSmall.class, R.layout.widget_small, R.id.tv_temp},
                {WidgetMedium.class, R.layout.widget_medium, R.id.tv_temp},
                {WidgetLarge.class, R.layout.widget_large, R.id.temp_3}};
        for (int size = 0; size < sizes.length; size++) {
            int id = addWidget((Class<?>) sizes[size][0], (int) sizes[size][1], (int) sizes[size][2]);
            View view = shadowOf(manager).getViewFor(id);
            WidgetModel model = PreferencesHelper.getInstance(app).getWidgetModel(id);

            assertEquals(size, model.getSize());
            assertEquals("London", model.getCity().getName());
            assertEquals("London", text(view, R.id.tv_town));
            assertTrue(text(view, R.id.tv_temp).matches("-?\\d+ °C"));
            assertTrue(text(view, R.id.tv_text).length() > 0);
            assertTrue(text(view, R.id.update).length() > 0);
            assertTrue(view.findViewById(R.id.weather_icon) != null);
            assertEquals(Color.WHITE, ((TextView) view.findViewById(R.id.tv_town)).getCurrentTextColor());
            int blue = app.getColor(R.color.blue);
            assertEquals(blue, background(view.findViewById(R.id.widget_header)));
            // The content area uses the header blue at alpha 152 of 255, about 60% opaque.
            assertEquals(Color.argb(152, Color.red(blue), Color.green(blue), Color.blue(blue)),
                    background(view.findViewById(R.id.content_layout)));
            // Only row 2, the large layout, has the four hour slots, each read as HH:MM, for
            // example 09:00.
            if (size == 2) {
                for (int slot : new int[]{R.id.hour_0, R.id.hour_1, R.id.hour_2, R.id.hour_3}) {
                    assertTrue(text(view, slot).matches("\\d\\d:\\d\\d"));
                }
            }
        }
    }

    @Test
    public void tapsLeadToTheCityPickerTheWeatherTheDisplayAndARefresh() {
        int id = addWidget(WidgetSmall.class, R.layout.widget_small, R.id.tv_temp);
        View view = shadowOf(manager).getViewFor(id);

        // Tapping twice shows the town tap still opens the picker with the same widget id after
        // the first use. Each getNextStartedActivity call takes the next started intent off the
        // queue.
        for (int tap = 0; tap < 2; tap++) {
            view.findViewById(R.id.tv_town).performClick();
            Intent pick = shadowOf(app).getNextStartedActivity();
            assertEquals(SelectCityActivity.class.getName(), pick.getComponent().getClassName());
            assertEquals(id, pick.getIntExtra("widget_id", -1));
        }

        view.findViewById(R.id.content_layout).performClick();
        Intent weather = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), weather.getComponent().getClassName());
        // Without the app's class loader, the City extra cannot be unparcelled from the intent.
        weather.setExtrasClassLoader(City.class.getClassLoader());
        assertEquals("London", ((City) weather.getParcelableExtra("city")).getName());

        view.findViewById(R.id.settings).performClick();
        Intent display = shadowOf(app).getNextStartedActivity();
        assertEquals(WidgetDisplayActivity.class.getName(), display.getComponent().getClassName());
        assertEquals(id, display.getIntExtra("widget_id", -1));

        // The city is changed only in stored preferences, so the later wait for "Budapest" passes
        // only if the refresh tap reloads the saved model.
        WidgetModel model = PreferencesHelper.getInstance(app).getWidgetModel(id);
        model.setCity(CommonUtil.getDefaultCity("hu"));
        PreferencesHelper.getInstance(app).saveWidgetModel(model);
        view.findViewById(R.id.iv_refresh).performClick();
        TestEnv.idleUntil(() -> text(shadowOf(manager).getViewFor(id), R.id.tv_town).equals("Budapest"));
    }

    @Test
    public void offlineOrWithoutAutomaticUpdateItOnlyToastsAndStaysStyledTillARefreshTap() {
        ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);
        // Saved here so the same network can be restored later in this test.
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        int id = shadowOf(manager).createWidget(WidgetMedium.class, R.layout.widget_medium);
        // A fixed idle is used instead of idleUntil, because offline no temperature ever arrives
        // to wait for.
        TestEnv.idleFor(300);
        View view = shadowOf(manager).getViewFor(id);
        assertEquals(app.getString(R.string.msg_no_internet), ShadowToast.getTextOfLatestToast());
        assertEquals("", text(view, R.id.tv_temp));
        assertEquals(app.getColor(R.color.blue), background(view.findViewById(R.id.widget_header)));

        ShadowToast.reset();
        shadowOf(connectivity).setActiveNetworkInfo(online);
        // With the network back but automatic updates off, creation still toasts the no-internet
        // message. That toast is checked without idling, so it is shown during creation itself.
        PreferencesHelper.getInstance(app).setAutomaticUpdateEnabled(false);
        int small = shadowOf(manager).createWidget(WidgetSmall.class, R.layout.widget_small);
        assertEquals(app.getString(R.string.msg_no_internet), ShadowToast.getTextOfLatestToast());

        ShadowToast.reset();
        // A refresh tap fetches the weather even with automatic updates off, and it shows no
        // toast.
        shadowOf(manager).getViewFor(small).findViewById(R.id.iv_refresh).performClick();
        TestEnv.idleUntil(() -> text(shadowOf(manager).getViewFor(small), R.id.tv_temp).length() > 0);
        assertEquals(0, ShadowToast.shownToastCount());
    }

    @Test
    public void providersByMobileDataAndSizesFollowTheirRules() {
        // Sizes 0 to 2 map to providers; any other value, for example 3, gives null.
        assertEquals(WidgetSmall.class, WidgetUtil.getProvider(WidgetModel.Size.SMALL));
        assertEquals(WidgetMedium.class, WidgetUtil.getProvider(WidgetModel.Size.MEDIUM));
        assertEquals(WidgetLarge.class, WidgetUtil.getProvider(WidgetModel.Size.LARGE));
        assertNull(WidgetUtil.getProvider(3));

        ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);
        PreferencesHelper prefs = PreferencesHelper.getInstance(app);
        // Robolectric's default active network is mobile. Turning mobile data off refuses it,
        // while Wi-Fi is still allowed.
        assertEquals(ConnectivityManager.TYPE_MOBILE, connectivity.getActiveNetworkInfo().getType());
        assertTrue(WidgetUtil.canUseInternet(app));
        prefs.setMobileDataUsageEnabled(false);
        assertTrue(!WidgetUtil.canUseInternet(app));
        shadowOf(connectivity).setActiveNetworkInfo(connectivity.getNetworkInfo(ConnectivityManager.TYPE_WIFI));
        assertTrue(WidgetUtil.canUseInternet(app));

        // With the same size and colour, an empty icon code yields null and "01d" yields a bitmap.
        assertNull(WidgetUtil.getIconBitmap(app, "", 30, Color.WHITE));
        assertTrue(WidgetUtil.getIconBitmap(app, "01d", 30, Color.WHITE) != null);
    }
}
