// Stand-in for AMap search SDK (com.amap.api.services.route.DrivePath).
package com.amap.api.services.route;

public class DrivePath {
    private final float distance;

    public DrivePath(float distance) {
        this.distance = distance;
    }

    /** Metres. */
    public float getDistance() {
        return distance;
    }
}
