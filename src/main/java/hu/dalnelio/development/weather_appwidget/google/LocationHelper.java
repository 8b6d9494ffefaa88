/*
 * Delivers low-power fused location updates from Google Play services to one registered listener
 * through a shared instance. A caller registers its listener with connect, which starts the client
 * connection. Once connected, updates are requested if fine location permission is held. Each new
 * location, and any suspended or failed connection, is forwarded to the listener. disconnect
 * removes the updates and closes the client.
 */
package hu.dalnelio.development.weather_appwidget.google;

import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Bundle;

import androidx.core.app.ActivityCompat;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;

public class LocationHelper implements GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener,
        com.google.android.gms.location.LocationListener {

    private static LocationHelper mInstance;

    private Context mContext;
    private GoogleApiClient mGoogleApiClient;
    private LocationRequest mLocationRequest;

    /**
     * Holds a single listener; connect replaces it, and each callback checks it for null before
     * forwarding.
     */
    private LocationHelper.LocationListener mLocationListener;

    private LocationHelper(final Context context) {
        mContext = context;
        mGoogleApiClient = new GoogleApiClient.Builder(context)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .addApi(LocationServices.API)
                .build();
        // Asks for updates about every 10 seconds but accepts them as often as every 5 seconds, at
        // low-power accuracy.
        mLocationRequest = new LocationRequest();
        mLocationRequest.setInterval(10000);
        mLocationRequest.setFastestInterval(5000);
        mLocationRequest.setPriority(LocationRequest.PRIORITY_LOW_POWER);
    }

    /**
     * The instance keeps the application context rather than the caller's own context, and only
     * the first call's context counts.
     */
    public static synchronized LocationHelper getInstance(final Context context) {
        if (mInstance == null) {
            mInstance = new LocationHelper(context.getApplicationContext());
        }
        return mInstance;
    }

    public void connect(final LocationListener locationListener) {
        mLocationListener = locationListener;
        // The listener is replaced even when the client is already connected, but connect is only
        // issued when the client is neither connected nor connecting, so repeated calls do not
        // restart the connection or request updates again.
        if (mGoogleApiClient != null && !mGoogleApiClient.isConnected() && !mGoogleApiClient.isConnecting()) {
            mGoogleApiClient.connect();
        }
    }

    /**
     * Does nothing unless connected or connecting; a connection still being made is cancelled, so
     * it starts no updates. The listener is not cleared.
     */
    public void disconnect() {
        if (mGoogleApiClient != null && mGoogleApiClient.isConnected()) {
            stopLocationUpdates();
            mGoogleApiClient.disconnect();
        } else if (mGoogleApiClient != null && mGoogleApiClient.isConnecting()) {
            mGoogleApiClient.disconnect();
        }
    }

    private void startLocationUpdates() {
        // Without fine location permission no updates are requested, and the listener receives
        // neither a location nor an error.
        if (checkPermission()) {
            LocationServices.FusedLocationApi.requestLocationUpdates(mGoogleApiClient, mLocationRequest, this);
        }
    }

    private boolean checkPermission() {
        return ActivityCompat.checkSelfPermission(mContext, android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    private void stopLocationUpdates() {
        LocationServices.FusedLocationApi.removeLocationUpdates(mGoogleApiClient, this);
    }

    @Override
    public void onConnected(Bundle bundle) {
        startLocationUpdates();
    }

    @Override
    public void onConnectionSuspended(int cause) {
        if (mLocationListener != null) {
            mLocationListener.onError();
        }
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        if (mLocationListener != null) {
            mLocationListener.onError();
        }
    }

    @Override
    public void onLocationChanged(Location location) {
        if (mLocationListener != null) {
            mLocationListener.onLocationChanged(location);
        }
    }

    public interface LocationListener {
        void onLocationChanged(Location location);
        void onError();
    }
}
