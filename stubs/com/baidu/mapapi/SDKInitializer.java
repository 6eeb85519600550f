/*
 * Stand-in for the Baidu map SDK (com.baidu.mapapi), not the real library; called members only.
 * The app shows no map view, so there is nothing to set up.
 */
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {

    public static void initialize(Context context) {
    }
}
