// Stand-in for AMap's MapView: no tiles (native map libraries don't load here); holds the AMap state and the open info window.
package com.amap.api.maps;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {
    private final AMap map = new AMap(this);

    public MapView(Context context, AttributeSet attrs) { super(context, attrs); }
    public AMap getMap() { return map; }
    public void onCreate(Bundle savedInstanceState) { }
    public void onSaveInstanceState(Bundle outState) { }
    public void onResume() { }
    public void onPause() { }
    public void onDestroy() { }
}
