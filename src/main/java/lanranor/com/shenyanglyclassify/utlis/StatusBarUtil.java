/*
 * Switches an activity's status bar to dark icons and text where the platform supports it.
 */
package lanranor.com.shenyanglyclassify.utlis;

import android.app.Activity;
import android.os.Build;
import android.view.View;

/**
 * 状态栏工具
 */
public class StatusBarUtil {
    /**
     * 状态栏亮色模式：文字和图标为深色
     */
    public static void StatusBarLightMode(Activity activity) {
        // The flag exists only from API 23, so older devices are left unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decor = activity.getWindow().getDecorView();
            // ORing the flag in keeps the other system UI flags already set on the decor view.
            decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }
}
