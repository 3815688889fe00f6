// Stand-in for Google Maps (com.google.android.gms.maps.model.Marker): a marker on the map.
package com.google.android.gms.maps.model;

public final class Marker {
    final MarkerOptions options;

    public Marker(MarkerOptions options) {
        this.options = options;
    }
}
