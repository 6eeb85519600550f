/*
 * Stand-in for the Baidu location SDK (com.baidu.location), not the real library; called members only.
 * A device: start() takes the newest last known fix of Android's enabled providers, else waits for the
 * next fix, looks its address up with android.location.Geocoder (off the main thread) when the option
 * asks for it, and reports one BDLocation on the main looper. Without permission nothing is reported.
 */
package com.baidu.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    private static final String TAG = "LocationStandIn";
    private final Context context;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<BDAbstractLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option;
    private boolean started;

    private final LocationListener updates = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            locationManager().removeUpdates(this);
            report(location);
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

    public LocationClient(Context context) {
        this.context = context.getApplicationContext();
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        listeners.add(listener);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void start() {
        started = true;
        LocationManager manager = locationManager();
        List<String> providers = manager.getProviders(true);
        if (!option.openGps) {
            providers.remove(LocationManager.GPS_PROVIDER);
        }
        try {
            Location newest = null;
            for (String provider : providers) {
                Location last = manager.getLastKnownLocation(provider);
                if (last != null && (newest == null || last.getTime() > newest.getTime())) {
                    newest = last;
                }
            }
            if (newest != null) {
                report(newest);
                return;
            }
            for (String provider : providers) {
                manager.requestLocationUpdates(provider, 0, 0, updates, Looper.getMainLooper());
            }
        } catch (SecurityException e) {
            Log.w(TAG, e.getMessage());
        }
    }

    public void stop() {
        started = false;
        locationManager().removeUpdates(updates);
    }

    private LocationManager locationManager() {
        return (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    private void report(final Location location) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Address address = null;
                if (option.needAddress) {
                    try {
                        List<Address> found = new Geocoder(context)
                                .getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                        if (found != null && !found.isEmpty()) {
                            address = found.get(0);
                        }
                    } catch (Exception e) {
                        Log.w(TAG, "geocoder: " + e.getMessage());
                    }
                }
                final BDLocation fix = new BDLocation(location.getLatitude(), location.getLongitude(),
                        address == null ? null : address.getAdminArea(),
                        address == null ? null : address.getLocality(),
                        address == null ? null : address.getSubLocality());
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (started) {
                            // The flag is cleared on the first fix, so one start() reports only
                            // once, whatever scan span was set. The Baidu SDK repeats fixes for
                            // spans of 1000 ms or more.
                            started = false;
                            for (BDAbstractLocationListener listener : listeners) {
                                listener.onReceiveLocation(fix);
                            }
                        }
                    }
                });
            }
        }, TAG).start();
    }
}
