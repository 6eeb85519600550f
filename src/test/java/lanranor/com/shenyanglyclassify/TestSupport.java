package lanranor.com.shenyanglyclassify;

import android.content.Context;
import android.os.Looper;

import java.net.URI;
import java.util.concurrent.Callable;

import lanranor.com.shenyanglyclassify.app.bean.UserInfoBean2;
import lanranor.com.shenyanglyclassify.utlis.CacheUtils;
import standin.backend.BackendServer;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Shared test helpers: the backend stand-in on app.server's port (reset before each test), and waiting for HTTP answers. */
public class TestSupport {

    public static void startBackend() throws Exception {
        BackendServer.start(URI.create(System.getProperty("app.server")).getPort());
        BackendServer.reset();
        // ButterKnife re-enables clicks through a main-looper message that Robolectric drops between tests
        java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    /** Runs the main looper until cond holds (HTTP answers arrive on it), or fails after 10 s. */
    public static void await(Callable<Boolean> cond) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (cond.call()) {
                return;
            }
            Thread.sleep(20);
        }
        fail("condition not met in 10 s");
    }

    /** Stores a seed user's login as a real login does. */
    public static void login(Context context, String phone) {
        UserInfoBean2 user = new UserInfoBean2();
        UserInfoBean2.GreenuserBean green = new UserInfoBean2.GreenuserBean();
        green.userPhone = phone;
        green.greenUserId = "G100" + phone.charAt(phone.length() - 1);
        user.setGreenuserBean(green);
        CacheUtils.saveUserInfo(context, user);
    }
}
