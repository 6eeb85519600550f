package lanranor.com.shenyanglyclassify.app;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.AppOpsManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import lanranor.com.shenyanglyclassify.R;
import lanranor.com.shenyanglyclassify.TestSupport;
import lanranor.com.shenyanglyclassify.home.activity.ScanGetBagActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.startBackend();
    }

    private MainActivity start() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private String nextStarted(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    /** Scans through the capture screen and hands MainActivity the scanner's result. */
    private void scanResult(MainActivity activity, int type, String text) {
        activity.scan(activity.findViewById(R.id.main_scan));
        Intent capture = shadowOf(activity).getNextStartedActivity();
        shadowOf(activity).receiveResult(capture, Activity.RESULT_OK,
                new Intent().putExtra("result_type", type).putExtra("result_string", text));
    }

    @Test
    public void tabsSwitchAndMineNeedsLogin() throws Exception {
        TestSupport.login(RuntimeEnvironment.getApplication(), "13800000001");
        MainActivity activity = start();
        ViewGroup news = activity.findViewById(R.id.home_news);
        TestSupport.await(() -> news.getChildCount() == 3);
        news.getChildAt(0).performClick();
        ShadowActivity.IntentForResult detail = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(21, detail.requestCode);
        assertEquals("topNews", detail.intent.getStringExtra("flag"));
        activity.findViewById(R.id.rb_mine).performClick();
        TestSupport.await(() -> activity.getHomeFragment().isHidden());
        activity.findViewById(R.id.rb_home).performClick();
        TestSupport.await(() -> !activity.getHomeFragment().isHidden());

        RuntimeEnvironment.getApplication().getSharedPreferences("config", 0).edit().clear().commit();
        MainActivity loggedOut = start();
        loggedOut.findViewById(R.id.rb_mine).performClick();
        assertEquals(LoginActivity.class.getName(), nextStarted(loggedOut));
        assertTrue(loggedOut.isFinishing());
    }

    @Test
    public void backTwiceWithinTwoSecondsFinishes() {
        MainActivity activity = start();
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        SecurityManager old = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(java.security.Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit blocked");
            }
        });
        try {
            activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
            fail("System.exit not reached");
        } catch (SecurityException expected) {
            assertTrue(activity.isFinishing());
        } finally {
            System.setSecurityManager(old);
        }
    }

    @Test
    public void scanRoutes() throws Exception {
        MainActivity loggedOut = start();
        loggedOut.scan(loggedOut.findViewById(R.id.main_scan));
        assertEquals(LoginActivity.class.getName(), nextStarted(loggedOut));

        TestSupport.login(RuntimeEnvironment.getApplication(), "13800000001");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity activity = start();

        scanResult(activity, 2, null);
        assertEquals("解析二维码失败", ShadowToast.getTextOfLatestToast());
        scanResult(activity, 1, "0000004001");
        TestSupport.await(() -> "请等待投放瓶子".equals(ShadowToast.getTextOfLatestToast()));
        scanResult(activity, 1, "UNKNOWN-QR");
        TestSupport.await(() -> "无效的二维码".equals(ShadowToast.getTextOfLatestToast()));

        scanResult(activity, 1, "FED0002");
        TestSupport.await(() -> ScanGetBagActivity.class.getName().equals(nextStarted(activity)));
        scanResult(activity, 1, "FED0001");
        TestSupport.await(() -> activity.getSupportFragmentManager().findFragmentByTag("SelectGroupDialog") != null);
        scanResult(activity, 1, "FED9999");
        TestSupport.await(() -> activity.getSupportFragmentManager().findFragmentByTag("NotitleDialog") != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("设备不存在", shadowOf(dialog).getMessage().toString());
    }

    /** Geocoder stand-in for this test: every point is in 沈阳市. */
    @Implements(Geocoder.class)
    public static class ShenyangGeocoder {
        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int max) {
            Address address = new Address(Locale.CHINA);
            address.setLocality("沈阳市");
            return Collections.singletonList(address);
        }
    }

    @Test
    @Config(shadows = ShenyangGeocoder.class)
    public void locationGrantShowsCityOnHomeTab() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(41.8);
        fix.setLongitude(123.4);
        fix.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        MainActivity activity = start();
        String[] perms = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(perms);
        activity.onRequestPermissionsResult(3, perms,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        TextView city = activity.findViewById(R.id.home_city);
        TestSupport.await(() -> "沈阳市".equals(city.getText().toString()));
    }

    @Test
    public void notificationsOffPromptOpensAppSettings() {
        Context app = RuntimeEnvironment.getApplication();
        shadowOf((AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE)).setMode("android:post_notification",
                app.getApplicationInfo().uid, app.getPackageName(), AppOpsManager.MODE_IGNORED);
        MainActivity activity = start();
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        ArrayList<View> ok = new ArrayList<>();
        prompt.getWindow().getDecorView().findViewsWithText(ok, "确定", View.FIND_VIEWS_WITH_TEXT);
        ok.get(0).performClick();
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", settings.getAction());
        assertEquals("package:" + app.getPackageName(), settings.getDataString());
    }
}
