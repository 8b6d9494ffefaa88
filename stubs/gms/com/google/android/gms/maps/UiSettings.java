/*
 * Stand-in for Google Maps of Google Play services, which needs a device with Google Play; only the
 * members the app calls, and what a run reads back. Not the real library: nothing is drawn, the
 * map keeps what it is given.
 */
package com.google.android.gms.maps;

public class UiSettings {
    private boolean zoomControlsEnabled;

    public void setZoomControlsEnabled(boolean enabled) {
        zoomControlsEnabled = enabled;
    }

    public boolean isZoomControlsEnabled() {
        return zoomControlsEnabled;
    }
}
