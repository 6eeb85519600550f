/*
 * Acts as the JUnit rule and a set of static helpers for the Robolectric tests. before() starts
 * and reseeds the backend and resets the app's static state, and after() cancels OkHttp calls. The
 * helpers all build on await(), which pumps the main looper until a condition holds. They use it
 * to wait for screens to start, for toasts, or for the HTTP and task pools to go idle.
 */
package lanranor.com.shenyanglyclassify;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.blankj.utilcode.util.ThreadUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import org.junit.rules.ExternalResource;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.net.URI;
import java.util.concurrent.Callable;
import java.util.concurrent.ThreadPoolExecutor;

import lanranor.com.shenyanglyclassify.app.MyApplication;
import lanranor.com.shenyanglyclassify.app.bean.UserInfoBean2;
import lanranor.com.shenyanglyclassify.config.Constants;
import lanranor.com.shenyanglyclassify.constant.AppConstants;
import lanranor.com.shenyanglyclassify.utlis.CacheUtils;
import standin.backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * The rule of every test class: each test starts as a new process of the app would (the backend stand-in on
 * app.server's port with its seed data, the app's static fields at their first values), and the HTTP calls
 * still running at its end are cancelled, so that none answers into the next test. Plus shared helpers.
 */
public class TestSupport extends ExternalResource {

    @Override
    protected void before() throws Exception {
        // The port comes from the app.server system property, the same base address the app's page
        // URL starts with.
        BackendServer.start(URI.create(System.getProperty("app.server")).getPort());
        BackendServer.reset();
        MyApplication.isFirstLaunch = true;
        AppConstants.needRefresh = false;
        Constants.homeTabSelected = true;
        // ButterKnife re-enables clicks through a main-looper message that Robolectric drops between tests
        java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        // The static enabled flag is set directly by reflection, so a click left blocked by the
        // previous test does not swallow the first click of this one.
        enabled.setBoolean(null, true);
    }

    @Override
    protected void after() {
        // Cancelling through the shared client's dispatcher stops both queued and running calls.
        OkHttpUtils.getInstance().getOkHttpClient().dispatcher().cancelAll();
    }

    /** Runs the main looper until cond holds (HTTP answers arrive on it), or fails after 10 s. */
    public static void await(Callable<Boolean> cond) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            // The looper is idled before every check, so an answer that is already posted is seen
            // on the first pass. Between passes the loop sleeps 20 ms so worker threads can make
            // progress.
            shadowOf(Looper.getMainLooper()).idle();
            if (cond.call()) {
                return;
            }
            Thread.sleep(20);
        }
        fail("condition not met in 10 s");
    }

    /** Waits until no HTTP call or utilcode task (the ping) is running and runs the main looper, where their answers arrive; the clock stays. */
    public static void settle() throws Exception {
        okhttp3.Dispatcher calls = OkHttpUtils.getInstance().getOkHttpClient().dispatcher();
        ThreadPoolExecutor tasks = (ThreadPoolExecutor) ThreadUtils.getCachedPool();
        // Idle means that queued and running HTTP calls plus active and queued pool tasks add up
        // to 0. The cast assumes the utilcode cached pool is a ThreadPoolExecutor.
        await(() -> calls.queuedCallsCount() + calls.runningCallsCount() + tasks.getActiveCount() + tasks.getQueue().size() == 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits until the activity starts another screen, and returns its intent. */
    public static Intent awaitStarted(Activity activity) throws Exception {
        final Intent[] started = new Intent[1];
        // A one-element array carries the intent out of the lambda. getNextStartedActivity
        // consumes each intent, so repeated calls return successive starts.
        await(() -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return started[0];
    }

    public static void awaitToast(String text) throws Exception {
        // Only the latest toast is compared, so a toast with the same text shown earlier in the
        // test passes at once.
        await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Stores a seed user's login as a real login does. */
    public static void login(Context context, String phone) {
        UserInfoBean2 user = new UserInfoBean2();
        UserInfoBean2.GreenuserBean green = new UserInfoBean2.GreenuserBean();
        green.userPhone = phone;
        // The id joins G100 with the phone's last digit; for example, 13800000001 gives G1001.
        green.greenUserId = "G100" + phone.charAt(phone.length() - 1);
        user.setGreenuserBean(green);
        CacheUtils.saveUserInfo(context, user);
    }

    /** Grants what the activity last asked for under requestCode, and answers it as the system does. */
    public static void grant(Activity activity, int requestCode) {
        Intent dialog = shadowOf(activity).getNextStartedActivity();
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", dialog.getAction());
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        assertEquals(requestCode, asked.requestCode);
        shadowOf(activity.getApplication()).grantPermissions(asked.requestedPermissions);
        // The all-zero result array means every permission is granted, because PERMISSION_GRANTED
        // is 0.
        activity.onRequestPermissionsResult(requestCode, asked.requestedPermissions, new int[asked.requestedPermissions.length]);
    }

    /** The intent, as a screen started it, opens that screen. */
    public static void assertOpens(Class<?> screen, Intent intent) {
        // For a null intent, or one without a component, the intent's text ("null" or its
        // description) is compared instead. The assertion then fails with a message rather than a
        // NullPointerException.
        assertEquals(screen.getName(), intent == null || intent.getComponent() == null
                ? String.valueOf(intent) : intent.getComponent().getClassName());
    }
}
