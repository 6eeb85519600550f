/*
 * Stand-in for the Baidu face SDK's face screen (action "com.baidu.idl.face"), not the real library.
 * Detection needs the SDK's licence, which always refuses here, so the screen answers RESULT_CANCELED
 * ("not verified") with the refusal's reason in the extra "error", and closes.
 */
package com.baidu.idl.face.platform.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.baidu.idl.face.platform.FaceSDKManager;

public class FaceDetectActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FaceSDKManager sdk = FaceSDKManager.getInstance();
        if (!sdk.isLicensed()) {
            setResult(RESULT_CANCELED, new Intent().putExtra("error", sdk.getReason()));
            finish();
        }
    }
}
