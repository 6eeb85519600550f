/*
 * Activity base that sets a translucent, light-mode status bar and inflates the subclass layout.
 * It then binds ButterKnife, calls initViews, prepares a non-cancelable progress dialog, and calls
 * initData and initListeners in that order. Back presses and the start helpers use paired slide
 * animations. onDestroy unbinds views, cancels requests tagged with this activity and removes it
 * from ActivityCollector.
 */
package lanranor.com.shenyanglyclassify.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.WindowManager;

import butterknife.ButterKnife;

import com.umeng.analytics.MobclickAgent;

import lanranor.com.shenyanglyclassify.R;
import lanranor.com.shenyanglyclassify.manager.ActivityCollector;
import lanranor.com.shenyanglyclassify.utlis.OkhttpUtilis;
import lanranor.com.shenyanglyclassify.utlis.StatusBarUtil;

public abstract class SimpleBaseActivity extends FragmentActivity {
    protected Context context;

    protected ProgressDialog progressDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //透明状态栏
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        // setContentView must run before ButterKnife.bind, which looks up views in the inflated
        // layout.
        setContentView(getLayoutId());
        context = this;
        StatusBarUtil.StatusBarLightMode(this);//手机状态栏的亮色模式
        ButterKnife.bind(this);
        initViews();
        // The dialog exists before initData runs, so initData may show it; initViews runs earlier
        // and must not use it.
        initProgressDialog();
        initData();
        initListeners();
    }

    private void initProgressDialog() {
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("正在加载中......");
        progressDialog.setCancelable(false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        // Subclass hook that runs after the analytics call on every resume.
        onPageResume();
    }

    protected void initListeners() {
    }

    protected void onPageResume() {
    }

    protected void initViews() {
    }

    protected abstract int getLayoutId();

    protected abstract void initData();




    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Finishing happens on key down, and the event is still passed to the superclass
            // afterwards.
            finishWithAnimation();
        }
        return super.onKeyDown(keyCode, event);
    }

    protected void finishWithAnimation() {
        finish();
        overridePendingTransition(R.anim.slide_left_in, R.anim.slide_rigth_out);
    }

    protected void startActivityWithAnimation(Intent intent) {
        startActivity(intent);
        // Must directly follow startActivity to take effect. The opening pair slides the new
        // screen in from the right, the mirror of the pair used when finishing.
        overridePendingTransition(R.anim.slide_rigth_in, R.anim.slide_left_out);
    }

    protected void startActivityForResultWithAnimation(Intent intent, int requestCode) {
        startActivityForResult(intent, requestCode);
        overridePendingTransition(R.anim.slide_rigth_in, R.anim.slide_left_out);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        OkhttpUtilis.cancelTag(this);//取消该界面的所有网络请求
        // Removes this activity from the ActivityCollector list, so the collector no longer holds
        // it after destruction.
        ActivityCollector.getInstance().removeActivity(this);
    }

    /*****************
     * 以下为友盟的统计方法
     *****************/
    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
