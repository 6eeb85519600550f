/*
 * Checks that CaptureActivity decodes a QR code from a raw camera frame. The test draws a QR
 * bitmap, turns it into an NV21 buffer, feeds that to decodeFrame and reads the activity's result
 * intent.
 */
package com.lyzh.zxing_library.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import lanranor.com.shenyanglyclassify.TestSupport;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CaptureActivityTest {
    @Rule
    public final TestSupport rule = new TestSupport();

    /** J6: a QR code handed to the scanner as an NV21 camera frame comes back as result_type 1. */
    @Test
    public void decodesQrCodeFromCameraFrame() {
        int w = 240, h = 240;
        Bitmap qr = QrCodeUtils.createQrCode("FED0002", w, h, null);
        // NV21 holds a full-size luma plane followed by interleaved chroma at half width and half
        // height. That gives 240*240*3/2 = 86400 bytes, of which the first 57600 are luma.
        byte[] nv21 = new byte[w * h * 3 / 2];
        for (int i = 0; i < nv21.length; i++) {
            // Luma byte i is pixel (i % w, i / w). Black maps to 16 and white to 235, the
            // video-range luma limits, and every chroma byte is 128, the neutral value.
            nv21[i] = (byte) (i < w * h ? (qr.getPixel(i % w, i / w) == Color.BLACK ? 16 : 235) : 128);
        }
        CaptureActivity activity = Robolectric.buildActivity(CaptureActivity.class).setup().get();
        activity.decodeFrame(nv21, w, h);
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(1, result.getIntExtra("result_type", 0));
        assertEquals("FED0002", result.getStringExtra("result_string"));
    }
}
