/*
 * Stand-in for the Baidu face SDK (com.baidu.idl.face.platform), not the real library: only the members this
 * app calls. Its licence check always refuses: no licence file can be valid here (there is no Baidu licence
 * service to verify one), so the SDK stays unlicensed and keeps the reason.
 */
package com.baidu.idl.face.platform;

import android.content.Context;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;

public class FaceSDKManager {
    private static final FaceSDKManager INSTANCE = new FaceSDKManager();
    private final boolean licensed = false;
    private String reason = "not initialized";

    public static FaceSDKManager getInstance() {
        return INSTANCE;
    }

    public void initialize(Context context, String licenseId, String licenseFile) {
        try {
            InputStream in = context.getAssets().open(licenseFile);
            in.close();
            reason = "licence " + licenseId + " refused: it cannot be verified here";
        } catch (IOException e) {
            reason = "licence file " + licenseFile + " not found in assets";
        }
        Log.w("FaceSDKStandIn", reason);
    }

    public boolean isLicensed() {
        return licensed;
    }

    public String getReason() {
        return reason;
    }
}
