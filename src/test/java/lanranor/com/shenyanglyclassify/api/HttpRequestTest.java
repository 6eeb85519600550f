/*
 * Tests HttpRequest against the local backend. A GET whose JSON parameters are passed as one
 * string is parsed into a generic BaseResponse bean. A JSON POST is answered with 401 until a
 * token is stored in CacheUtils.
 */
package lanranor.com.shenyanglyclassify.api;

import android.content.Context;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import lanranor.com.shenyanglyclassify.TestSupport;
import lanranor.com.shenyanglyclassify.api.bean.BaseBeanSass;
import lanranor.com.shenyanglyclassify.api.bean.BaseResponse;
import lanranor.com.shenyanglyclassify.api.callback.ResponseCallback;
import lanranor.com.shenyanglyclassify.api.callback.StringCallback2;
import lanranor.com.shenyanglyclassify.utlis.CacheUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class HttpRequestTest {

    /**
     * The field names of these beans must match the keys in the answers' data objects.
     */
    static class AppInfo { String version; String url; }

    static class UrlBean extends BaseBeanSass { UrlData data; }

    static class UrlData { String url; }

    @Rule
    public final TestSupport rule = new TestSupport();

    @Test
    @SuppressWarnings("unchecked")
    public void getParsesParamsEntityAnswerIntoBean() throws Exception {
        final AtomicReference<BaseResponse<AppInfo>> got = new AtomicReference<>();
        HttpRequest.getByUrl(ApiUrls.APP_INFO_URL, "{\"equipType\":\"13\",\"SystemType\":\"getAppInfo\"}",
                new StringCallback2<BaseResponse<AppInfo>>() {
                    @Override
                    public void onResponse(Object response, int id) {
                        // The callback receives an Object, so the cast relies on HttpRequest
                        // parsing into the type given as StringCallback2's type argument.
                        got.set((BaseResponse<AppInfo>) response);
                    }
                });
        // Callbacks arrive through the main looper, so the test waits with TestSupport.await
        // instead of blocking.
        TestSupport.await(() -> got.get() != null);
        // The app-info answer uses the numeric code 1, while the store answer below uses the
        // string "000000".
        assertEquals(1, got.get().code);
        assertEquals("1.0.9", got.get().data.version);
        assertTrue(got.get().data.url.endsWith("/apk/app-1.0.9.apk"));
    }

    @Test
    public void jsonPostSendsStoredToken() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Without a stored token the same request is answered with code "401". The second call
        // therefore shows that the token stored under the CacheUtils key token is sent.
        assertEquals("401", postStoreUrl(context).code);

        CacheUtils.putString(context, "token", "token-1");
        UrlBean bean = postStoreUrl(context);
        assertEquals("000000", bean.code);
        assertTrue(bean.data.url.endsWith("/duiba/store?tenant=T100"));
    }

    private UrlBean postStoreUrl(Context context) throws Exception {
        // An AtomicReference hands the bean from the callback to the waiting test thread.
        final AtomicReference<UrlBean> got = new AtomicReference<>();
        HttpRequest.postJsonWithContext(context, ApiUrls.DUIBA_STORE_URL, "{\"tenantAccountId\":\"T100\"}",
                new ResponseCallback<UrlBean>() {
                    @Override
                    public void onResponse(UrlBean response, int id) {
                        got.set(response);
                    }
                });
        TestSupport.await(() -> got.get() != null);
        return got.get();
    }
}
