/*
 * Shrinks an image file to a JPEG of roughly maxKb kilobytes or less, in two stages. First it
 * downsamples by a power of two at decode time so the longer side is at most 1280 pixels. Then it
 * lowers the JPEG quality in steps of ten. The bytes go to a new, time-stamped file in the app
 * cache, and that file is handed to the callback on the main thread.
 */
package lanranor.com.shenyanglyclassify.utlis.file;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import lanranor.com.shenyanglyclassify.callback.FileCallback;

/**
 * 图片文件处理
 */
public class FileManage {

    public static FileManage newInstance() {
        return new FileManage();
    }

    /**
     * 压缩图片到maxKb以内（JPEG），写入缓存目录后在主线程回调
     */
    public void reduceBitmap(Context context, File file, int maxKb, final FileCallback<File> callback) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        int sampleSize = 1;
        // Doubles the sample size until the longer side fits within 1280. For a 4000x3000 image,
        // the longer side goes 4000, 2000, 1000, which gives a sample size of 4.
        while (Math.max(options.outWidth, options.outHeight) / sampleSize > 1280) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int quality = 100;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        // Quality drops 100, 90, and so on, to 10 at the lowest. At 10 the loop stops even if the
        // JPEG is still over maxKb*1024 bytes (maxKb 200 means 204800 bytes).
        while (out.size() > maxKb * 1024 && quality > 10) {
            quality -= 10;
            out.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
        final File result = new File(context.getCacheDir(), "reduce_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream fos = new FileOutputStream(result)) {
            out.writeTo(fos);
        } catch (IOException e) {
            e.printStackTrace();
            // On a write failure the method returns without calling back.
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.deliver(result);
            }
        });
    }
}
