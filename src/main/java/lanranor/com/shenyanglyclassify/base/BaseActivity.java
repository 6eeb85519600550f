/*
 * Base screen with a permission check and request helper, and a fixed mapping from request codes 2
 * and 3 to two overridable hooks. It also closes with a slide animation on back and reports
 * MobclickAgent sessions in onResume and onPause. A subclass checks with hasPermissions, requests
 * with code 2 or 3, and overrides startCaptureActivity or showCityPicker to act once both
 * permissions are granted.
 */
package lanranor.com.shenyanglyclassify.base;

import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;

import lanranor.com.shenyanglyclassify.R;

public class BaseActivity extends FragmentActivity {
    private View pendingView;
    /**
     * 检测是否授予权限
     */
    public boolean hasPermissions(View v, String... permission) {
        pendingView = v;
        // Returns false at the first missing permission. With no permissions passed, the loop does
        // nothing and the result is true.
        for (String p : permission) {
            if (ContextCompat.checkSelfPermission(this, p) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * 请求权限
     */
    public void requestPermissions(int request_code, String... permission) {
        ActivityCompat.requestPermissions(this, permission, request_code);
    }



    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 2:
                // Codes 2 and 3 both require the first two results to be granted. A request for
                // one permission has length 1 and is always treated as refused, and an interrupted
                // dialog delivers an empty array, which is also refused.
                if (grantResults.length > 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                    onPermissionGranted();

                } else {
                    Toast.makeText(getApplicationContext(), "未设置权限", Toast.LENGTH_SHORT).show();
                }
                break;

            case 3:
                if (grantResults.length > 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                    showCityPicker();
                } else {
                    Toast.makeText(getApplicationContext(), "未设置权限", Toast.LENGTH_SHORT).show();
                }
                break;
            // Other codes are ignored here, so subclasses that use them must override this method.
            default:
                break;
        }
    }

    public void showCityPicker() {
    }

    /**
     * Code 2 ends here and by default calls startCaptureActivity, which does nothing until a
     * subclass overrides it.
     */
    public void onPermissionGranted() {
        startCaptureActivity();
    }

    public void startCaptureActivity() {
    }

    /**
     * 重写回退按钮
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        // overridePendingTransition must directly follow finish to replace the closing animation
        // with this slide pair.
        overridePendingTransition(R.anim.slide_left_in, R.anim.slide_rigth_out);
    }

    /*****************
     * 以下为友盟的统计方法
     *****************/
    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

}
