/*
 * Shows a Google map with a marker on the favourite city, or on a default city for the device's
 * country when none is saved, and lays an OpenWeatherMap tile overlay for the weather layer picked
 * in the spinner on top of it. onCreate asks for the map asynchronously. onMapReady then stores
 * the map, adds the marker and the first overlay, and, when fine location is granted, turns on the
 * my-location layer and starts location updates. mTileType is shared between the spinner listener
 * and the tile provider factory, and once the map is ready each layer change removes the current
 * overlay and adds a fresh one.
 */
package hu.dalnelio.development.weather_appwidget.activity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import androidx.core.app.ActivityCompat;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.TileOverlay;
import com.google.android.gms.maps.model.TileOverlayOptions;
import com.google.android.gms.maps.model.TileProvider;
import com.google.android.gms.maps.model.UrlTileProvider;

import hu.dalnelio.development.weather_appwidget.R;
import hu.dalnelio.development.weather_appwidget.db.PreferencesHelper;
import hu.dalnelio.development.weather_appwidget.google.LocationHelper;
import hu.dalnelio.development.weather_appwidget.model.City;
import hu.dalnelio.development.weather_appwidget.util.CommonUtil;
import hu.dalnelio.development.weather_appwidget.util.ViewUtil;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class MapActivity extends BaseActivity implements OnMapReadyCallback {

    /**
     * Request code that onRequestPermissionsResult matches before it starts locating.
     */
    private static final int LOCATION_PERMISSION_REQUEST_CODE = 1;

    private GoogleMap mMap;
    private Location mLocation;
    /**
     * The overlay currently on the map. setUpMap replaces it and the spinner listener removes the
     * old one first, so only one weather layer is shown at a time.
     */
    TileOverlay mTileOverlay;
    /**
     * Layer name put into tile URLs; it starts as "clouds", the same layer as spinner position 0.
     */
    private String mTileType = "clouds";

    @Override
    int getLayout() {
        return R.layout.activity_maps;
    }

    @Override
    RelativeLayout getBannerContainer() {
        return findViewById(R.id.banner_container);
    }

    @Override
    String getBannerId() {
        return getString(R.string.banner_map);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.map);
        // onMapReady runs later with the map, so mMap stays null until then and code that touches
        // the map checks it first.
        mapFragment.getMapAsync(this);

        Spinner spinner = findViewById(R.id.spinner);
        final ArrayAdapter<String> tilesAdapter = new ArrayAdapter<>(this, R.layout.spinner_item,
                getResources().getStringArray(R.array.tiles));
        tilesAdapter.setDropDownViewResource(R.layout.spinner_item);
        spinner.setAdapter(tilesAdapter);

        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                // The label from R.array.tiles is kept only for positions past 4. Positions 0 to 4
                // are mapped to fixed layer names, so for those the URL never depends on the
                // displayed text.
                mTileType = tilesAdapter.getItem(position);
                switch (position) {
                    case 0:
                        mTileType = "clouds";
                        break;
                    case 1:
                        mTileType = "precipitation";
                        break;
                    case 2:
                        mTileType = "pressure";
                        break;
                    case 3:
                        mTileType = "wind";
                        break;
                    case 4:
                        mTileType = "temp";
                        break;
                }
                // A selection made before the map is ready only sets mTileType, which onMapReady
                // then uses. Once mMap is set, mTileOverlay is set too, because onMapReady assigns
                // both in one call on the main thread, so remove() here has an overlay to act on.
                if (mMap != null) {
                    mTileOverlay.remove();
                    // A new provider is needed because each one keeps the layer name it was
                    // created with; changing mTileType alone does not alter an overlay already on
                    // the map.
                    setUpMap();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result is checked. A denial, or an empty result array as when the request
        // is interrupted, leaves locating off.
        if (requestCode == LOCATION_PERMISSION_REQUEST_CODE && grantResults.length > 0 && grantResults[0]
                == PackageManager.PERMISSION_GRANTED) {
            startLocating();
        }
    }

    private boolean checkPermission() {
        return ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) ==
                PackageManager.PERMISSION_GRANTED;
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        // Assigned before the helpers below because initMarkers and setUpMap both read mMap.
        mMap = googleMap;
        mMap.getUiSettings().setZoomControlsEnabled(true);
        initMarkers();
        setUpMap();
        // setMyLocationEnabled needs location permission, so it and the location updates run only
        // once checkPermission passes.
        if (checkPermission()) {
            mMap.setMyLocationEnabled(true);
            startLocating();
        }
    }

    private void initMarkers() {

        // The favourite city wins. Without one, a default is picked by the device's country code,
        // for example "HU" from Locale.getDefault().
        City city = PreferencesHelper.getInstance(this).getFavouriteCity();
        if (city == null) {
            city = CommonUtil.getDefaultCity(Locale.getDefault().getCountry());
        }
        List<City> cities = new ArrayList<>();
        cities.add(city);

        if (!cities.isEmpty()) {
            // With exactly one city, the marker is placed and the camera is centred on it at zoom
            // level 6.
            if (cities.size() == 1) {
                City c = cities.get(0);
                LatLng latLng = new LatLng(c.getLat(), c.getLon());
                mMap.addMarker(new MarkerOptions().position(latLng).title(c.getName())
                        .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_place_blue)));
                mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(c.getLat(), c.getLon()), 6));
            } else {
                // Create a LatLngBounds that includes all the markers we placed so that we can calculate
                // the camera zoom level to make sure all markers visible
                LatLngBounds.Builder builder = new LatLngBounds.Builder();

                for (City c : cities) {
                    LatLng latLng = new LatLng(c.getLat(), c.getLon());
                    mMap.addMarker(new MarkerOptions().position(latLng).title(c.getName())
                            .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_place_blue)));
                    builder.include(latLng);
                }
                int padding = ViewUtil.dpToPx(this, 100);

                try {
                    mMap.moveCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), padding));
                } catch (IllegalStateException e) {
                    mMap.moveCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), 0));
                }
            }
        }
    }

    private void startLocating() {
        // Each reported fix overwrites mLocation. Errors are ignored, so mLocation keeps its last
        // value or stays null.
        LocationHelper.getInstance(this).connect(new LocationHelper.LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                mLocation = location;
            }

            @Override
            public void onError() {

            }
        });
    }

    private void setUpMap() {
        // Adds the overlay for the current mTileType and keeps its handle so a later layer change
        // can remove it.
        mTileOverlay = mMap.addTileOverlay(new TileOverlayOptions().tileProvider(createTileProvider()));
    }

    private TileProvider createTileProvider() {
        return createTileProvider(mTileType);
    }

    /**
     * Builds 256x256 tile URLs in zoom/x/y order. For example "wind" with z=3, x=4, y=2 gives
     * .../map/wind/3/4/2.png, in ASCII digits whatever the device language. A null layer falls
     * back to "clouds".
     */
    private TileProvider createTileProvider(final String tile) {
        // The provider captures tile when it is created, so only the x, y and z passed in by the
        // map vary between requests.
        return new UrlTileProvider(256, 256) {
            @Override
            public URL getTileUrl(int x, int y, int z) {
                // If the formatted string is not a valid URL, the exception is printed and null is
                // returned, which UrlTileProvider takes as no tile for that coordinate.
                URL url = null;
                try {
                    url = new URL(String.format(Locale.US,
                            "http://tile.openweathermap.org/map/%s/%d/%d/%d.png?appid=YOUR_OPENWEATHERMAP_APP_ID",
                            tile == null ? "clouds" : tile,
                            z,
                            x,
                            y));
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                }
                return url;
            }
        };
    }
}
