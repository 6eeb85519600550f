/*
 * Scans QR codes from the live camera preview and returns the text to the caller. onResume opens
 * the camera and onPause releases it, while the surface arrives through the SurfaceHolder
 * callbacks. Preview starts from whichever of onResume or surfaceCreated finds the other part
 * already present. Each preview frame goes to decodeFrame, and the first frame that decodes ends
 * the screen through finishWith. Every exit sets RESULT_OK, a camera failure included, so callers
 * tell success from failure by result_type alone.
 */
package com.lyzh.zxing_library.activity;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.io.IOException;

/**
 * 扫码界面：从相机预览帧中识别二维码。
 * 识别成功返回RESULT_OK，result_type 1、result_string为二维码内容；相机无法使用时result_type 2。
 */
public class CaptureActivity extends Activity implements SurfaceHolder.Callback, Camera.PreviewCallback {

    private static final int RESULT_SUCCESS = 1;
    private static final int RESULT_FAILED = 2;

    private final QRCodeReader reader = new QRCodeReader();
    private Camera camera;
    private SurfaceHolder surfaceHolder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SurfaceView preview = new SurfaceView(this);
        setContentView(preview);
        preview.getHolder().addCallback(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            // Camera.open throws a RuntimeException when the camera is in use or cannot be
            // reached. The screen then ends at once with the failed type and no text.
            camera = Camera.open();
        } catch (RuntimeException e) {
            finishWith(RESULT_FAILED, null);
            return;
        }
        if (camera == null) {
            // 没有后置摄像头
            finishWith(RESULT_FAILED, null);
            return;
        }
        camera.setPreviewCallback(this);
        // Preview starts here only if surfaceCreated has already supplied the holder; otherwise
        // surfaceCreated starts it once the surface exists.
        if (surfaceHolder != null) {
            startPreview();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (camera != null) {
            // The callback is removed before stopping and releasing, so no frame is handed to
            // decodeFrame for a released camera. Nulling camera keeps surfaceCreated from starting
            // preview on it.
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceHolder = holder;
        if (camera != null) {
            startPreview();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Clearing the holder keeps onResume from starting preview on a surface that no longer
        // exists.
        surfaceHolder = null;
    }

    private void startPreview() {
        try {
            camera.setPreviewDisplay(surfaceHolder);
            camera.startPreview();
        } catch (IOException e) {
            finishWith(RESULT_FAILED, null);
        }
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        Camera.Size size = camera.getParameters().getPreviewSize();
        decodeFrame(data, size.width, size.height);
    }

    /**
     * 识别一帧NV21预览图像，识别到二维码时返回结果并关闭界面
     */
    void decodeFrame(byte[] data, int width, int height) {
        // The crop covers the whole frame with no mirroring, so the decoder searches the full
        // preview image as grey levels.
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false);
        try {
            String text = reader.decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
            finishWith(RESULT_SUCCESS, text);
        } catch (ReaderException e) {
            // 这一帧没有二维码，等下一帧
        } finally {
            reader.reset();
        }
    }

    private void finishWith(int resultType, String text) {
        Intent intent = new Intent();
        intent.putExtra("result_type", resultType);
        // Failures pass null here, so the caller receives result_string as null.
        intent.putExtra("result_string", text);
        setResult(RESULT_OK, intent);
        finish();
    }
}
