/*
 * Stand-in for the Baidu location SDK (com.baidu.location), not the real library: only the members this app
 * calls. LocationClient reads the mode (which Android providers), openGps, scanSpan (>= 1000 ms: keep
 * reporting) and isNeedAddress (geocode); the other settings are kept and have no effect here.
 */
package com.baidu.location;

public class LocationClientOption {

    public enum LocationMode {
        Hight_Accuracy, Battery_Saving, Device_Sensors
    }

    LocationMode mode = LocationMode.Hight_Accuracy;
    String coorType = "bd09ll";
    int scanSpan;
    boolean openGps;
    boolean needAddress;
    boolean locationNotify;
    boolean ignoreKillProcess;
    boolean ignoreCacheException;
    long wifiCacheTimeOut;
    boolean enableSimulateGps;
    boolean needLocationDescribe;

    public void setLocationMode(LocationMode mode) {
        this.mode = mode;
    }

    public void setCoorType(String coorType) {
        this.coorType = coorType;
    }

    public void setScanSpan(int scanSpan) {
        this.scanSpan = scanSpan;
    }

    public void setOpenGps(boolean openGps) {
        this.openGps = openGps;
    }

    public void setLocationNotify(boolean locationNotify) {
        this.locationNotify = locationNotify;
    }

    public void setIgnoreKillProcess(boolean ignoreKillProcess) {
        this.ignoreKillProcess = ignoreKillProcess;
    }

    public void SetIgnoreCacheException(boolean ignoreCacheException) {
        this.ignoreCacheException = ignoreCacheException;
    }

    public void setWifiCacheTimeOut(int wifiCacheTimeOut) {
        this.wifiCacheTimeOut = wifiCacheTimeOut;
    }

    public void setEnableSimulateGps(boolean enableSimulateGps) {
        this.enableSimulateGps = enableSimulateGps;
    }

    public void setIsNeedAddress(boolean needAddress) {
        this.needAddress = needAddress;
    }

    public void setIsNeedLocationDescribe(boolean needLocationDescribe) {
        this.needLocationDescribe = needLocationDescribe;
    }
}
