// Stand-in for AMap's MarkerOptions.
package com.amap.api.maps.model;

public class MarkerOptions {
    public LatLng position;

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    /**
     * visible and draggable are ignored in this stub.
     */
    public MarkerOptions visible(boolean visible) { return this; }

    public MarkerOptions draggable(boolean draggable) { return this; }
}
