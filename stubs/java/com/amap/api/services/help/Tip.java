// Stand-in for the AMap search SDK (com.amap.api.services), which no registry serves.
// Written from the app's call sites only; not the SDK's code.
package com.amap.api.services.help;

import com.amap.api.services.core.LatLonPoint;

/**
 * Stand-in for AMap's Tip: one input suggestion, a named place with its address and point.
 */
public class Tip {
    private final String name;
    private final String address;
    private final LatLonPoint point;

    Tip(String name, String address, LatLonPoint point) {
        this.name = name;
        this.address = address;
        this.point = point;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public LatLonPoint getPoint() {
        return point;
    }
}
