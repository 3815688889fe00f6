// Stand-in for AMap 3D map SDK (com.amap.api.maps.model.BitmapDescriptor): names the image an overlay is drawn with.
package com.amap.api.maps.model;

public final class BitmapDescriptor {
    private final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }

    public int getResourceId() {
        return resourceId;
    }
}
