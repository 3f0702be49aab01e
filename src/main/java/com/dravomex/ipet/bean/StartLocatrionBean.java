/*
 * A named map point. Its coordinates can be changed later, while its name is fixed at
 * construction.
 */
package com.dravomex.ipet.bean;

/** A map point; the constructor takes the longitude first. */
public class StartLocatrionBean {
    private double longitude;
    private double latitude;
    private String name;

    /**
     * Both coordinates are doubles, so swapped arguments go unnoticed. Example: (116.4, 39.9, n)
     * stores longitude 116.4 and latitude 39.9.
     */
    public StartLocatrionBean(double longitude, double latitude, String name) {
        this.longitude = longitude;
        this.latitude = latitude;
        this.name = name;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public String getName() {
        return name;
    }
}
