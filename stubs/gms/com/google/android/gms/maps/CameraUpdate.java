/*
 * Stand-in for Google Maps of Google Play services, which needs a device with Google Play; only the
 * members the app calls, and what a run reads back. Not the real library: nothing is drawn, the
 * map keeps what it is given.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;

/** Where the camera goes. */
public class CameraUpdate {
    final CameraPosition position;

    CameraUpdate(CameraPosition position) {
        this.position = position;
    }
}
