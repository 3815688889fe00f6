// Stand-in for AMap 3D map SDK (com.amap.api.maps.model.Circle): a circle overlay kept by its AMap.
package com.amap.api.maps.model;

import com.amap.api.maps.AMap;

public final class Circle {
    private final AMap map;
    private final CircleOptions options;

    public Circle(AMap map, CircleOptions options) {
        this.map = map;
        this.options = options;
    }

    public LatLng getCenter() {
        return options.center;
    }

    public double getRadius() {
        return options.radius;
    }

    public void setRadius(double radius) {
        options.radius = radius;
    }

    public void remove() {
        map.removeOverlay(this);
    }
}
