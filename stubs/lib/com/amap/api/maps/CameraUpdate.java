// Stand-in for AMap's CameraUpdate: a target.
package com.amap.api.maps;

import com.amap.api.maps.model.LatLng;

public class CameraUpdate {
    public final LatLng target;

    CameraUpdate(LatLng target) { this.target = target; }
}
