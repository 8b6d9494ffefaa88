package hu.dalnelio.development.weather_appwidget;

/**
 * The application the tests run (robolectric.properties names it): WeatherApplication itself, after
 * the stand-in server is up and the singletons of the previous test's application are cleared.
 */
public class TestWeatherApplication extends WeatherApplication {
    @Override
    public void onCreate() {
        TestEnv.reset();
        super.onCreate();
    }
}
