/*
 * Opens the system page for letting this package install unknown apps as soon as it is created. On
 * return it reports the setting through the static listener and closes. The caller must assign
 * installPermissionListener before starting it; with no listener the page still closes but nobody
 * is told.
 */
package lanranor.com.shenyanglyclassify.app;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;

/**
 * 申请安装未知应用权限的页面（8.0及以上），结果通过 installPermissionListener 返回。
 */
public class AndroidOPermissionActivity extends Activity {

    private static final int INSTALL_PERMISSION_CODE = 1;
    public static InstallPermissionListener installPermissionListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, Uri.parse("package:" + getPackageName()));
        startActivityForResult(intent, INSTALL_PERMISSION_CODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == INSTALL_PERMISSION_CODE && installPermissionListener != null) {
            // The outcome is decided by the current setting, not by resultCode.
            if (getPackageManager().canRequestPackageInstalls()) {
                installPermissionListener.onGranted();
            } else {
                installPermissionListener.onDenied();
            }
        }
        finish();
    }
}
