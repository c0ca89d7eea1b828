// Stand-in for AMap's AMap: keeps the camera and markers of its MapView.
package com.amap.api.maps;

import android.view.View;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import java.util.ArrayList;
import java.util.List;

public class AMap {
    private final MapView view;
    public CameraUpdate camera;
    public final List<Marker> markers = new ArrayList<>();
    private InfoWindowAdapter infoWindowAdapter;

    AMap(MapView view) {
        this.view = view;
    }

    public void moveCamera(CameraUpdate update) {
        camera = update;
        view.invalidate();
    }

    public void setInfoWindowAdapter(InfoWindowAdapter adapter) { infoWindowAdapter = adapter; }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(this, options);
        markers.add(marker);
        view.invalidate();
        return marker;
    }

    public void showInfoWindow(Marker marker) {
        // Only getInfoWindow is asked; on null nothing shows here, where AMap falls back to
        // getInfoContents.
        View window = infoWindowAdapter == null ? null : infoWindowAdapter.getInfoWindow(marker);
        view.removeAllViews();
        if (window != null) view.addView(window);
    }

    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }
}
