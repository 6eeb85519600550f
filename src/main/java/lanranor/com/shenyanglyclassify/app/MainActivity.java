/*
 * Hosts the two-tab main screen and sends QR scan results to the server. onCreate binds the views
 * and asks for location once per process. It then builds the home and mine fragments and selects
 * home. Tab changes go through switchFragment, which hides and shows fragments kept in one list
 * indexed by currentTab. Scanning needs a cached phone number and camera permission, and starts
 * the capture screen with request code 1. onActivityResult then sends the scanned text down one of
 * three server paths, chosen by its prefix. The screen also handles a double back press to exit
 * and asks for notification permission at start.
 */
package lanranor.com.shenyanglyclassify.app;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.flyco.animation.BaseAnimatorSet;
import com.flyco.animation.BounceEnter.BounceTopEnter;
import com.flyco.animation.SlideExit.SlideBottomExit;
import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.NormalDialog;
import com.google.gson.Gson;
import com.lyzh.zxing_library.activity.CaptureActivity;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lanranor.com.shenyanglyclassify.R;
import lanranor.com.shenyanglyclassify.app.bean.LoginBean;
import lanranor.com.shenyanglyclassify.app.bean.ScanQrCodeJson;
import lanranor.com.shenyanglyclassify.app.bean.SelectGroupRequest;
import lanranor.com.shenyanglyclassify.app.bean.SelectGroupResult;
import lanranor.com.shenyanglyclassify.base.BaseActivity;
import lanranor.com.shenyanglyclassify.config.Constants;
import lanranor.com.shenyanglyclassify.home.activity.ScanGetBagActivity;
import lanranor.com.shenyanglyclassify.home.dialog.NotitleDialog;
import lanranor.com.shenyanglyclassify.home.dialog.SelectGroupDialog;
import lanranor.com.shenyanglyclassify.home.fragment.HomeFragment;
import lanranor.com.shenyanglyclassify.api.ApiUrls;
import lanranor.com.shenyanglyclassify.api.HttpRequest;
import lanranor.com.shenyanglyclassify.api.bean.BaseBean;
import lanranor.com.shenyanglyclassify.api.callback.StringCallback2;
import lanranor.com.shenyanglyclassify.mine.fragment.MineFragment;
import lanranor.com.shenyanglyclassify.utlis.CacheUtils;
import lanranor.com.shenyanglyclassify.utlis.CityUtils;
import lanranor.com.shenyanglyclassify.utlis.OkhttpUtilis;
import lanranor.com.shenyanglyclassify.utlis.StatusBarUtil;
import lanranor.com.shenyanglyclassify.utlis.StringUtils;

/**
 * The bound view fields below can only be used after ButterKnife.bind has run in onCreate.
 */
public class MainActivity extends BaseActivity {

    //视图
    @Bind(R.id.frame_main)
    FrameLayout frameMain;
    @Bind(R.id.rg_main)
    RadioGroup rgMain;
    @Bind(R.id.main_scan)
    ImageView rbScan;//扫码
    @Bind(R.id.rb_mine)
    RadioButton rbMine;//我的
    @Bind(R.id.main_translucent)
    View mainTranslucent;

    //Fragment
    private Fragment currentFragment;
    /**
     * Index 0 holds the home fragment and index 1 the mine fragment, matching the currentTab
     * values 0 and 1 set by the tab listener.
     */
    private List<Fragment> fragments;
    //home
    private HomeFragment homeFragment;


    /**当前的tab  默认首页0*/
    private int currentTab = 0;

    /**友盟分享监听*/
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            Toast.makeText(MainActivity.this, "成功了", Toast.LENGTH_LONG).show();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(MainActivity.this, "失败" + t.getMessage(), Toast.LENGTH_LONG).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(MainActivity.this, "取消了", Toast.LENGTH_LONG).show();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The steps below keep a fixed order. ButterKnife.bind comes after setContentView and
        // before applyTranslucentBackground and setupTabListener, which use the bound
        // mainTranslucent and rgMain. initFragments comes before the tab is checked, because the
        // listener reads fragments.get(currentTab).
        super.onCreate(savedInstanceState);

        //透明状态栏
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        //主页面
        setContentView(R.layout.activity_main);
        //设置状态栏文字颜色
        StatusBarUtil.StatusBarLightMode(this);

        //activity管理
        MyApplication.getInstance().registerActivity(MainActivity.this);

        //初始化控件
        ButterKnife.bind(this);

        //渐变色背景
        applyTranslucentBackground();

        //第一次启动的时候需要权限请求
        if (MyApplication.isFirstLaunch) {
            /**需要请求定位权限*/
            requestLocationPermissions();
            //变为非第一次启动
            MyApplication.isFirstLaunch = false;
        }

        //fragment初始化
        initFragments();

        //tab点击监听
        setupTabListener();
        // If this call changes the checked button, the listener's home branch runs: it sets
        // currentTab to 0 and, with currentFragment still null, adds the home fragment to
        // frame_main.
        rgMain.check(R.id.rb_home);
        // The settings prompt appears only when the reflective check reports that notifications
        // are not allowed.
        checkNotificationPermission();
        isNotificationEnabled(this);

    }

    /**渐变色背景*/
    private void applyTranslucentBackground() {
        // Home uses this drawable background. The mine tab replaces it with plain white, so
        // switching back to home must apply it again.
        mainTranslucent.setBackgroundResource(R.drawable.bg_color_shape);
    }


    /**
     * 开启权限访问（定位权限）
     */
    private void requestLocationPermissions() {
        // Runs from onCreate only while MyApplication.isFirstLaunch is true, and onCreate then
        // clears that flag. If hasPermissions reports both permissions as held, the city picker
        // opens directly. Otherwise request code 3 is used, which keeps this request apart from
        // the scan request code 2.
        String[] permissions = new String[]{
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION
        };
        //如果有权限，则显示城市选择器；否则，去申请权限
        if (hasPermissions(null, permissions)) {
            //显示城市
            showCityPicker();
        } else {
            requestPermissions(3, permissions);
        }
    }

    /**
     * Scanning requires login. A non-empty cached phone number goes on to the permission check; an
     * empty or missing one opens LoginActivity instead.
     */
    public void scan(View view) {
        String stringPhone = CacheUtils.getStringPhone(this, LoginActivity.KEY_PHONE);
        if (!TextUtils.isEmpty(stringPhone)) {
            startScanFlow(view);
        } else {
            startActivity(new Intent(this, LoginActivity.class));
            overridePendingTransition(R.anim.slide_bottom_in, R.anim.slide_top_out);
        }
    }

    /**
     * tab的监听
     */
    private void setupTabListener() {
        //点击切换
        rgMain.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                // The checked id picks the tab. currentTab must be set before switchFragment,
                // because getCurrentFragment reads it to choose the target.
                switch (checkedId) {
                    case R.id.rb_home://首页
                        // The home branch sets the shared homeTabSelected flag and applies the
                        // gradient again, since the mine tab overwrote it.
                        Constants.homeTabSelected = true;
                        currentTab = 0;
                        //渐变色背景
                        applyTranslucentBackground();
                        switchFragment(currentFragment, getCurrentFragment());

                        break;
                    case R.id.rb_mine://我的
                        // With no cached phone number the mine tab does not open. LoginActivity
                        // starts and this activity finishes, so currentTab and the shown fragment
                        // stay as they were.
                        String stringPhone = CacheUtils.getStringPhone(MainActivity.this, LoginActivity.KEY_PHONE);
                        if (TextUtils.isEmpty(stringPhone)) {
                            Intent intent = new Intent(MainActivity.this,LoginActivity.class);
                            startActivity(intent);
                            overridePendingTransition(R.anim.slide_bottom_in, R.anim.slide_top_out);
                            finish();
                        } else {
                            currentTab = 1;
                            // Mine uses a plain white background in place of the home gradient.
                            mainTranslucent.setBackgroundColor(Color.parseColor("#ffffff"));
                            switchFragment(currentFragment, getCurrentFragment());
                        }
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * 切换fragment
     */
    private void switchFragment(Fragment lastFragment, Fragment targetFragment) {

        // Selecting the tab that is already shown does nothing. currentFragment is updated before
        // the transaction so that the next switch hides this target.
        if (lastFragment != targetFragment) {
            currentFragment = targetFragment;
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            //第一次使用switchFragment()时currentFragment为null，所以要判断一下
            if (!targetFragment.isAdded()) {

                // A fragment not yet in the manager is added to frame_main the first time it is
                // selected. Later switches only hide and show, so each fragment is added once and
                // is not recreated. Example: with currentFragment null, selecting home adds home;
                // selecting mine hides home and adds mine; selecting home again hides mine and
                // shows home.
                if (lastFragment != null) {

                    transaction.hide(lastFragment);
                }
                if (targetFragment != null) {
                    transaction.add(R.id.frame_main, targetFragment).commit();

                }
            } else {

                if (lastFragment != null) {
                    transaction.hide(lastFragment);
                }
                if (targetFragment != null) {
                    transaction.show(targetFragment).commit();

                }
            }

        }
    }

    /**
     * 获取当前页面
     */
    private Fragment getCurrentFragment() {
        // Returns the entry for currentTab. The list has two entries, so only 0 and 1 are valid
        // indexes.
        return fragments.get(currentTab);
    }

    /**
     * 初始化Fragment
     */
    private void initFragments() {
        // Order matters here: position 0 is home and position 1 is mine, matching currentTab.
        // homeFragment is also kept in its own field because the city refresh and forwarded
        // results call it directly.
        fragments = new ArrayList<>();
        //首页
        homeFragment = new HomeFragment();
        fragments.add(homeFragment);
        //我的
        fragments.add(new MineFragment());

    }

    /**
     * 判断扫码的时候的权限
     */
    private void startScanFlow(View view) {
        // Both camera and storage are checked. If hasPermissions reports them as held, capture
        // starts at once; otherwise request code 2 goes to the permission request.
        String[] permissions = new String[]{
                Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
        };
        //如果有权限，则开始扫码；否则，去申请权限
        if (hasPermissions(view, permissions)) {
            startCaptureActivity();
        } else {
            requestPermissions(2, permissions);
        }
    }


    /**
     * 开始扫描
     */
    @Override
    public void startCaptureActivity() {
        // Request code 1 links this launch to the scan branch of onActivityResult.
        Intent intent = new Intent(this, CaptureActivity.class);
        startActivityForResult(intent, 1);
        overridePendingTransition(R.anim.slide_bottom_in, R.anim.slide_top_out);
    }

    @Override
    public void showCityPicker() {
        // When the city lookup reports success, the home fragment is told to refresh its city.
        CityUtils utils = new CityUtils(this, null);
        utils.setCityResult(new CityUtils.CityResult() {
            @Override
            public void citySucceed() {
                homeFragment.refreshCity();
            }
        });
    }

    /**
     * 扫码回调
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        //UMengAPI
        UMShareAPI mShareAPI = UMShareAPI.get(this);
        // Every result goes to the share SDK first, whatever its request code, so share callbacks
        // still arrive. The scan and forwarded cases are handled after that.
        mShareAPI.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1) {
            if (data != null) {
                Bundle bundle = data.getExtras();
                if (bundle != null) {
                    // result_type 1 carries the decoded text in result_string, and 2 means
                    // decoding failed, which only shows a toast. Other values are ignored.
                    if (bundle.getInt("result_type") == 1) {
                        final String result = bundle.getString("result_string");
                        if (!TextUtils.isEmpty(result)) {
                            // The text is routed by prefix, tested in this order: 0000004 starts a
                            // drop request, FED looks up device groups, and anything else is sent
                            // for QR verification. Only the first matching prefix applies.
                            if (result.startsWith("0000004")) {

                                Map<String, String> dropParams = new HashMap<String, String>();
                                //获取当前的用户行为
                                int loginStates = CacheUtils.getInt(this, Constants.KEY_LOGIN_TYPE);
                                // citizenId and useType depend on the stored login type. Normal
                                // sends KEY_CITIZEN_ID with useType 0, online sends
                                // KEY_ONLINE_CITIZEN_ID with useType 2, and any other value sends
                                // neither field.
                                if (loginStates == Constants.LOGIN_TYPE_NORMAL) {
                                    //先登录在投放
                                    dropParams.put("citizenId", CacheUtils.getString(this, Constants.KEY_CITIZEN_ID));
                                    dropParams.put("useType", "0");
                                } else if (loginStates == Constants.LOGIN_TYPE_ONLINE) {
                                    //线上登录
                                    dropParams.put("citizenId", CacheUtils.getString(this, Constants.KEY_ONLINE_CITIZEN_ID));
                                    dropParams.put("useType", "2");
                                }
                                // The phone number, and the full scanned text as machineNo, are
                                // added whatever the login type.
                                dropParams.put("mobilephone", CacheUtils.getString(this,Constants.KEY_MOBILE_PHONE));
                                dropParams.put("machineNo", result);
                                // formatMap turns the parameter map into the request body. The
                                // callback receives the parsed reply as Object, so it is cast back
                                // to BaseBean.
                                HttpRequest.postForActivity(this, ApiUrls.MACHINE_DROP_URL, StringUtils.formatMap(dropParams), new StringCallback2<BaseBean>() {
                                    @Override
                                    public void onResponse(Object response, int id) {
                                        handleResponse((BaseBean) response, id);
                                    }

                                    public void handleResponse(BaseBean response, int id) {
                                        // Code 1 means the drop was accepted, and the user is told
                                        // to wait. Any other code shows the server's msg
                                        // unchanged.
                                        if (response.code == 1) {
                                            Toast.makeText(MainActivity.this, "请等待投放瓶子", Toast.LENGTH_LONG).show();
                                        } else {
                                            Toast.makeText(MainActivity.this, response.msg, Toast.LENGTH_LONG).show();
                                        }

                                    }
                                });
                            } else if (result.startsWith("FED")) {
                                /**
                                 * 查询设备的分组：只有一个分组时直接跳转，
                                 * 多个分组时弹窗选择
                                 */
                                handleMachineCode(result);

                            } else {
                                /**
                                 * 将二维码发送到服务器验证
                                 * */
                                handleQrCode(result);

                            }
                        }
                    } else if (bundle.getInt("result_type") == 2) {
                        Toast.makeText(this, "解析二维码失败", Toast.LENGTH_LONG).show();
                    }
                }
            }
        } else if (requestCode == 21 && resultCode == 22) {
            // Only request 21 together with result 22 is passed on to the home fragment.
            homeFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * 判断是否是相应的设备的二维码
     */
    private void handleMachineCode(String result) {
        // The scanned equipment number is cached before the request is sent, so it is stored even
        // when the group lookup fails.
        String greenID = CacheUtils.getString(this, "key_green_userid");
        CacheUtils.putString(this, "key_yiqu_equip_no", result);
        SelectGroupRequest selectDeviceRequest = new SelectGroupRequest();
        selectDeviceRequest.setSystemType("getGroupList");
        selectDeviceRequest.setEquipNo(result);
        selectDeviceRequest.setGreenUserId(greenID);
        final Gson gson = new Gson();
        String request = gson.toJson(selectDeviceRequest);
        final OkhttpUtilis okhttpUtilis = new OkhttpUtilis();
        okhttpUtilis.getOkhttp(ApiUrls.GROUP_LIST_URL, this, request);
        okhttpUtilis.setResponse(new OkhttpUtilis.ResponseListner() {

            @Override
            public void onOkhttpResponse(String source, int id) {
                Log.e("df", "onOkhttpResponse: " + source);
                SelectGroupResult bean = gson.fromJson(source, SelectGroupResult.class);
                // On code 1, exactly one group skips the choice: its ownerId is cached and
                // ScanGetBagActivity opens. Any other size, including an empty list, goes to
                // SelectGroupDialog. Any code other than 1 shows the server message in
                // NotitleDialog.
                if (bean.getCode() == 1) {
                    //只有一个分组，直接跳转到扫码取袋页面
                    if (bean.getData().size() == 1) {
                        CacheUtils.putString(MainActivity.this, "key_yiqu_owner_id", bean.getData().get(0).getOwnerId());
                        Intent intent = new Intent(MainActivity.this, ScanGetBagActivity.class);
                        startActivity(intent);
                        overridePendingTransition(R.anim.slide_rigth_in, R.anim.slide_left_out);
                    } else {
                        //多个分组，弹窗选择
                        SelectGroupDialog selectGroupDialog = new SelectGroupDialog(bean.getData());
                        selectGroupDialog.showDialog(getSupportFragmentManager());
                    }
                } else {
                    //显示返回的错误信息
                    NotitleDialog dialog = new NotitleDialog(bean.getMsg());
                    dialog.showDialog(getSupportFragmentManager());
                }

            }
        });

    }

    /**
     * 如果不是相应的设备的二维码
     */
    private void handleQrCode(String qrCode) {
        String phone = CacheUtils.getStringPhone(this, LoginActivity.KEY_PHONE);
        ScanQrCodeJson scanQrCodeJson = new ScanQrCodeJson();
        scanQrCodeJson.setSystemType("scanQrCode");
        scanQrCodeJson.setTelNo(phone);
        scanQrCodeJson.setQrCode(qrCode);
        final Gson gson = new Gson();
        String request = gson.toJson(scanQrCodeJson);
        final OkhttpUtilis okHttpUtils = new OkhttpUtilis();
        okHttpUtils.getOkhttp(ApiUrls.SCAN_QR_CODE_URL, this, request);
        okHttpUtils.setResponse(new OkhttpUtilis.ResponseListner() {
            @Override
            public void onOkhttpResponse(String source, int id) {
                Log.e("df", "onOkhttpResponse: " + source);
                LoginBean bean = gson.fromJson(source, LoginBean.class);
                // The reply's msg is shown whatever its code, so success and failure look the same
                // to the user.
                Toast.makeText(MainActivity.this, bean.getMsg(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    //记录用户首次点击返回键的时间
    private long lastBackPressTime = 0;

    /**
     * 点击退出相应的界面
     * 连续按两次退出程序
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key skips super.onKeyDown and runs the double-press exit check instead. Every
        // other key keeps the default handling and its return value.
        boolean result = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exitOnBackPress();
        } else {
            result = super.onKeyDown(keyCode, event);
        }

        return result;

    }

    /**
     * Two presses within 2000 ms exit. Example: with lastBackPressTime at 0, a press at 10000 ms
     * gives 10000 > 2000, so the hint shows and the time becomes 10000. A press at 11500 then
     * gives 1500, so the activity finishes and the process ends. A press at 12500 would instead
     * give 2500 and show the hint again.
     */
    private void exitOnBackPress() {
        //判断时间间隔
        if (System.currentTimeMillis() - lastBackPressTime > 2000) {
            Toast.makeText(getApplicationContext(), "再按一次退出程序", Toast.LENGTH_SHORT).show();
            lastBackPressTime = System.currentTimeMillis();
        } else {
            finish();
            System.exit(0);
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    /**
     * 检查通知的权限
     */
    private void checkNotificationPermission() {
        // The prompt appears only when notifications are reported as not allowed. The first button
        // just closes it; the second closes it and opens this app's system settings page.
        BaseAnimatorSet mBasIn = new BounceTopEnter();
        BaseAnimatorSet mBasOut = new SlideBottomExit();
        if (!isNotificationEnabled(this)) {
            final NormalDialog dialog = new NormalDialog(this);
            dialog.content("为保证能及时接收通知信息，请设置通知相关权限").style(1).isTitleShow(false).showAnim(mBasIn).dismissAnim(mBasOut).show();
            dialog.setOnBtnClickL(new OnBtnClickL() {
                @Override
                public void onBtnClick() {
                    dialog.dismiss();
                }
            }, new OnBtnClickL() {
                @Override
                public void onBtnClick() {
                    dialog.dismiss();
                    openAppSettings();

                }
            });
        }
    }

    private void openAppSettings() {
        Intent localIntent = new Intent();
        // 跳转到应用详情设置页面
        localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        localIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
        // The package URI selects this app's details screen inside system settings.
        localIntent.setData(Uri.fromParts("package", getPackageName(), null));
        startActivity(localIntent);
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    private boolean isNotificationEnabled(Context context) {
        // checkOpNoThrow and the OP_POST_NOTIFICATION constant are reached through reflection on
        // AppOpsManager.
        String CHECK_OP_NO_THROW = "checkOpNoThrow";
        String OP_POST_NOTIFICATION = "OP_POST_NOTIFICATION";

        AppOpsManager mAppOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        ApplicationInfo appInfo = context.getApplicationInfo();
        String pkg = context.getApplicationContext().getPackageName();
        int uid = appInfo.uid;

        Class appOpsClass = null;
        try {
            appOpsClass = Class.forName(AppOpsManager.class.getName());
            Method checkOpNoThrowMethod = appOpsClass.getMethod(CHECK_OP_NO_THROW, Integer.TYPE, Integer.TYPE, String.class);
            Field opPostNotificationValue = appOpsClass.getDeclaredField(OP_POST_NOTIFICATION);

            // The argument passed to get is ignored because the field is static. The op value read
            // from it is checked for this uid and package and compared with MODE_ALLOWED.
            int value = (Integer) opPostNotificationValue.get(Integer.class);
            return ((Integer) checkOpNoThrowMethod.invoke(mAppOps, value, uid, pkg) == AppOpsManager.MODE_ALLOWED);

        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        // Any reflection failure is printed and counted as not allowed, which makes
        // checkNotificationPermission show its prompt.
        return false;
    }

    /**
     * Umeng保存相应的resume
     */
    @Override
    protected void onResume() {
        super.onResume();

        // Page tracking starts on every resume and ends in onPause under the same page name, so
        // the two calls must stay paired.
        MobclickAgent.onPageStart("首页");
    }

    /**获取homeFragment*/
    public Fragment getHomeFragment(){
        // Returns the first list entry, which is the home fragment, or null before initFragments
        // has built the list.
        if(null!=fragments&&fragments.size()>0){
            for(int i=0;i<fragments.size();i++){
                if(i==0){
                    return fragments.get(i);
                }
            }
        }
        return null;
    }
    @Override
    protected void onPause() {
        super.onPause();

        MobclickAgent.onPageEnd("首页");
    }
}
