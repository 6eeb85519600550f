/*
 * Stand-in for JPush (cn.jpush.android.api), not the real library: only the members this app calls.
 * There is no push service here, so nothing registers and the registration id is always "".
 */
package cn.jpush.android.api;

import android.content.Context;
import android.util.Log;

public class JPushInterface {
    private static final String TAG = "JPushStandIn";
    private static boolean debugMode;

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static void init(Context context) {
        if (debugMode) {
            Log.d(TAG, "init: no push service here, " + context.getPackageName() + " stays unregistered");
        }
    }

    public static String getRegistrationID(Context context) {
        return "";
    }
}
