/*
 * Stand-in for Umeng share (com.umeng.socialize), not the real library: only the members this app calls.
 * A share service is not rebuilt here: no platform client is installed, so no result ever comes back
 * through onActivityResult, which does nothing.
 */
package com.umeng.socialize;

import android.content.Context;
import android.content.Intent;

public class UMShareAPI {
    private static final UMShareAPI INSTANCE = new UMShareAPI();

    public static void init(Context context, String appKey) {
    }

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
