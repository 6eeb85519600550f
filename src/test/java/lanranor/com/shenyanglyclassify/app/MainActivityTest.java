/*
 * Robolectric tests that drive MainActivity through its bottom tabs, back key, scan button,
 * first-launch location lookup and notification check, asserting on toasts, dialogs and the
 * screens it starts. Each test gets a fresh MainActivity from start(). Login state is written by
 * TestSupport.login and removed by clearing the "config" preferences. A scan takes two steps that
 * must run in order: the scan button first queues a CaptureActivity intent, then answerScan pops
 * that intent and feeds it a scanner-shaped result. How the activity routes that result is then
 * checked through toasts, started screens or dialog fragments.
 */
package lanranor.com.shenyanglyclassify.app;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.AppOpsManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.lyzh.zxing_library.activity.CaptureActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import lanranor.com.shenyanglyclassify.R;
import lanranor.com.shenyanglyclassify.TestSupport;
import lanranor.com.shenyanglyclassify.home.activity.ScanGetBagActivity;
import lanranor.com.shenyanglyclassify.utlis.CacheUtils;

import static lanranor.com.shenyanglyclassify.TestSupport.assertOpens;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Rule
    public final TestSupport rule = new TestSupport();
    /**
     * The application context. Its "config" preferences hold what the logged-out cases clear.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    private MainActivity start() {
        // setup() runs create, start and resume, so views exist and the activity's on-start work,
        // such as the first-launch location request, has already run.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Presses the scan button and hands back the scanner's result. */
    private void scanResult(MainActivity activity, int type, String text) {
        // The press only starts the scanner when the user is logged in and the camera and storage
        // grants are in place; otherwise answerScan fails on the next intent.
        activity.scan(activity.findViewById(R.id.main_scan));
        answerScan(activity, type, text);
    }

    /** Hands the CaptureActivity that the activity started its result, as the scanner returns it. */
    private void answerScan(MainActivity activity, int type, String text) {
        // getNextStartedActivity removes the intent from the queue, so each scan must be answered
        // exactly once before the next one.
        Intent capture = shadowOf(activity).getNextStartedActivity();
        assertOpens(CaptureActivity.class, capture);
        // The scanner's extras: result_type 1 carries decoded text, and type 2 (sent below with
        // null text) stands for a failed decode.
        shadowOf(activity).receiveResult(capture, Activity.RESULT_OK,
                new Intent().putExtra("result_type", type).putExtra("result_string", text));
    }

    @Test
    public void tabsSwitchAndMineNeedsLogin() throws Exception {
        TestSupport.login(app, "13800000001");
        MainActivity activity = start();
        activity.findViewById(R.id.rb_mine).performClick();
        // Hiding happens in a fragment transaction after the click, so the check polls instead of
        // reading at once.
        TestSupport.await(() -> activity.getHomeFragment().isHidden());
        activity.findViewById(R.id.rb_home).performClick();
        TestSupport.await(() -> !activity.getHomeFragment().isHidden());

        // Clearing the preferences logs the user out before a second activity starts.
        app.getSharedPreferences("config", 0).edit().clear().commit();
        MainActivity loggedOut = start();
        loggedOut.findViewById(R.id.rb_mine).performClick();
        assertOpens(LoginActivity.class, shadowOf(loggedOut).getNextStartedActivity());
        // The mine tab while logged out sends the user to login and closes the main screen.
        assertTrue(loggedOut.isFinishing());
    }

    @Test
    public void backTwiceWithinTwoSecondsFinishes() {
        MainActivity activity = start();
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // The first back press only shows the confirm toast and leaves the activity running.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        SecurityManager old = System.getSecurityManager();
        // The second press ends in System.exit. This manager lets every permission through but
        // throws from checkExit, so the exit turns into a catchable exception and the test JVM
        // survives.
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
            // Reached only if the second press returns without trying to exit.
            fail("System.exit not reached");
        } catch (SecurityException expected) {
            // finish() has already run by the time exit is attempted.
            assertTrue(activity.isFinishing());
        } finally {
            // Restored even on failure, so later tests and the runner can exit normally.
            System.setSecurityManager(old);
        }
    }

    @Test
    public void runningAppKeepsOpenScreensOnly() {
        // Robolectric creates the manifest's application class, so the registry under test is the
        // real one.
        assertSame(app, MyApplication.getInstance());
        ActivityController<MainActivity> closed = Robolectric.buildActivity(MainActivity.class).setup();
        // A destroyed activity must leave the app's list; finishAllActivities below must not touch
        // it again.
        closed.destroy();
        MainActivity open = start();
        MyApplication.getInstance().finishAllActivities();
        assertTrue(open.isFinishing());
        assertFalse(closed.get().isFinishing());
    }

    @Test
    public void scanRoutes() throws Exception {
        MainActivity loggedOut = start();
        loggedOut.scan(loggedOut.findViewById(R.id.main_scan));
        assertOpens(LoginActivity.class, shadowOf(loggedOut).getNextStartedActivity());
        shadowOf(loggedOut).clearNextStartedActivities(); // its first-launch location request

        TestSupport.login(app, "13800000001");
        MainActivity activity = start();
        activity.scan(activity.findViewById(R.id.main_scan));
        // The scanner starts only after the camera and storage grant is answered.
        TestSupport.grant(activity, 2); // camera and storage: the scanner starts
        answerScan(activity, 2, null);
        // Type 2 ends with the decode-failure toast and no further step.
        assertEquals("解析二维码失败", ShadowToast.getTextOfLatestToast());
        // This scanned code is recognised but answered with a wait toast, while an unknown text
        // gets the invalid-code toast.
        scanResult(activity, 1, "0000004001");
        TestSupport.awaitToast("请等待投放瓶子");
        scanResult(activity, 1, "UNKNOWN-QR");
        TestSupport.awaitToast("无效的二维码");

        scanResult(activity, 1, "FED0002");
        // A code of this form opens the bag screen and caches the owner id C3001 from the server's
        // answer.
        assertOpens(ScanGetBagActivity.class, TestSupport.awaitStarted(activity));
        assertEquals("C3001", CacheUtils.getString(app, "key_yiqu_owner_id"));
        scanResult(activity, 1, "FED0001");
        // This code opens the group selection dialog fragment instead of a screen.
        TestSupport.await(() -> activity.getSupportFragmentManager().findFragmentByTag("SelectGroupDialog") != null);
        scanResult(activity, 1, "FED9999");
        // An unknown device gets the server's message in a no-title dialog fragment, read from its
        // AlertDialog.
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
    public void firstLaunchAsksLocationThenHomeTabShowsCity() throws Exception {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(41.8);
        fix.setLongitude(123.4);
        fix.setTime(System.currentTimeMillis());
        // The location manager returns this GPS fix as the last known one, so no live update is
        // needed.
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        MainActivity activity = start();
        // The city lookup starts only after the location grant is answered.
        TestSupport.grant(activity, 3); // fine and coarse location
        TextView city = activity.findViewById(R.id.home_city);
        // The city label is set after the geocoder returns, so the test polls for it.
        TestSupport.await(() -> "沈阳市".equals(city.getText().toString()));
    }

    @Test
    public void notificationsOffPromptOpensAppSettings() {
        // Marking post_notification as ignored for this app's uid makes notifications count as
        // off, so the prompt shows at start.
        shadowOf((AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE)).setMode("android:post_notification",
                app.getApplicationInfo().uid, app.getPackageName(), AppOpsManager.MODE_IGNORED);
        MainActivity activity = start();
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        ArrayList<View> ok = new ArrayList<>();
        // The confirm button is found by its label inside the dialog's window, with no view id
        // needed.
        prompt.getWindow().getDecorView().findViewsWithText(ok, "确定", View.FIND_VIEWS_WITH_TEXT);
        ok.get(0).performClick();
        Intent settings = shadowOf(activity).getNextStartedActivity();
        // Confirm opens this package's app details page in system settings.
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", settings.getAction());
        assertEquals("package:" + app.getPackageName(), settings.getDataString());
    }
}
