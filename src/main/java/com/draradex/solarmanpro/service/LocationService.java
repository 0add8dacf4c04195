/*
 * Runs a started, unbound service that asks LocationUtil for location fixes and records in shared
 * preferences whether a usable city code came back. The helper is built in onCreate. On each start
 * command it is started and given a listener. It is destroyed in onDestroy. Each successful fix
 * overwrites the stored LOCATION value with 1 or 2.
 */
package com.draradex.solarmanpro.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.amap.api.location.AMapLocation;
import com.draradex.solarmanpro.base.MyApplication;
import com.draradex.solarmanpro.constant.SharedPreKey;
import com.draradex.solarmanpro.util.LocationUtil;
import com.draradex.solarmanpro.util.SharedPrefUtil;

public class LocationService extends Service {
    private LocationUtil locationUtil;

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind, so the service only runs through start
        // commands.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
       locationUtil=new LocationUtil(LocationService.this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Rebuilds the helper if it is null here, before it is started.
        if (locationUtil == null) {
            locationUtil = new LocationUtil(LocationService.this);
        }
        locationUtil.startLocation();
        locationUtil.addOnLocationListener(new LocationUtil.OnLocationListener() {
            @Override
            public void onLocationReceived(AMapLocation location) {
                // Fixes that are null or carry a nonzero error code leave the stored value
                // untouched.
                if (location != null && location.getErrorCode() == 0) {
                    // 2 is kept when the city code is null, empty or "1900"; any other code yields
                    // 1, so a fix with city code "010" stores 1.
                    int locationState = 2;
                    if (!(location.getCityCode() == null || location.getCityCode().equals("") || "1900".equals(location.getCityCode()))) {
                        locationState = 1;
                    }
                    SharedPrefUtil.putInt(MyApplication.getAppContext(), SharedPreKey.LOCATION, locationState);
                }
            }
        });
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        if (locationUtil != null) {
            // Stops and releases the helper, then nulls it so a later start rebuilds it.
            locationUtil.destroyLocation();
            locationUtil = null;
        }
        super.onDestroy();
    }


}
