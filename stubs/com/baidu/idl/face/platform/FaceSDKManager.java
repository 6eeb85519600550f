/*
 * Stand-in for the Baidu face SDK (com.baidu.idl.face.platform), not the real library; called members only.
 * There is no Baidu licence service to verify a licence here, so the SDK stays unlicensed.
 */
package com.baidu.idl.face.platform;

import android.content.Context;
import android.util.Log;

public class FaceSDKManager {
    private static final FaceSDKManager INSTANCE = new FaceSDKManager();

    public static FaceSDKManager getInstance() {
        return INSTANCE;
    }

    public void initialize(Context context, String licenseId, String licenseFile) {
        Log.w("FaceSDKStandIn", "licence " + licenseId + " refused: it cannot be verified here");
    }
}
