// Stand-in for AMap search's RegeocodeResult (reverse geocoding is never asked for).
package com.amap.api.services.geocoder;

public class RegeocodeResult { }
