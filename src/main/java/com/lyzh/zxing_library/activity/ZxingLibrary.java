package com.lyzh.zxing_library.activity;

import android.content.Context;

/**
 * 扫码库的入口
 */
public class ZxingLibrary {

    /**
     * Nothing to set up: CaptureActivity opens the camera itself and QrCodeUtils needs no context.
     */
    public static void init(Context context) {
    }
}
