// Stand-in for AMap search's GeocodeQuery: an address (and city).
package com.amap.api.services.geocoder;

public class GeocodeQuery {
    final String address;

    public GeocodeQuery(String address, String city) { this.address = address; }
}
