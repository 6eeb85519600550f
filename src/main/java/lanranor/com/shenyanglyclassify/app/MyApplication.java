/*
 * Sets up process-wide state and third-party SDKs when the app process starts. It also keeps a
 * list of registered activities so they can all be finished together. onCreate stores the instance
 * and the application context in static fields before the SDK setup that follows, then records the
 * process id and a main-thread Handler. Activities join the list through registerActivity and
 * leave it through a lifecycle callback when they are destroyed.
 */
package lanranor.com.shenyanglyclassify.app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;

import cn.jpush.android.api.JPushInterface;

import com.baidu.idl.face.Config;
import com.baidu.idl.face.platform.FaceSDKManager;
import com.baidu.mapapi.SDKInitializer;
import com.blankj.utilcode.util.Utils;
import com.lyzh.zxing_library.activity.ZxingLibrary;
import com.tencent.bugly.crashreport.CrashReport;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.UMShareAPI;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import lanranor.com.shenyanglyclassify.AppSettings;
import lanranor.com.shenyanglyclassify.utlis.CrashHandler;

import okhttp3.OkHttpClient;

public class MyApplication extends Application {
    
    /**
     * Set in onCreate. After that, getInstance returns this stored application.
     */
    private static MyApplication instance = null;
    /**是否是第一次启动*/
    public static boolean isFirstLaunch = true;

     /**
     * 进程ID
     */
    public static int processId;

    /**
     * 主线程Handler
     */
    public static Handler mainHandler;

    /**
     * 全局Context
     */
    public static Context appContext;

    public static int initialFlag = 0;
    public static boolean debugFlag = false;
    /**
     * Chooses between the two QQ platform configurations in initShareSdk.
     */
    public static final boolean useTestConfig = AppSettings.USE_TEST_CONFIG;
    /**
     * 自定义字体
     */
    private Typeface typeface;

    public static MyApplication getInstance()
    {
        if (instance == null)
        {
            instance = new MyApplication();
        }
        return instance;
    }

    public static Context getAppContext() {
        return appContext;
    }

    private List<Activity> activityStack = new LinkedList<Activity>();

    @Override
    public void onCreate() {
        super.onCreate();
        // The instance is stored first, so getInstance returns the running application to any code
        // called during the setup below.
        instance = this;
        // 销毁的activity移出列表
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            // Destroyed activities are removed here, so the list holds only activities that were
            // registered through registerActivity and are not yet destroyed.
            public void onActivityDestroyed(Activity activity) { activityStack.remove(activity); }
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {}
            public void onActivityStarted(Activity activity) {}
            public void onActivityResumed(Activity activity) {}
            public void onActivityPaused(Activity activity) {}
            public void onActivityStopped(Activity activity) {}
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {}
        });

        appContext = getApplicationContext();
        
        /**设置并开启全局异常捕获*/
        CrashHandler crashHandler = CrashHandler.getInstance();
        // 注册crashHandler
        crashHandler.init(getApplicationContext());

        Utils.init(this);
        /** 百度人脸识别初始化*/
        FaceSDKManager.getInstance().initialize(this, Config.licenseID, Config.licenseFileName);

        //地图初始化
        SDKInitializer.initialize(appContext);
        //扫码库初始化
        ZxingLibrary.init(this);
        //初始化JPsuh
        initPush();
        //初始化OKhtttp
        initHttpClient();
        //初始化ShareSDK
        initShareSdk();
        //bugly 配置
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", true);
        processId = android.os.Process.myPid();
        // Created inside onCreate, which runs on the main thread, so this Handler posts to the
        // main looper.
        mainHandler = new Handler();

    }

    public void registerActivity(Activity activity) {
        // Only activities passed in here are tracked; MainActivity registers itself in its
        // onCreate.
        activityStack.add(activity);
    }

    /**
     * 退出所有Activity
     */
    public void finishAllActivities() {
        // finish() only requests the close. Each activity leaves the list later, when its destroy
        // callback runs.
        for (Activity activity : activityStack) {
            activity.finish();
        }
    }

    private void initHttpClient() {
        //OkHttp配置
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(15000L, TimeUnit.MILLISECONDS)
                .readTimeout(15000L, TimeUnit.MILLISECONDS)
                .build();
        // Connect and read timeouts are 15000 ms each, on the shared client that OkHttpUtils uses.
        OkHttpUtils.initClient(okHttpClient);
    }

    private void initPush() {
        JPushInterface.setDebugMode(true);
        JPushInterface.init(this);
    }

    private void initShareSdk(){
       /**UMengAPI*/
        //初始化
        UMShareAPI.init(this,"YOUR_UMENG_SHARE_APP_KEY");
        //友盟初始化
        UMConfigure.init(this, "YOUR_UMENG_APP_KEY", "Umeng", 1, null);
        //关闭debug模式
        UMConfigure.setLogEnabled(false);
        //初始化相应的平台配置
        if(useTestConfig){
            // useTestConfig picks the test QQ credentials. The WeChat and Weibo settings below are
            // the same in both cases.
            PlatformConfig.setQQZone("YOUR_QQ_TEST_APP_ID","YOUR_QQ_TEST_APP_KEY");
        }else{
            PlatformConfig.setQQZone("YOUR_QQ_APP_ID","YOUR_QQ_APP_KEY");
        }
        //微信
        PlatformConfig.setWeixin("YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET");
        //新浪微博
        PlatformConfig.setSinaWeibo("YOUR_SINA_APP_KEY", "YOUR_SINA_APP_SECRET", "http://sns.whalecloud.com");
    }


}
