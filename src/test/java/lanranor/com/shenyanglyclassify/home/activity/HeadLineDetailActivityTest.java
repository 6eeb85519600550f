package lanranor.com.shenyanglyclassify.home.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Arrays;

import lanranor.com.shenyanglyclassify.R;
import lanranor.com.shenyanglyclassify.TestSupport;
import lanranor.com.shenyanglyclassify.api.ApiUrls;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HeadLineDetailActivityTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.startBackend();
        TestSupport.login(RuntimeEnvironment.getApplication(), "13800000001");
    }

    /** Opens the screen with the extras the home tab passes for a headline. */
    private HeadLineDetailActivity open(String flag) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HeadLineDetailActivity.class)
                .putExtra("flag", flag).putExtra("id", 2).putExtra("title", "分类资讯一")
                .putExtra("imge", "img.png");
        return Robolectric.buildActivity(HeadLineDetailActivity.class, intent).setup().get();
    }

    private static String title(HeadLineDetailActivity activity) {
        return ((TextView) activity.findViewById(R.id.toolbar_title)).getText().toString();
    }

    @Test
    public void loadsArticleSharesAndBackReturns22() {
        HeadLineDetailActivity activity = open("consultNewa");
        WebView webView = activity.findViewById(R.id.headLine_webView);
        String url = shadowOf(webView).getLastLoadedUrl();
        assertEquals(ApiUrls.NEWS_DETAIL_PAGE + "?id=2", url);
        assertTrue(url, url.startsWith("http://127.0.0.1:18080/"));
        assertEquals("分类资讯", title(activity));

        activity.findViewById(R.id.toolbar_rigth_share).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog board = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(board.isShowing());
        assertEquals(Arrays.asList("新浪微博", "QQ", "QQ空间", "微信", "微信朋友圈"),
                Arrays.asList(shadowOf(board).getItems()));

        activity.findViewById(R.id.toolbar_back).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(22, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void titleFollowsFlag() {
        assertEquals("分类头条", title(open("topNews")));
        assertEquals("热门资讯", title(open("banner")));
    }
}
