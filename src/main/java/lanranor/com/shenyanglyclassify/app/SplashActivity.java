/*
 * Shows the fading splash screen, asks for storage access and asks the server whether a newer app
 * version exists before moving to the next screen. onCreate starts the fade and checkUpdate.
 * Network and download callbacks store their results in fields (updateData, apkFile) and post a
 * code to the handler, which then compares versions, checks the downloaded file and navigates on
 * the main thread. A newer version opens a dialog that leads through ensureInstallPermission and
 * downloadApk to a package and signature check before installing. Offline, failed, refused and
 * declined paths end in navigateAfterDelay, which posts MSG_START_NEXT so the splash lasts about
 * 2000 ms from startTime.
 */
package lanranor.com.shenyanglyclassify.app;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.Timer;

import lanranor.com.shenyanglyclassify.R;
import lanranor.com.shenyanglyclassify.app.bean.UpdateInfo;
import lanranor.com.shenyanglyclassify.app.bean.UpdateInfoJson;
import lanranor.com.shenyanglyclassify.api.ApiUrls;
import lanranor.com.shenyanglyclassify.base.BaseActivity;
import lanranor.com.shenyanglyclassify.home.activity.MyCordovaActivity;
import lanranor.com.shenyanglyclassify.utlis.CacheUtils;
import lanranor.com.shenyanglyclassify.utlis.OkhttpUtilis;

import okhttp3.Call;

/**
 * APP的启动页
 * 并且做APP版本更新的检测。
 */
public class SplashActivity extends BaseActivity {
    /**
     * The what codes 1 to 4 route handler messages: MSG_START_NEXT leaves the splash,
     * MSG_CHECK_UPDATE compares versions, installMsgWhat checks and installs the downloaded file,
     * and downloadFailMsgWhat reports a failure and moves on.
     */
    private static final int MSG_START_NEXT = 1;
    private final int installMsgWhat=3;
    private final int downloadFailMsgWhat=4;
    private static final int MSG_CHECK_UPDATE = 2;
    private Timer timer;
    /**
     * Set from the server reply just before MSG_CHECK_UPDATE is posted, and read later for the
     * version and the download URL; the handler depends on that order.
     */
    private UpdateInfo.DataBean updateData;
    /**
     * Recorded in checkUpdate and read by navigateAfterDelay to keep the splash visible for about
     * 2000 ms in total.
     */
    private long startTime;
    private ProgressDialog  progressDialog ;
    private int loadState=1;

    @Bind(R.id.splash_iv)
    ImageView splashIv; //APP启动图标View
    @Bind(R.id.splash_rl)
    RelativeLayout splashRl; //整个布局，用于淡入动画

    /**
     * 处理启动页的各种消息
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        // The no-arg Handler uses the Looper of the thread that builds the activity, the main
        // thread, so messages posted from callbacks are handled where UI work is allowed.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_START_NEXT:
                    // A cached userType equal to the string "2" goes straight to MainActivity; any
                    // other value goes through openNextScreen's guide-or-main choice.
                    // TextUtils.equals also accepts a null cached value.
                    if (TextUtils.equals(CacheUtils.getString(SplashActivity.this, "userType"),"2")){
                        SplashActivity.this.finish();
                        SplashActivity.this.startActivity(new Intent(SplashActivity.this,MainActivity.class));
                    }else {

                        openNextScreen();
                    }
                    break;
                case MSG_CHECK_UPDATE:
                    // Example: server "1.0.18" against installed "1.0.9" compares 18 with 9,
                    // giving 1 and opening the dialog; identical strings give -1 and continue
                    // without an update.
                    String version = getCurrentVersion(); //检查当前的版本号
                    /**
                     * 假定我们存取内部版本号和外部版本号字符串的格式为“1.0.18”,*/
                    int result = compareVersions(updateData.getVersion(), version); //比较APP返回的版本号字符串
                    //如果更新的版本号小于等于当前的版本号，直接进入APP的内容页。
                    if (result <= 0) {
                        navigateAfterDelay();
                    } else{
                        showUpdateDialog(); //弹出版本更新框
                    }
                    break;
                case installMsgWhat:
                    // Only a file with this app's package name and the same signing certificates
                    // is installed; any mismatch takes the same path as a failed download.
                    if (matchesInstalledPackage(apkFile)) {
                        installApk(apkFile);
                    } else {
                        handler.sendEmptyMessage(downloadFailMsgWhat);
                    }
                    break;
                case downloadFailMsgWhat:
                    // Shown for both download errors and rejected files; the splash then
                    // continues, with no further wait if 2000 ms have already passed.
                    Toast.makeText(SplashActivity.this, "网络下载失败", Toast.LENGTH_SHORT).show();
                    navigateAfterDelay();
                    break;
            }
        }
    };

    private File apkFile;

    /**
     * 安装apk
     */
    private static void installApk(File apkFile) {
        // utilcode builds the install URI with its own FileProvider.
        AppUtils.installApp(apkFile);
    }

    /**
     * 检查下载的apk与当前应用的包名和签名是否一致
     */
    private boolean matchesInstalledPackage(File file) {
        // A null or missing file fails before PackageManager parses anything.
        if (file == null || !file.exists()) {
            return false;
        }
        PackageManager pm = getPackageManager();
        // Reads the package name and signatures from the APK file itself without installing it;
        // null means the file could not be parsed as a package.
        PackageInfo archiveInfo = pm.getPackageArchiveInfo(file.getAbsolutePath(), PackageManager.GET_SIGNATURES);
        if (archiveInfo == null || archiveInfo.signatures == null || archiveInfo.signatures.length == 0
                || !getPackageName().equals(archiveInfo.packageName)) {
            return false;
        }
        try {
            PackageInfo installedInfo = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            if (installedInfo.signatures == null) {
                return false;
            }
            // Compared as sets, so certificate order does not matter but every certificate must
            // match; for example, archive {A} against installed {A, B} is rejected.
            Set<Signature> archiveSigs = new HashSet<>(Arrays.asList(archiveInfo.signatures));
            Set<Signature> installedSigs = new HashSet<>(Arrays.asList(installedInfo.signatures));
            return archiveSigs.equals(installedSigs);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * 申请文件读写权限
     */
    private void requestStoragePermissions() {
        // If either permission is missing, both are requested together under request code 3; the
        // request is asynchronous and checkUpdate carries on without waiting for the answer.
        String[] perms = {
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
        };

        if (!hasPermissions(perms)) {
            requestPermissions(3, perms);
        }
    }

    /**
     * Return true if the permission is already granted.
     *
     * @param perms permissions
     * @return true if the permission is already granted or under api 23
     */
    public boolean hasPermissions(String... perms) {
        // Stops at the first permission not granted; an empty argument list counts as granted.
        for (String perm : perms) {
            if (ContextCompat.checkSelfPermission(this, perm) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * 申请权限
     *
     * @param requestCode 请求码
     * @param perms 要申请的权限
     */
    @Override
    public void requestPermissions(int requestCode, String... perms) {
        // Overrides an inherited method with this signature and forwards to the support library,
        // which shows the system prompt.
        ActivityCompat.requestPermissions(this, perms, requestCode);
    }

    /**
     * 确保有安装应用权限
     */
    private void ensureInstallPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {//判断手机操作系统版本,26才具有该权限
            boolean haveInstallPermission = this.getPackageManager().canRequestPackageInstalls();//判断应用是否有安装未知应用的权限
            if (!haveInstallPermission) {//如果没有安装未知应用的权限则申请权限
                // Both outcomes keep the splash moving: a grant starts the download, and a refusal
                // shows a toast and leaves for the next screen.
                InstallPermissionListener permissionListener = new InstallPermissionListener() {
                    @Override
                    public void onGranted() {//对用户的权限设置成功，则进行安装
                        downloadApk();
                    }

                    @Override
                    public void onDenied() {
                        ToastUtils.showShort("授权失败，无法安装应用");
                        //进入主页面
                        navigateAfterDelay();
                    }
                };
                AndroidOPermissionActivity.installPermissionListener = permissionListener;//跳转到动态授权页面对申请权限返回的监听接口进行赋值
                // The listener is assigned before the activity starts, so it is in place when the
                // permission screen reports back.
                Intent intent = new Intent(this, AndroidOPermissionActivity.class);
                this.startActivity(intent);//跳转到动态权限 授权页面
            } else {
                downloadApk();//当前用户已经设置了允许安装未知应用
            }
        } else {
            downloadApk();//8.0以下版本不需要该权限，直接下载APP文件
        }
    }

    /**
     * 比较两个版本号的大小
     * 1代表更新的版本大
     * -1代表原版本大或两者相同
     *
     * @param version1 更新的版本号
     * @param version2 当前的版本号
     * @return 比较结果
     */
    public int compareVersions(String version1, String version2) {
        // Compares numeric parts left to right over the shorter length and stops at the first
        // difference; with no difference the initial -1 is returned. Example: "1.2.0" against
        // "1.10.0" compares 2 with 10 and gives -1, where a plain string compare would rank "1.2"
        // higher. A non-numeric part such as "1a" makes parseInt throw NumberFormatException.
        int result = -1;
        String[] versionStrs1 = version1.split("\\.");
        String[] versionStrs2 = version2.split("\\.");
        int i = 0;
        int maxLen1 = versionStrs1.length;
        if (maxLen1 > versionStrs2.length) {
            maxLen1 = versionStrs2.length;
        }
        while (i < maxLen1) {
            if (Integer.parseInt(versionStrs1[i]) > Integer
                    .parseInt(versionStrs2[i])) {
                result = 1;
                break;
            }
            if (Integer.parseInt(versionStrs1[i]) < Integer
                    .parseInt(versionStrs2[i])) {
                result = -1;
                break;
            }
            i++;
        }
        return result;
    }

    /**
     * 显示自定义更新版本dialog的方法
     */
    private void showUpdateDialog() {
        // The dialog is shown first, then its window content is replaced with the custom layout
        // whose title, open and close views are looked up below.
        final AlertDialog dialog = new AlertDialog.Builder(SplashActivity.this).create();
        dialog.show();
        dialog.getWindow().setContentView(
                R.layout.dialog_merchant);
        //背景透明
        dialog.getWindow().setBackgroundDrawableResource(
                android.R.color.transparent);
        TextView dialog_title = (TextView) dialog.getWindow().findViewById(R.id.dialog_title);
        dialog_title.setText("安装新版本");
        TextView dialog_open = (TextView) dialog.getWindow().findViewById(R.id.dialog_open);
        dialog_open.setText("立即安装");
        // Install path: close the dialog, then check the install permission, which leads on to the
        // download.
        dialog_open.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
                //做动态权限下的写入文件安装
                ensureInstallPermission();
            }
        });
        // Declining skips the update and leaves after whatever remains of the splash delay.
        dialog.getWindow().findViewById(R.id.dialog_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
                navigateAfterDelay();
            }
        });
    }
    /**
     * 下载新版本APK，下载完成后安装
     */
    private void downloadApk() {
        //运行在主线程中，启动方法，开始下载
        progressDialog = new ProgressDialog(this);
        // A horizontal bar scaled 0 to 100 that the user cannot dismiss, so the splash waits until
        // the download succeeds or fails; it is passed to the downloader with the URL and the file
        // name.
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setCancelable(false);
        progressDialog.setMax(100);
        progressDialog.show();
        PackageManager pm = getPackageManager();//获得PackageManager对象
        // The file name is the app's label plus ".apk"; for a label "Demo" the file is "Demo.apk".
        String appName = getApplicationInfo().loadLabel(pm).toString();
        OkhttpUtilis okhttpUtilis = new OkhttpUtilis();
        okhttpUtilis.okHttpDownloadAPk(updateData.getUrl(), SplashActivity.this, appName + ".apk", progressDialog);
        okhttpUtilis.setUploadFileSucceedListener(new OkhttpUtilis.UploadFileSucceedListener() {
            @Override
            public void uploadFileSucceed(File response, int id) {
                // Kept in a field because the posted message carries no payload; the
                // installMsgWhat case reads it back on the main thread.
                apkFile = response;

                handler.sendEmptyMessage(installMsgWhat);
                progressDialog.dismiss();
            }

            @Override
            public void uploadFileError(Exception e, int id) {

                handler.sendEmptyMessage(downloadFailMsgWhat);
                progressDialog.dismiss();
            }
        });
    }


    /**
     * 获取应用的版本名称
     */
    private String getCurrentVersion() {
        // Returns the installed versionName, or null if the lookup fails.
        String version = null;
        PackageManager packageManager = getPackageManager();
        //getPackageInfo里面的两个参数，一个是包名，一个是flags
        try {
            PackageInfo info = packageManager.getPackageInfo(
                    getPackageName(), 0);
            version = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return version;
    }

    /**
     * 打开主页面
     */
    private void openNextScreen() {
        /**
         * 根据是否已看过引导页，决定进入主页面还是引导页
         */
        firstRun = false;
        // The cached GuideActivity.ISSTARTMAIN flag picks the target: true opens MyCordovaActivity
        // and false opens GuideActivity, and both close the splash with the same slide transition.
        Boolean isStartMain = CacheUtils.getBoolean(this, GuideActivity.ISSTARTMAIN);
        if (isStartMain){
            Intent intent = new Intent(this, MyCordovaActivity.class);
            startActivity(intent);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            overridePendingTransition(R.anim.slide_rigth_in, R.anim.slide_left_out);
            finish();
        }else {
            Intent intent = new Intent(this, GuideActivity.class);
            startActivity(intent);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            overridePendingTransition(R.anim.slide_rigth_in, R.anim.slide_left_out);
            finish();
        }

    }

    private Boolean firstRun = true;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        MyApplication.getInstance().registerActivity(this);
        // Must follow setContentView, because the views it looks up come from that layout;
        // startSplashAnimation then uses splashRl.
        ButterKnife.bind(this);

        //开始启动动画
        startSplashAnimation();
        //执行检查更新
        checkUpdate();
    }

    /**
     * 启动动画
     */
    private void startSplashAnimation() {
        // Fades the whole layout from transparent to opaque over 2000 ms, the same span
        // navigateAfterDelay waits for.
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f,1.0f);
        alphaAnimation.setDuration(2000);
        //动画时间曲线-加速器
        alphaAnimation.setInterpolator(new AccelerateInterpolator());
        splashRl.startAnimation(alphaAnimation);
    }

    /**
     * 检查更新
     */
    private void checkUpdate() {
        //申请文件读写权限
        requestStoragePermissions();

        // Taken before any network work, so navigateAfterDelay measures the whole check against
        // the 2000 ms minimum.
        startTime = System.currentTimeMillis();
        boolean isNetworkConnected = isNetworkConnected();
        if (!isNetworkConnected) {
            navigateAfterDelay();
        } else {
            /**
             * 如果有网络则进行把参数转换成Json
             */
            final Gson gson = new Gson();
            // The request object is turned into JSON and sent as the single paramsEntity
            // parameter, for example {"equipType":"13","SystemType":"getAppInfo"}.
            UpdateInfoJson updateInfoJson = new UpdateInfoJson();
            updateInfoJson.setEquipType("13");
            updateInfoJson.setSystemType("getAppInfo");

            String json = gson.toJson(updateInfoJson);
            OkHttpUtils.get()
                    .url(ApiUrls.APP_INFO_URL)
                    .addParams("paramsEntity",json)
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {

                            // A request error is not shown to the user; the app simply continues
                            // past the splash.
                            navigateAfterDelay();
                        }

                        @Override
                        public void onResponse(String response, int id) {

                            Log.e("df", "onOkhttpResponse: " + response);
                            UpdateInfo updateInfo = gson.fromJson(response, UpdateInfo.class);
                            // Only code 1 counts as a usable reply; any other code shows the
                            // server's message and skips the update.
                            if (updateInfo.getCode() == 1) {
                                updateData = updateInfo.getData();
                                handler.sendEmptyMessage(MSG_CHECK_UPDATE);

                            } else {
                                Toast.makeText(SplashActivity.this, updateInfo.getMsg(), Toast.LENGTH_SHORT).show();
                                navigateAfterDelay();
                            }
                        }
                    });
        }
    }

    /**
     * 等待进入主页面,后进入到主页面去
     */
    private void navigateAfterDelay() {
        // Example: a reply after 500 ms gives a 1500 ms delay; after 2600 ms the negative result
        // is clamped to 0 and the next screen opens at once.
        long endTime = System.currentTimeMillis();
        long costTime = endTime - startTime;
        long delayTime = 2000 - costTime;
        if (delayTime < 0) {
            delayTime = 0;
        }
        handler.sendEmptyMessageDelayed(MSG_START_NEXT, delayTime);
    }

    /**
     * 检查网络是否连接
     */
    private boolean isNetworkConnected() {
        boolean result = false;
        // getActiveNetworkInfo returns null when no network is active, and that counts as offline.
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        if (networkInfo != null) {
            result = networkInfo.isConnected();
        }
        return result;
    }
}
