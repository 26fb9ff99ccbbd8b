/*
 * Receives each dispatched fix as latitude and longitude in degrees.
 */
package com.galdaro.commondata.tcp.location;

public interface LocationListener {
    void onLocationChanged(double lat,double lon);
}
