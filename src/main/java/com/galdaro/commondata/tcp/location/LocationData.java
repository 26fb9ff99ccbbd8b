/*
 * Holds one latitude and longitude pair, set once in the constructor; the class has only getters,
 * so a fix never changes after it is built.
 */
package com.galdaro.commondata.tcp.location;

/**
 * One location fix, as handed to LocationDispatcher.dispatchLocation.
 */
public class LocationData {
    private double latitude;
    private double longitude;

    public LocationData(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
