/*
 * Tests the map screen. They check the favourite city's marker and camera, the tile URL for each
 * spinner layer, ASCII digits in tile URLs under another locale, and that location permission
 * turns on my-location and connects the location helper's API client. mapOf obtains the map
 * through the fragment's async callback. tileUrl asks the single overlay's provider for one fixed
 * tile, so each layer check compares a URL path.
 */
package hu.dalnelio.development.weather_appwidget.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.widget.Spinner;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.TileOverlay;
import com.google.android.gms.maps.model.UrlTileProvider;

import java.lang.reflect.Field;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import hu.dalnelio.development.weather_appwidget.R;
import hu.dalnelio.development.weather_appwidget.TestEnv;
import hu.dalnelio.development.weather_appwidget.db.PreferencesHelper;
import hu.dalnelio.development.weather_appwidget.google.LocationHelper;
import hu.dalnelio.development.weather_appwidget.util.CommonUtil;

@RunWith(RobolectricTestRunner.class)
public class MapActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private static GoogleMap mapOf(MapActivity activity) {
        // A one-slot array lets the lambda write the result, since a lambda can only capture
        // effectively final locals. The wait then ends once the callback has run.
        GoogleMap[] map = new GoogleMap[1];
        ((SupportMapFragment) activity.getSupportFragmentManager().findFragmentById(R.id.map)).getMapAsync(m -> map[0] = m);
        TestEnv.idleUntil(() -> map[0] != null);
        return map[0];
    }

    private static String tileUrl(GoogleMap map) {
        // Exactly one overlay must exist, so switching layers has to replace the old overlay
        // rather than add another.
        assertEquals(1, map.getTileOverlays().size());
        TileOverlay overlay = map.getTileOverlays().get(0);
        // UrlTileProvider.getTileUrl takes x, y and zoom, so x 4, y 2 and zoom 3 appear in the URL
        // as "/3/4/2.png".
        return ((UrlTileProvider) overlay.getTileProvider()).getTileUrl(4, 2, 3).toString();
    }

    @Test
    public void marksTheFavouriteCityAndSwapsTheTileLayerWithTheSpinner() {
        // The favourite is saved before the activity is built, so it is already stored when the
        // activity sets up its map. No location permission is granted here, so my-location stays
        // off.
        PreferencesHelper.getInstance(app).saveFavouriteCity(CommonUtil.getDefaultCity("hu"));
        MapActivity activity = Robolectric.buildActivity(MapActivity.class).setup().get();
        GoogleMap map = mapOf(activity);

        assertEquals("Budapest", map.getMarkers().get(0).getTitle());
        CameraPosition camera = map.getCameraPosition();
        assertEquals(47.5, camera.target.latitude, 0.001);
        assertEquals(6, camera.zoom, 0);
        assertTrue(map.getUiSettings().isZoomControlsEnabled());
        assertFalse(map.isMyLocationEnabled());
        assertTrue(tileUrl(map).contains("/map/clouds/3/4/2.png"));

        Spinner spinner = activity.findViewById(R.id.spinner);
        String[] layers = {"clouds", "precipitation", "pressure", "wind", "temp"};
        // Walking from the last position down makes each setSelection a change. Selecting the
        // already-selected position 0 first would not fire the spinner's listener.
        for (int position = layers.length - 1; position >= 0; position--) {
            spinner.setSelection(position);
            TestEnv.idleFor(30);
            assertTrue(tileUrl(map).contains("/map/" + layers[position] + "/3/4/2.png"));
        }

        // The back view finishes the activity.
        activity.findViewById(R.id.back).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void tileUrlsKeepAsciiDigitsWhenTheLanguageWritesOthers() {
        Locale locale = Locale.getDefault();
        Locale.setDefault(new Locale("fa"));
        try {
            MapActivity activity = Robolectric.buildActivity(MapActivity.class).setup().get();
            assertTrue(tileUrl(mapOf(activity)).contains("/map/clouds/3/4/2.png"));
        } finally {
            Locale.setDefault(locale);
        }
    }

    @Test
    public void withPermissionTheDefaultCityIsShownAndMyLocationIsOn() throws Exception {
        // Only the permission differs from the first test; the marker then shows the default city
        // "London" and my-location is on.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        MapActivity activity = Robolectric.buildActivity(MapActivity.class).setup().get();
        GoogleMap map = mapOf(activity);

        assertEquals("London", map.getMarkers().get(0).getTitle());
        assertTrue(map.isMyLocationEnabled());
        // The client is private to the LocationHelper singleton, so it is read by reflection. The
        // test ends only once that client reports connected.
        Field field = LocationHelper.class.getDeclaredField("mGoogleApiClient");
        field.setAccessible(true);
        GoogleApiClient client = (GoogleApiClient) field.get(LocationHelper.getInstance(app));
        TestEnv.idleUntil(client::isConnected);
    }
}
