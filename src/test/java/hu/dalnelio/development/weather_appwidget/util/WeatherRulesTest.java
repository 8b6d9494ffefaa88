/*
 * Tests the rules behind the weather screens. They check icon code mapping, CurrentWeather and Day
 * text with empty results for missing data, and unit strings and date formats taken from
 * preferences. They also check UV bands, diagram items from hourly and daily data, DiagramView
 * scaling regardless of call order, and a two-city weather request. The default time zone is set
 * to UTC before each test and restored after it, so the formatted times and weekdays are fixed.
 */
package hu.dalnelio.development.weather_appwidget.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import com.github.pwittchen.weathericonview.WeatherIconView;
import com.google.gson.Gson;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import hu.dalnelio.development.weather_appwidget.R;
import hu.dalnelio.development.weather_appwidget.TestEnv;
import hu.dalnelio.development.weather_appwidget.db.PreferencesHelper;
import hu.dalnelio.development.weather_appwidget.model.CurrentWeather;
import hu.dalnelio.development.weather_appwidget.model.DiagramItem;
import hu.dalnelio.development.weather_appwidget.model.api_model.Day;
import hu.dalnelio.development.weather_appwidget.networking.WeatherApiUtil;
import hu.dalnelio.development.weather_appwidget.view.DiagramView;

/** The rules the weather screens rest on: icons, formatting, units, UV bands, diagrams, group weather. */
@RunWith(RobolectricTestRunner.class)
public class WeatherRulesTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * JUnit makes a new instance per test, so this field holds the zone from before inUtc runs,
     * and restoreZone puts it back.
     */
    private final TimeZone zone = TimeZone.getDefault();

    @Before
    public void inUtc() {
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
    }

    @After
    public void restoreZone() {
        TimeZone.setDefault(zone);
    }

    private static CurrentWeather weather(String json) {
        // The JSON text is parsed into a JsonObject and handed to CurrentWeather.createFromJson.
        return CurrentWeather.createFromJson(JsonParser.parseString(json).getAsJsonObject());
    }

    @Test
    public void iconCodesMapDayNightAndSharedGlyphsAndUnknownOnesToNothing() {
        // The letter that marks day or night may be upper case ("10N"), and characters after it
        // are ignored ("50dx"). Code "03" uses one cloud glyph for day and night.
        assertEquals(R.string.wi_day_sunny, IconUtil.getWeatherIconResourceId("01d"));
        assertEquals(R.string.wi_night_clear, IconUtil.getWeatherIconResourceId("01n"));
        assertEquals(R.string.wi_night_rain, IconUtil.getWeatherIconResourceId("10N"));
        assertEquals(R.string.wi_cloud, IconUtil.getWeatherIconResourceId("03d"));
        assertEquals(R.string.wi_cloud, IconUtil.getWeatherIconResourceId("03n"));
        assertEquals(R.string.wi_day_fog, IconUtil.getWeatherIconResourceId("50dx"));
        // Unknown or empty codes give -1 instead of throwing.
        assertEquals(-1, IconUtil.getWeatherIconResourceId("99d"));
        assertEquals(-1, IconUtil.getWeatherIconResourceId(""));
        // With no resource id, getIconAsString gives an empty string.
        assertEquals("", IconUtil.getIconAsString(context, "99d"));
        assertEquals(context.getString(R.string.wi_day_sunny), IconUtil.getIconAsString(context, "01d"));
        // The app's generated id is the committed library R's id.
        assertEquals(com.github.pwittchen.weathericonview.library.R.string.wi_day_sunny, R.string.wi_day_sunny);
    }

    @Test
    public void anUnknownIconCodeClearsTheShownGlyph() {
        WeatherIconView view = new WeatherIconView(context);
        IconUtil.loadIcon(view, "11d");
        assertEquals(context.getString(R.string.wi_day_thunderstorm), view.getText().toString());
        // An unknown code clears the view's text rather than leaving the previous glyph.
        IconUtil.loadIcon(view, "xx");
        assertEquals("", view.getText().toString());
    }

    @Test
    public void currentWeatherFormatsItsSectionsAndGivesEmptyTextForMissingOnes() {
        CurrentWeather full = weather("{\"main\":{\"temp\":21.5,\"temp_min\":19.6,\"temp_max\":24.4,\"pressure\":1012,"
                + "\"humidity\":40},\"wind\":{\"speed\":3.5},\"clouds\":{\"all\":20},"
                + "\"weather\":[{\"description\":\"few clouds\",\"icon\":\"02d\"}],\"name\":\"Szeged\"}");
        assertFalse(full.isDataMissing());
        // Values are rounded half up: 21.5 shows as "22", max 24.4 as 24 and min 19.6 as 20.
        assertEquals("22 °C", full.getTemp(context));
        assertEquals("24 / 20 °C", full.getTempMinMax(context));
        assertEquals("1012 hPa", full.getPressure(context));
        assertEquals("40 %", full.getHumidity(context));
        assertEquals("3.5 m/s", full.getWind(context));
        assertEquals("20 %", full.getClouds(context));
        assertEquals("few clouds", full.getDescription());

        // Min 19.6 and max 20.4 both round to 20, so the min/max text is left empty.
        CurrentWeather sameMinMax = weather("{\"main\":{\"temp\":20,\"temp_min\":19.6,\"temp_max\":20.4}}");
        assertEquals("", sameMinMax.getTempMinMax(context));

        // An error body with no "main" and an empty "weather" array counts as missing data, and
        // every text getter returns "".
        CurrentWeather empty = weather("{\"cod\":\"404\",\"message\":\"city not found\",\"weather\":[]}");
        assertTrue(empty.isDataMissing());
        for (String text : Arrays.asList(empty.getTemp(context), empty.getTempMinMax(context), empty.getPressure(context),
                empty.getHumidity(context), empty.getWind(context), empty.getClouds(context), empty.getSunRise(context),
                empty.getSunSet(context), empty.getDescription(), empty.getIconName())) {
            assertEquals("", text);
        }
    }

    @Test
    public void dayFormatsMaxBeforeMinAndGivesEmptyTextWithoutTempOrWeather() {
        Day day = new Gson().fromJson("{\"dt\":0,\"temp\":{\"min\":12.4,\"max\":21.6},\"pressure\":1000,\"humidity\":50,"
                + "\"speed\":3.5,\"clouds\":75,\"weather\":[{\"description\":\"rain\",\"icon\":\"10d\"}]}", Day.class);
        // Day puts the max first: 21.6 gives 22 and 12.4 gives 12.
        assertEquals("22 / 12 °C", day.getTempMinMax(context));
        assertEquals("22 °C", day.getMaxTemp(context));
        assertEquals("12 °C", day.getMinTemp(context));
        assertEquals("rain", day.getDescription());
        assertEquals("3.5 m/s", day.getWind(context));

        // With only "dt", the text getters give "" and the numeric max is 0.
        Day bare = new Gson().fromJson("{\"dt\":0}", Day.class);
        assertEquals("", bare.getTempMinMax(context));
        assertEquals("", bare.getMaxTemp(context));
        assertEquals("", bare.getMinTemp(context));
        assertEquals(0, bare.getMaxTemp());
        assertEquals("", bare.getIconName());
        assertEquals("", bare.getDescription());
    }

    @Test
    public void unitsAndFormatsFollowTheSettings() {
        PreferencesHelper prefs = PreferencesHelper.getInstance(context);
        // Each row gives a units name, its temperature unit and its wind unit. The empty name
        // means Kelvin, and an unknown name behaves like metric.
        String[][] units = {{"metric", "°C", "m/s"}, {"imperial", "F", "m/h"}, {"", "K", "m/s"}, {"other", "°C", "m/s"}};
        for (String[] u : units) {
            prefs.saveUnits(u[0]);
            assertEquals(u[1], UnitsFormatUtil.getTemperatureUnitString(context));
            assertEquals(u[2], UnitsFormatUtil.getWindSpeedUnitString(context));
        }

        Date date = new Date(1797541500000L); // 2026-12-17 21:05 UTC
        // By default the date is month first with a trailing dot, and times are 24-hour. After the
        // switch the date is day first, the time is 12-hour with padded hours, and the diagram
        // time drops the minutes ("9 PM").
        assertEquals("Dec 17.", DateTimeUtil.getDate(context, date));
        assertEquals("21:05", DateTimeUtil.getTime(context, date));
        assertEquals("21:05", DateTimeUtil.getDiagramTime(context, date));
        prefs.saveDateFormat(UnitsFormatUtil.DateFormat.DAY_MONTH);
        prefs.saveTimeFormat(UnitsFormatUtil.TimeFormat.H_12);
        assertEquals("17. Dec", DateTimeUtil.getDate(context, date));
        assertEquals("09:05 PM", DateTimeUtil.getTime(context, date));
        assertEquals("9 PM", DateTimeUtil.getDiagramTime(context, date));
    }

    @Test
    public void uvBandsSetTheLabelAndColourAlike() {
        // The band edges are 3, 6, 8 and 11, each value at or above an edge falling in the higher
        // band. Negative values count as low and anything from 11 up as extreme; the label and
        // colour must agree for each value.
        float[] values = {-1, 2.99f, 3, 5.99f, 6, 7.99f, 8, 10.99f, 11, 15};
        int[] labels = {R.string.uv_low, R.string.uv_low, R.string.uv_moderate, R.string.uv_moderate, R.string.uv_high,
                R.string.uv_high, R.string.uv_very_high, R.string.uv_very_high, R.string.uv_extreme, R.string.uv_extreme};
        int[] colours = {R.color.uv_low, R.color.uv_low, R.color.uv_moderate, R.color.uv_moderate, R.color.uv_high,
                R.color.uv_high, R.color.uv_very_high, R.color.uv_very_high, R.color.uv_extreme, R.color.uv_extreme};
        for (int i = 0; i < values.length; i++) {
            assertEquals(context.getString(labels[i]), UvUtil.getString(context, values[i]));
            assertEquals(context.getColor(colours[i]), UvUtil.getColor(context, values[i]));
        }
    }

    @Test
    public void diagramItemsKeepOrderAndLabelHourlyAndDailyOppositeWays() {
        // The two timestamps are 10800 s (3 h) apart: 21:05 on a Thursday and 00:05 on the Friday.
        // A missing temperature counts as 0 and a missing icon as "".
        List<CurrentWeather> hours = Arrays.asList(
                weather("{\"dt\":1797541500,\"main\":{\"temp\":-3.6},\"weather\":[{\"icon\":\"13n\"}]}"),
                weather("{\"dt\":1797552300}"));
        List<DiagramItem> hourly = DiagramItem.createDiagramItemsForHourlyForecast(context, hours);
        assertEquals("Thursday", hourly.get(0).getLabel1());
        assertEquals("21:05", hourly.get(0).getLabel2());
        // Hourly items round -3.6 to -4 and always keep a min of 0. label1 is the weekday and
        // label2 the time.
        assertEquals(-4, hourly.get(0).getMaxTemp());
        assertEquals(0, hourly.get(0).getMinTemp());
        assertEquals(context.getString(R.string.wi_night_snow), hourly.get(0).getIcon());
        assertEquals("Friday", hourly.get(1).getLabel1());
        assertEquals("00:05", hourly.get(1).getLabel2());
        assertEquals(0, hourly.get(1).getMaxTemp());
        assertEquals("", hourly.get(1).getIcon());

        List<Day> days = Arrays.asList(new Gson().fromJson("{\"dt\":1797541500,\"temp\":{\"min\":-5.2,\"max\":1.6}}", Day.class));
        DiagramItem daily = DiagramItem.createDiagramItemsForDailyForecast(context, days).get(0);
        // Daily items swap the labels: label1 is the date and label2 the weekday. Max 1.6 rounds
        // to 2 and min -5.2 to -5.
        assertEquals("Dec 17.", daily.getLabel1());
        assertEquals("Thursday", daily.getLabel2());
        assertEquals(2, daily.getMaxTemp());
        assertEquals(-5, daily.getMinTemp());

        // A null list gives an empty result for both kinds.
        assertTrue(DiagramItem.createDiagramItemsForHourlyForecast(context, null).isEmpty());
        assertTrue(DiagramItem.createDiagramItemsForDailyForecast(context, null).isEmpty());
    }

    /**
     * Four items with empty icons, the temperatures rising by one per item from the given max and
     * min.
     */
    private static List<DiagramItem> days(int max, int min) {
        List<DiagramItem> items = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            DiagramItem item = new DiagramItem();
            item.setLabel1("Dec " + i);
            item.setLabel2("Monday");
            item.setIcon("");
            item.setMaxTemp(max + i);
            item.setMinTemp(min + i);
            items.add(item);
        }
        return items;
    }

    /** Each text the diagram draws, with its place, at 600 x 800 px. */
    private List<String> drawn(DiagramView view) {
        // Exact specs and a fixed layout give the drawing a known size, so the recorded positions
        // can be compared between views.
        view.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 600, 800);
        List<String> texts = new ArrayList<>();
        // The Canvas subclass records each string and its position instead of drawing it. Only
        // this drawText overload is captured.
        view.draw(new Canvas(Bitmap.createBitmap(600, 800, Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                texts.add(text + " at " + x + "," + y);
            }
        });
        return texts;
    }

    private DiagramView diagram() {
        DiagramView view = new DiagramView(context);
        view.setDiagramType(DiagramView.DiagramType.DAILY);
        return view;
    }

    @Test
    public void theDiagramScalesEachListByItsOwnValuesAndTheMeasuredHeight() {
        // The reference view is measured and drawn empty, then given its list and drawn again.
        DiagramView measuredFirst = diagram();
        drawn(measuredFirst);
        measuredFirst.setDiagramItemList(days(10, 5));
        List<String> expected = drawn(measuredFirst);

        DiagramView listFirst = diagram();
        // Setting the list before any measurement must give the same texts at the same places.
        listFirst.setDiagramItemList(days(10, 5));
        assertEquals(expected, drawn(listFirst));

        DiagramView secondList = diagram();
        drawn(secondList);
        // A first list with far lower temperatures is replaced before drawing. The equal result
        // shows the scale comes from the current list only.
        secondList.setDiagramItemList(days(-20, -25));
        secondList.setDiagramItemList(days(10, 5));
        assertEquals(expected, drawn(secondList));
    }

    @Test
    public void groupWeatherDeliversTheListAndCompletes() {
        TestEnv.serve();
        List<String> events = new ArrayList<>();
        // Both city ids go in one request. The subscriber records the two names in list order,
        // records "error" on failure, and records "completed" at the end.
        WeatherApiUtil.currentWeatherList(context, new long[]{2643743, 3054643})
                .subscribe(list -> events.add(list.get(0).getCityName() + "," + list.get(1).getCityName()),
                        error -> events.add("error"), () -> events.add("completed"));
        TestEnv.idleUntil(() -> events.contains("completed"));
        // Exactly one list and then completion must arrive, with no error and no second list.
        assertEquals(List.of("London,Budapest", "completed"), events);
    }
}
