/*
 * Stand-in for JPush (cn.jpush.android.api), not the real library; called members only.
 * There is no push service here: nothing registers and the registration id is "".
 */
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {

    public static void setDebugMode(boolean debug) {
    }

    /**
     * This is empty here, while JPush's init starts its push service.
     */
    public static void init(Context context) {
    }

    public static String getRegistrationID(Context context) {
        return "";
    }
}
