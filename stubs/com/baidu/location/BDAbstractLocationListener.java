/*
 * Stand-in for the Baidu location SDK (com.baidu.location), not the real library; called members only.
 * Receives the fix LocationClient reports, on the main looper.
 */
package com.baidu.location;

public abstract class BDAbstractLocationListener {

    public abstract void onReceiveLocation(BDLocation location);
}
