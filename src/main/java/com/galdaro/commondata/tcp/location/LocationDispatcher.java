package com.galdaro.commondata.tcp.location;

import java.util.ArrayList;
import java.util.List;

public class LocationDispatcher {
    private List<LocationListener> listeners = new ArrayList<>();
    private static LocationDispatcher instance;
    public static LocationDispatcher getInstance(){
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
                listener.onLocationChanged(locationData.getLatitude(),locationData.getLongitude());
            }
        }
    }
}
