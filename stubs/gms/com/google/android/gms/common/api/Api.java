/*
 * Stand-in for the location part of Google Play services, which needs a device with Google Play;
 * only the members the app calls. Not the real library: locations come from Android's
 * LocationManager, so a run can feed them.
 */
package com.google.android.gms.common.api;

/** Names one API a client asks for. */
public final class Api {
    private final String name;

    public Api(String name) {
        this.name = name;
    }
}
