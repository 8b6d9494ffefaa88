/*
 * Stand-in for Google Maps of Google Play services, which needs a device with Google Play; only the
 * members the app calls, and what a run reads back. Not the real library: nothing is drawn, the
 * map keeps what it is given.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public class CameraUpdateFactory {

    public static CameraUpdate newLatLngZoom(LatLng latLng, float zoom) {
        return new CameraUpdate(new CameraPosition(latLng, zoom));
    }

    /**
     * Centres on the bounds at the largest whole zoom whose 256 px world still shows their span
     * in 256 px less the padding on each side.
     */
    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int padding) {
        double span = Math.max(bounds.northeast.longitude - bounds.southwest.longitude,
                bounds.northeast.latitude - bounds.southwest.latitude);
        double room = Math.max(1, 256 - 2 * padding) / 256.0;
        float zoom = span <= 0 ? 21 : (float) Math.min(21, Math.floor(Math.log(360 * room / span) / Math.log(2)));
        return new CameraUpdate(new CameraPosition(bounds.getCenter(), Math.max(0, zoom)));
    }
}
