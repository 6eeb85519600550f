/*
 * Stand-in for the Baidu face SDK's face screen (action "com.baidu.idl.face"), not the real library.
 * Detection needs the SDK's licence, which is always refused here, so the screen answers RESULT_CANCELED.
 */
package com.baidu.idl.face.platform.ui;

import android.app.Activity;
import android.os.Bundle;

public class FaceDetectActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        // This finishes with no camera view, unlike the SDK's screen.
        finish();
    }
}
