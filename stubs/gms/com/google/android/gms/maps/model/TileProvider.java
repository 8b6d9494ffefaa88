/*
 * Stand-in for Google Maps of Google Play services, which needs a device with Google Play; only the
 * members the app calls, and what a run reads back. Not the real library: nothing is drawn, the
 * map keeps what it is given.
 */
package com.google.android.gms.maps.model;

/** Gives the map its tile for x, y at a zoom, or null for none. */
public interface TileProvider {
    Tile getTile(int x, int y, int zoom);
}
