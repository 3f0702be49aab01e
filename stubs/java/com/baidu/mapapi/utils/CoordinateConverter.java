// Stand-in for the Baidu map SDK's CoordinateConverter: GPS (WGS-84) or COMMON (GCJ-02) points to Baidu's BD-09, by the published formulas.
package com.baidu.mapapi.utils;

import com.baidu.mapapi.model.LatLng;

/**
 * A GPS point first gets the WGS-84 to GCJ-02 offset in convert(); every point then gets the
 * GCJ-02 to BD-09 shift. From defaults to COMMON, and convert() throws if coord was never set.
 */
public class CoordinateConverter {
    public enum CoordType { GPS, COMMON }

    private static final double A = 6378245.0, EE = 0.00669342162296594323, X_PI = Math.PI * 3000.0 / 180.0;
    private CoordType from = CoordType.COMMON;
    private LatLng coord;

    public CoordinateConverter from(CoordType from) {
        this.from = from;
        return this;
    }

    public CoordinateConverter coord(LatLng coord) {
        this.coord = coord;
        return this;
    }

    public LatLng convert() {
        double lat = coord.latitude, lng = coord.longitude;
        if (from == CoordType.GPS) {
            double x = lng - 105.0, y = lat - 35.0, rad = lat / 180.0 * Math.PI;
            double dLat = -100.0 + 2.0 * x + 3.0 * y + 0.2 * y * y + 0.1 * x * y + 0.2 * Math.sqrt(Math.abs(x))
                    + (20.0 * Math.sin(6.0 * x * Math.PI) + 20.0 * Math.sin(2.0 * x * Math.PI)) * 2.0 / 3.0
                    + (20.0 * Math.sin(y * Math.PI) + 40.0 * Math.sin(y / 3.0 * Math.PI)) * 2.0 / 3.0
                    + (160.0 * Math.sin(y / 12.0 * Math.PI) + 320 * Math.sin(y * Math.PI / 30.0)) * 2.0 / 3.0;
            double dLng = 300.0 + x + 2.0 * y + 0.1 * x * x + 0.1 * x * y + 0.1 * Math.sqrt(Math.abs(x))
                    + (20.0 * Math.sin(6.0 * x * Math.PI) + 20.0 * Math.sin(2.0 * x * Math.PI)) * 2.0 / 3.0
                    + (20.0 * Math.sin(x * Math.PI) + 40.0 * Math.sin(x / 3.0 * Math.PI)) * 2.0 / 3.0
                    + (150.0 * Math.sin(x / 12.0 * Math.PI) + 300.0 * Math.sin(x / 30.0 * Math.PI)) * 2.0 / 3.0;
            double magic = 1 - EE * Math.sin(rad) * Math.sin(rad), sqrtMagic = Math.sqrt(magic);
            lat += dLat * 180.0 / ((A * (1 - EE)) / (magic * sqrtMagic) * Math.PI);
            lng += dLng * 180.0 / (A / sqrtMagic * Math.cos(rad) * Math.PI);
        }
        double z = Math.sqrt(lng * lng + lat * lat) + 0.00002 * Math.sin(lat * X_PI);
        double theta = Math.atan2(lat, lng) + 0.000003 * Math.cos(lng * X_PI);
        return new LatLng(z * Math.sin(theta) + 0.006, z * Math.cos(theta) + 0.0065);
    }
}
