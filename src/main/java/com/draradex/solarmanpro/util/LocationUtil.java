/*
 * Configures an AMap client for a single high-accuracy fix with address lookup and fans its
 * callback out to the registered listeners. Callers add listeners first, then call startLocation;
 * a listener added after the fix arrives misses it. destroyLocation must come last, as it releases
 * the client that startLocation uses.
 */
package com.draradex.solarmanpro.util;

import android.content.Context;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

import java.util.ArrayList;
import java.util.List;

/**
 * One-shot location request with an address (city code included). Every fix, failed ones too, is
 * passed to all listeners added so far.
 */
public class LocationUtil {

    private AMapLocationClient locationClient;
    private final List<OnLocationListener> listeners = new ArrayList<>();

    public interface OnLocationListener {
        void onLocationReceived(AMapLocation location);
    }

    public LocationUtil(Context context) {
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        option.setNeedAddress(true);
        option.setOnceLocation(true);
        // The network part of the lookup gives up after 30 * 1000 = 30000 ms.
        option.setHttpTimeOut(30 * 1000);
        locationClient = new AMapLocationClient(context.getApplicationContext());
        locationClient.setLocationOption(option);
        locationClient.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                // Iterates over a copy, so a listener that adds another listener during the
                // callback causes no ConcurrentModificationException; the new one gets only later
                // fixes.
                for (OnLocationListener l : new ArrayList<>(listeners)) {
                    l.onLocationReceived(aMapLocation);
                }
            }
        });
    }

    public void addOnLocationListener(OnLocationListener listener) {
        listeners.add(listener);
    }

    public void startLocation() {
        locationClient.startLocation();
    }

    /**
     * Stops locating and releases the client; this object cannot locate again afterwards.
     */
    public void destroyLocation() {
        locationClient.stopLocation();
        locationClient.onDestroy();
        listeners.clear();
    }
}
