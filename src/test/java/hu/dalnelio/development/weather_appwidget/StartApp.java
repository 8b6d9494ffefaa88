/*
 * Runs the whole app once under Robolectric and prints what it shows. The local weather server is
 * started and its address is set as a system property. The launcher activity is built from the
 * package's launch intent. After its data has arrived, one widget of each size is created through
 * the shadow AppWidgetManager. Each wait steps the looper through TestEnv.idleUntil until a
 * condition on the views holds, and print walks the view tree.
 */
package hu.dalnelio.development.weather_appwidget;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import hu.dalnelio.development.weather_appwidget.activity.MainActivity;
import hu.dalnelio.development.weather_appwidget.widget.WidgetLarge;
import hu.dalnelio.development.weather_appwidget.widget.WidgetMedium;
import hu.dalnelio.development.weather_appwidget.widget.WidgetSmall;

/**
 * Starts the app in its host here, Robolectric, doing the host's part only: boots the application,
 * opens the launcher activity, adds one widget of each size, waits for the weather server's answers
 * and prints what the main screen and each widget show. Run it with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = WeatherApplication.class)
public class StartApp {

    @Test
    public void start() {
        // Must run before MainActivity is built, because the app reads the server address only
        // once.
        TestEnv.serve();
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("Weather server: " + System.getProperty("openweathermap.url"));

        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        TextView uv = main.findViewById(R.id.uv_value);
        // A non-empty UV text is taken as the sign that the main screen has finished loading.
        TestEnv.idleUntil(() -> uv.getText().length() > 0);
        System.out.println("== Main screen");
        print(main.findViewById(R.id.swipe_refresh_layout).getRootView());

        AppWidgetManager manager = AppWidgetManager.getInstance(app);
        // Each row holds a label, the provider class, and the layout the shadow inflates for that
        // widget.
        Object[][] widgets = {{"small", WidgetSmall.class, R.layout.widget_small},
                {"medium", WidgetMedium.class, R.layout.widget_medium},
                {"large", WidgetLarge.class, R.layout.widget_large}};
        for (Object[] w : widgets) {
            @SuppressWarnings("unchecked")
            int id = shadowOf(manager).createWidget((Class) w[1], (int) w[2]);
            // For the large widget the wait watches temp_3; for the others it watches tv_temp.
            // That text filled, together with a gone progress layout, marks the widget as drawn
            // with data.
            int last = w[0].equals("large") ? R.id.temp_3 : R.id.tv_temp;
            TestEnv.idleUntil(() -> shadowOf(manager).getViewFor(id).findViewById(R.id.progress_layout).getVisibility() == View.GONE
                    && ((TextView) shadowOf(manager).getViewFor(id).findViewById(last)).getText().length() > 0);
            System.out.println("== Widget " + w[0] + " (id " + id + ")");
            print(shadowOf(manager).getViewFor(id));
        }
    }

    /** Prints each shown text of the view tree, with its view id name. */
    private static void print(View view) {
        // Returning here skips the whole subtree of an invisible or gone view, so hidden parts add
        // no lines.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            // Views without an id get an empty name. %-28s pads the name to 28 characters so the
            // texts line up.
            String name = view.getId() == View.NO_ID ? "" : view.getResources().getResourceEntryName(view.getId());
            System.out.println(String.format("%-28s %s", name, ((TextView) view).getText().toString().replace('\n', ' ')));
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i));
            }
        }
    }
}
