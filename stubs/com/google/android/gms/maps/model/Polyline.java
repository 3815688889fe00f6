// Stand-in for Google Maps (com.google.android.gms.maps.model.Polyline): a line on the map.
package com.google.android.gms.maps.model;

public final class Polyline {
    final PolylineOptions options;

    public Polyline(PolylineOptions options) {
        this.options = options;
    }
}
