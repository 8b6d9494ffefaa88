package hu.dalnelio.development.weather_appwidget;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.robolectric.shadows.ShadowChoreographer;

import java.lang.reflect.Field;
import java.nio.file.Path;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import openweathermap.OpenWeatherMapServer;

/**
 * Test helper: serves the OpenWeatherMap stand-in once per JVM and points the app at it, clears
 * the app's process-wide singletons (Robolectric gives each test a new application), and runs the
 * main looper, its clock 10 ms on at each step, while answers arrive.
 * <p>
 * Frames are drawn only as that clock moves. Left to itself, Robolectric moves the clock with
 * every frame, so a screen whose animations never end (view.ProgressBar's spin and its points'
 * pulse) would keep one wait for the looper going forever.
 */
public final class TestEnv {
    private TestEnv() {
    }

    /** Call before the app first touches WeatherApiUtil: its address is read once. */
    public static synchronized void serve() {
        if (System.getProperty("openweathermap.url") != null) {
            return;
        }
        try {
            int port = OpenWeatherMapServer.start(0, Path.of(OpenWeatherMapServer.DEFAULT_DATA)).getAddress().getPort();
            System.setProperty("openweathermap.url", "http://127.0.0.1:" + port);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Serves the stand-in and forgets the singletons that hold an earlier test's application. */
    public static void reset() {
        serve();
        setStatic("hu.dalnelio.development.weather_appwidget.db.PreferencesHelper", "mInstance", null);
        setStatic("hu.dalnelio.development.weather_appwidget.firebase.FirebaseUtil", "mInstance", null);
        setStatic("hu.dalnelio.development.weather_appwidget.google.LocationHelper", "mInstance", null);
        // ButterKnife drops clicks until a main-thread task re-enables them; Robolectric drops
        // that task with the previous test's looper.
        setStatic("butterknife.internal.DebouncingOnClickListener", "enabled", true);
        ShadowChoreographer.setPaused(true);
    }

    private static void setStatic(String className, String fieldName, Object value) {
        try {
            Field field = Class.forName(className).getDeclaredField(fieldName);
            field.setAccessible(true);
            field.set(null, value);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The text of the TextView with that id under root. */
    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Runs the main looper, its clock on, until the condition holds; fails after ten seconds. */
    public static void idleUntil(BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 10000;
        while (true) {
            step();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("timed out waiting for the app");
            }
        }
    }

    /** Lets pending answers arrive and animations run for that long, for checks that nothing happens. */
    public static void idleFor(long millis) {
        for (long i = 0; i < millis; i += 10) {
            step();
        }
    }

    /** 10 ms of the looper's clock, then 10 ms for answers from other threads. */
    private static void step() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        try {
            Thread.sleep(10);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }
}
