// Stand-in for AMap 3D map SDK (com.amap.api.maps.CameraUpdateFactory).
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;

public final class CameraUpdateFactory {
    static final float MIN_ZOOM = 3f, MAX_ZOOM = 20f;

    private CameraUpdateFactory() {
    }

    static float clamp(float zoom) {
        return Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, zoom));
    }

    public static CameraUpdate zoomBy(float amount) {
        return new CameraUpdate((c, w, h) -> new CameraPosition(c.target, clamp(c.zoom + amount), c.tilt, c.bearing));
    }

    public static CameraUpdate zoomTo(float zoom) {
        return new CameraUpdate((c, w, h) -> new CameraPosition(c.target, clamp(zoom), c.tilt, c.bearing));
    }

    public static CameraUpdate changeLatLng(LatLng target) {
        return new CameraUpdate((c, w, h) -> new CameraPosition(target, c.zoom, c.tilt, c.bearing));
    }

    public static CameraUpdate newLatLng(LatLng target) {
        return changeLatLng(target);
    }

    public static CameraUpdate newLatLngZoom(LatLng target, float zoom) {
        return new CameraUpdate((c, w, h) -> new CameraPosition(target, clamp(zoom), c.tilt, c.bearing));
    }

    /** Centres the bounds and, once the view has a size, zooms so they fit inside it less the padding. */
    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int padding) {
        return new CameraUpdate((c, w, h) -> {
            LatLng center = new LatLng((bounds.southwest.latitude + bounds.northeast.latitude) / 2,
                    (bounds.southwest.longitude + bounds.northeast.longitude) / 2);
            double latSpan = bounds.northeast.latitude - bounds.southwest.latitude;
            double lngSpan = bounds.northeast.longitude - bounds.southwest.longitude;
            float zoom = c.zoom;
            if (w > 2 * padding && h > 2 * padding && (latSpan > 0 || lngSpan > 0)) {
                double ppd = Math.min(lngSpan > 0 ? (w - 2 * padding) / lngSpan : Double.MAX_VALUE,
                        latSpan > 0 ? (h - 2 * padding) / latSpan : Double.MAX_VALUE);
                // The fit uses a flat projection, so zoom is log2 of pixels per degree times
                // 360/256: 512 px across 1° gives log2(720) ≈ 9.49. The SDK's Mercator fit can
                // differ, most of all at high latitudes.
                zoom = clamp((float) (Math.log(ppd * 360 / 256) / Math.log(2)));
            }
            return new CameraPosition(center, zoom, c.tilt, c.bearing);
        });
    }
}
