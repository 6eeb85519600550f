/*
 * Turns a Uri into a path to a local file.
 */
package lanranor.com.shenyanglyclassify.utlis;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 文件工具
 */
public class FileUtils {

    /**
     * Uri对应的文件路径：file:// 直接取路径；content:// 查询DATA列，查不到时把内容复制到缓存目录
     */
    public static String getFilePathByUri(Context context, Uri uri) {
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                String path = cursor.getString(0);
                // A DATA column value is used only if that file exists; otherwise, or on any query
                // error, the content is copied instead.
                if (path != null && new File(path).exists()) {
                    return path;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        // The copy always gets a .jpg name in the cache directory, whatever the content type, and
        // each call makes a new file.
        File file = new File(context.getCacheDir(), "uri_" + System.currentTimeMillis() + ".jpg");
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            // Copies in 8 KB chunks until read returns -1 at the end of the stream.
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // This path is returned even if the copy threw, so the file may then be missing or
        // incomplete.
        return file.getAbsolutePath();
    }
}
