/*
 * Stand-in for the map library's latitude/longitude pair. The library's delegate interface in
 * src/main/java uses it as a type only.
 */
package com.google.android.gms.maps.model;

/**
 * Empty, unlike the library's LatLng, which holds a latitude and a longitude.
 */
public final class LatLng {
}
