// Stand-in for AMap 3D map SDK (com.amap.api.maps.Projection): screen pixels <-> coordinates for the
// current camera (a flat projection, 256 px for 360 degrees at zoom 0).
package com.amap.api.maps;

import android.graphics.Point;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;

public final class Projection {
    private final CameraPosition camera;
    private final int width, height;

    Projection(CameraPosition camera, int width, int height) {
        this.camera = camera;
        this.width = width;
        this.height = height;
    }

    private double pixelsPerDegree() {
        return 256 * Math.pow(2, camera.zoom) / 360;
    }

    /**
     * Tilt and bearing are ignored here, unlike the SDK, whose projection follows a tilted or
     * rotated camera.
     */
    public Point toScreenLocation(LatLng p) {
        double ppd = pixelsPerDegree();
        return new Point((int) Math.round(width / 2d + (p.longitude - camera.target.longitude) * ppd),
                (int) Math.round(height / 2d - (p.latitude - camera.target.latitude) * ppd));
    }

    public LatLng fromScreenLocation(Point point) {
        double ppd = pixelsPerDegree();
        return new LatLng(camera.target.latitude - (point.y - height / 2d) / ppd,
                camera.target.longitude + (point.x - width / 2d) / ppd);
    }
}
