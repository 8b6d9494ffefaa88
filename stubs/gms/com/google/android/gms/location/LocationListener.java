/*
 * Stand-in for the location part of Google Play services, which needs a device with Google Play;
 * only the members the app calls. Not the real library: locations come from Android's
 * LocationManager, so a run can feed them.
 */
package com.google.android.gms.location;

import android.location.Location;

public interface LocationListener {
    void onLocationChanged(Location location);
}
