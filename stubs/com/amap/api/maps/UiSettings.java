// Stand-in for AMap 3D map SDK (com.amap.api.maps.UiSettings): keeps the map's control settings.
package com.amap.api.maps;

/**
 * Settings are only stored here, unlike AMap, where they change the map's on-screen controls.
 */
public final class UiSettings {
    private boolean rotateGestures = true, myLocationButton, zoomControls = true;
    private int zoomPosition, logoBottomMargin;

    public void setRotateGesturesEnabled(boolean enabled) {
        rotateGestures = enabled;
    }

    public boolean isRotateGesturesEnabled() {
        return rotateGestures;
    }

    public void setMyLocationButtonEnabled(boolean enabled) {
        myLocationButton = enabled;
    }

    public boolean isMyLocationButtonEnabled() {
        return myLocationButton;
    }

    public void setZoomControlsEnabled(boolean enabled) {
        zoomControls = enabled;
    }

    public boolean isZoomControlsEnabled() {
        return zoomControls;
    }

    public void setZoomPosition(int position) {
        zoomPosition = position;
    }

    public void setLogoBottomMargin(int margin) {
        logoBottomMargin = margin;
    }
}
