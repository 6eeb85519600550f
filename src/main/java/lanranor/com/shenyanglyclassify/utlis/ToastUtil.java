/*
 * Shows a short toast through the application context, so callers need no activity or view of
 * their own.
 */
package lanranor.com.shenyanglyclassify.utlis;

import android.widget.Toast;

import lanranor.com.shenyanglyclassify.app.MyApplication;

/**
 * Toast工具
 */
public class ToastUtil {
    public static void showShort(String msg) {
        Toast.makeText(MyApplication.getAppContext(), msg, Toast.LENGTH_SHORT).show();
    }
}
