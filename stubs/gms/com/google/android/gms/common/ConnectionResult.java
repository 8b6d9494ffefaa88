/*
 * Stand-in for the location part of Google Play services, which needs a device with Google Play;
 * only the members the app calls. Not the real library: locations come from Android's
 * LocationManager, so a run can feed them.
 */
package com.google.android.gms.common;

/** Why a connection failed. */
public class ConnectionResult {
    private final int errorCode;

    public ConnectionResult(int errorCode) {
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
