/*
 * Fans out device location fixes to the app's own listeners through one lazily created shared
 * instance. requestLocationUpdates registers the private device listener with every enabled
 * provider. Each fix the device reports is wrapped in a LocationData and handed to
 * dispatchLocation, which calls each registered LocationListener with latitude and longitude.
 * Listeners join through addListener, and device fixes arrive only after requestLocationUpdates
 * has run with the permission granted.
 */
package com.galdaro.commondata.tcp.location;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public class LocationDispatcher {
    /**
     * Listeners in the order they were added; addListener skips one that is already present by
     * equals, so each gets one call per fix.
     */
    private List<LocationListener> listeners = new ArrayList<>();
    private static LocationDispatcher instance;
    public static LocationDispatcher getInstance(){
       // Creates the instance on the first call and returns that same one on every later call.
       return instance ==null ? instance = new LocationDispatcher() : instance;
    }
    public void addListener(LocationListener listener){
       if(listeners != null && !listeners.contains(listener)){
           listeners.add(listener);
       }
    }

    public synchronized void dispatchLocation(LocationData locationData){
        if(listeners.size()>0){
            for(LocationListener listener:listeners){
                // Only latitude and longitude are passed on to listeners.
                listener.onLocationChanged(locationData.getLatitude(),locationData.getLongitude());
            }
        }
    }

    /** Hands each fix of the device's location service on to dispatchLocation. */
    private final android.location.LocationListener deviceListener = new android.location.LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            dispatchLocation(new LocationData(location.getLatitude(), location.getLongitude()));
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    /**
     * Once the location permission is held, registers for updates from each provider the device
     * has enabled (again for the same listener replaces the earlier request).
     */
    @SuppressLint("MissingPermission")
    public void requestLocationUpdates(Context context) {
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            // Without fine location permission nothing is registered and no error is raised, so
            // the call must be repeated after the grant.
            return;
        }
        LocationManager manager = (LocationManager) context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
        // getProviders(true) lists only providers enabled right now; one enabled later is not
        // picked up until this method runs again.
        for (String provider : manager.getProviders(true)) {
            // Asks for at least 15000 ms between updates and no minimum distance (0 metres), with
            // callbacks delivered on the main thread.
            manager.requestLocationUpdates(provider, 15000, 0, deviceListener, Looper.getMainLooper());
        }
    }
}
