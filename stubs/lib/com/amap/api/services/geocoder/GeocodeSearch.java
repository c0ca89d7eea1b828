// Stand-in for AMap search's GeocodeSearch: answers from a small table of cities (the first the address names).
package com.amap.api.services.geocoder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import com.amap.api.services.core.LatLonPoint;
import java.util.ArrayList;
import java.util.List;

public class GeocodeSearch {
    private static final Object[][] PLACES = {
            {"北京", 39.9042, 116.4074}, {"上海", 31.2304, 121.4737}, {"广州", 23.1291, 113.2644},
            {"深圳", 22.5431, 114.0579}, {"杭州", 30.2741, 120.1551}, {"南京", 32.0603, 118.7969},
            {"苏州", 31.2989, 120.5853}, {"成都", 30.5728, 104.0668}, {"合肥", 31.8206, 117.2272}};
    private OnGeocodeSearchListener listener;

    public GeocodeSearch(Context context) { }
    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) { this.listener = listener; }

    public void getFromLocationNameAsyn(GeocodeQuery query) {
        List<GeocodeAddress> found = new ArrayList<>();
        for (Object[] p : PLACES) {
            // Only this fixed table is searched, not AMap's service; the first listed city the
            // address contains wins, and the query's city is ignored.
            if (found.isEmpty() && query.address != null && query.address.contains((String) p[0])) {
                found.add(new GeocodeAddress(new LatLonPoint((Double) p[1], (Double) p[2])));
            }
        }
        // Code 1000 is reported even when nothing matched.
        new Handler(Looper.getMainLooper()).post(() -> listener.onGeocodeSearched(new GeocodeResult(found), 1000));
    }

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int rCode);

        void onGeocodeSearched(GeocodeResult result, int rCode);
    }
}
