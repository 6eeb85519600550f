/*
 * Dismisses a DialogUtils dialog if one was given, so callers may pass null for a dialog that was
 * never built.
 */
package lanranor.com.shenyanglyclassify.utlis.window.utils;

import lanranor.com.shenyanglyclassify.utlis.window.dialog.utils.DialogUtils;

/**
 * 窗口工具
 */
public class WindowPureUtils {

    /**
     * 关闭对话框
     */
    public static void onDialogDestory(DialogUtils dialog) {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
