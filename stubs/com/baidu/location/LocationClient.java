/*
 * Stand-in for the Baidu location SDK (com.baidu.location), not the real library: only the members this app
 * calls. It is a device: start() reads Android's own LocationManager (the newest last known fix of the
 * providers the option's mode allows, else it waits for the next fix), looks the address up with
 * android.location.Geocoder (off the main thread) when the option asks for it, and reports a BDLocation
 * on the main looper.
 * With scanSpan >= 1000 ms it keeps reporting new fixes until stop(); otherwise it reports once.
 * Without location permission or an enabled provider nothing is reported.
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
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    private final LocationListener updates = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            if (option.scanSpan < 1000) {
                locationManager().removeUpdates(this);
            }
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
        if (started) {
            return;
        }
        started = true;
        LocationManager manager = locationManager();
        List<String> providers = new ArrayList<>();
        if (option.mode != LocationClientOption.LocationMode.Battery_Saving
                && (option.openGps || option.mode == LocationClientOption.LocationMode.Device_Sensors)) {
            providers.add(LocationManager.GPS_PROVIDER);
        }
        if (option.mode != LocationClientOption.LocationMode.Device_Sensors) {
            providers.add(LocationManager.NETWORK_PROVIDER);
        }
        Location newest = null;
        for (String provider : providers) {
            try {
                Location last = manager.getLastKnownLocation(provider);
                if (last != null && (newest == null || last.getTime() > newest.getTime())) {
                    newest = last;
                }
            } catch (SecurityException | IllegalArgumentException e) {
                Log.w(TAG, provider + ": " + e.getMessage());
            }
        }
        if (newest != null) {
            report(newest);
        }
        if (newest != null && option.scanSpan < 1000) {
            return;
        }
        for (String provider : providers) {
            try {
                if (manager.isProviderEnabled(provider)) {
                    manager.requestLocationUpdates(provider, Math.max(option.scanSpan, 0), 0, updates,
                            Looper.getMainLooper());
                }
            } catch (SecurityException | IllegalArgumentException e) {
                Log.w(TAG, provider + ": " + e.getMessage());
            }
        }
    }

    public void stop() {
        started = false;
        locationManager().removeUpdates(updates);
    }

    private LocationManager locationManager() {
        return (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    /** Looks the address up off the main thread, then hands the fix to the listeners on the main looper. */
    private void report(final Location location) {
        final boolean geocode = option.needAddress;
        new Thread(new Runnable() {
            @Override
            public void run() {
                Address address = null;
                if (geocode) {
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
                        if (!started) {
                            return;
                        }
                        if (option.scanSpan < 1000) {
                            started = false;
                        }
                        for (BDAbstractLocationListener listener : new ArrayList<>(listeners)) {
                            listener.onReceiveLocation(fix);
                        }
                    }
                });
            }
        }, "LocationStandIn").start();
    }
}
