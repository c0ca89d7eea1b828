/*
 * Shows a company's location on an AMap map, using an address string passed in the launching
 * intent's extras. initContent reads the address, and initWidget creates a GeocodeSearch. initData
 * sends the address to that search, and the asynchronous onGeocodeSearched callback takes the
 * first match and hands its coordinates to showLocation. showLocation centres the camera and adds
 * a marker whose custom info window repeats the address. Every activity lifecycle method forwards
 * its call to the MapView, and aMap is taken from the MapView in onCreate.
 */
package com.lannerel.joinzs.ui.activity.homepage;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeQuery;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.lannerel.joinzs.R;
import com.lannerel.joinzs.ui.activity.basic.BaseActivity;
import com.lannerel.joinzs.utils.LogUtils;
import com.lannerel.joinzs.utils.ToastUtils;
import com.gyf.barlibrary.ImmersionBar;

/**
 * 企业地址
 */
public class CompanyAddressActivity extends BaseActivity implements GeocodeSearch.OnGeocodeSearchListener {
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.map)
    MapView map;

    /**
     * Map controller, taken once from the MapView in onCreate; showLocation draws on it.
     */
    private AMap aMap;
    /**
     * Address from the extras, used both as the geocode query and as the info window text; it is
     * an empty string when the extra key is absent.
     */
    private String address;
    private GeocodeSearch geocodeSearch;
    /**
     * Coordinates of the geocode match, set by showLocation.
     */
    private LatLng latLng;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_company_address;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.color_WHITE)
                .statusBarDarkFont(true, 0.2f)
                .init();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The map view is used right after super.onCreate, so it must already be bound by then;
        // the same saved state is filled later by onSaveInstanceState.
        map.onCreate(savedInstanceState);
        if (aMap == null) {
            aMap = map.getMap();
        }
    }

    @Override
    protected void initContent() {
        Bundle extras = getIntent().getExtras();
        // Without extras there is no address to show, so the screen toasts and finishes, and
        // super.initContent is never reached.
        if (extras != null) {
            // A missing key gives an empty string rather than null, so the query and setText later
            // get a non-null value.
            address = extras.getString("address", "");
            LogUtils.log("CompanyAddressActivity", "地址：" + address);
            super.initContent();
        } else {
            ToastUtils.showToast(this, "数据异常");
            finish();
        }
    }

    @Override
    protected void initWidget() {
        geocodeSearch = new GeocodeSearch(this);
        // The listener must be set before initData sends the query, because results come back only
        // through onGeocodeSearched.
        geocodeSearch.setOnGeocodeSearchListener(this);
    }

    @Override
    protected void initData() {
        toolbarTitle.setText(R.string.enterprise_address);
        GeocodeQuery query = new GeocodeQuery(address, "");
        // The search runs asynchronously, so nothing is drawn on the map until onGeocodeSearched
        // fires.
        geocodeSearch.getFromLocationNameAsyn(query);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        map.onSaveInstanceState(outState);
    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult result, int i) {

    }

    @Override
    public void onGeocodeSearched(GeocodeResult result, int rCode) {
        // Only result code 1000 leads to the map being updated; any other code is just logged.
        if (rCode == 1000) {
            try {
                // Only the first match is used. An empty or null address list throws here, the
                // exception is caught and printed below, and the map stays without a marker.
                LatLonPoint latLonPoint = result.getGeocodeAddressList().get(0).getLatLonPoint();
                showLocation(latLonPoint.getLatitude(), latLonPoint.getLongitude());
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            LogUtils.log("CompanyAddressActivity", "错误码：" + rCode);
        }
    }

    //定位到公司大概位置
    private void showLocation(double latitude, double longitude) {
        latLng = new LatLng(latitude, longitude);
        // Zoom level 18 is fixed, and moveCamera jumps straight to the point without animating.
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 18));
        //固定在自定义infoWindow中显示地址
        aMap.setInfoWindowAdapter(new AMap.InfoWindowAdapter() {
            @Override
            public View getInfoWindow(Marker marker) {
                //加载自定义的infoWindow
                View infoWindow = LayoutInflater.from(CompanyAddressActivity.this).inflate(R.layout.view_address_window, null);
                fillInfoWindow(marker, infoWindow);
                return infoWindow;
            }

            @Override
            public View getInfoContents(Marker marker) {
                // Returns null because the whole window is supplied by getInfoWindow.
                return null;
            }
        });
        // The marker cannot be dragged, and its info window opens at once, so the address shows
        // without a tap.
        aMap.addMarker(new MarkerOptions()
                .position(latLng)
                .visible(true)
                .draggable(false)
        ).showInfoWindow();
    }

    //更换infoWindow中的内容
    private void fillInfoWindow(Marker marker, View view) {
        TextView tvAddress = view.findViewById(R.id.tv_address);
        // Shows the activity's address field, the same text that was geocoded.
        tvAddress.setText(address);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // MapView needs onResume, onPause and onDestroy forwarded alongside the activity's own so
        // that it can start, pause and release its map.
        map.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        map.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        map.onDestroy();
    }
}
