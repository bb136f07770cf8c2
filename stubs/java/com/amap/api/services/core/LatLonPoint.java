// Stand-in for the AMap search SDK (com.amap.api.services), which no registry serves.
// Written from the app's call sites only; not the SDK's code.
package com.amap.api.services.core;

/**
 * Stand-in for AMap's LatLonPoint: a latitude/longitude pair in degrees.
 */
public class LatLonPoint {
    private final double latitude;
    private final double longitude;

    public LatLonPoint(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
