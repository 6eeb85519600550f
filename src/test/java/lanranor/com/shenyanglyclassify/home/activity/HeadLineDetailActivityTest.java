/*
 * Robolectric tests of HeadLineDetailActivity opened from MainActivity's home tab. setUp waits for
 * the three seeded headlines. open() clicks one, checks the request code and builds the detail
 * screen from that intent. The tests check the loaded URL, the share board, the title chosen by
 * each headline's flag, and the result code that makes the home tab reload.
 */
package lanranor.com.shenyanglyclassify.home.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Arrays;

import lanranor.com.shenyanglyclassify.R;
import lanranor.com.shenyanglyclassify.TestSupport;
import lanranor.com.shenyanglyclassify.api.ApiUrls;
import lanranor.com.shenyanglyclassify.app.MainActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J14, from the home tab's headlines (seed: 1 topNews, 2 consultNewa, 3 banner). */
@RunWith(RobolectricTestRunner.class)
public class HeadLineDetailActivityTest {
    @Rule
    public final TestSupport rule = new TestSupport();
    private MainActivity main;
    private ViewGroup news;
    private Intent opened;

    @Before
    public void setUp() throws Exception {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        news = main.findViewById(R.id.home_news);
        // The headlines arrive from the backend after start, hence the poll for three rows.
        TestSupport.await(() -> news.getChildCount() == 3);
    }

    /** Clicks the home tab's headline and opens the screen it started for request 21. */
    private HeadLineDetailActivity open(int position) {
        news.getChildAt(position).performClick();
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        // The home tab starts the detail screen for request code 21.
        assertEquals(21, started.requestCode);
        opened = started.intent;
        return Robolectric.buildActivity(HeadLineDetailActivity.class, opened).setup().get();
    }

    private static String title(HeadLineDetailActivity activity) {
        return ((TextView) activity.findViewById(R.id.toolbar_title)).getText().toString();
    }

    @Test
    public void loadsArticleSharesAndBackReturns22ToHomeTab() throws Exception {
        HeadLineDetailActivity activity = open(1);
        String url = shadowOf((WebView) activity.findViewById(R.id.headLine_webView)).getLastLoadedUrl();
        // The second headline (id 2) gives the detail page URL with ?id=2, served from the host in
        // the app.server system property.
        assertEquals(ApiUrls.NEWS_DETAIL_PAGE + "?id=2", url);
        assertTrue(url, url.startsWith(System.getProperty("app.server") + "/"));
        assertEquals("分类资讯", title(activity));

        activity.findViewById(R.id.toolbar_rigth_share).performClick();
        // Runs the posted work that shows the share board.
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog board = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(board.isShowing());
        // The share board lists these five targets in this order.
        assertEquals(Arrays.asList("新浪微博", "QQ", "QQ空间", "微信", "微信朋友圈"),
                Arrays.asList(shadowOf(board).getItems()));

        activity.findViewById(R.id.toolbar_back).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Back finishes with result code 22.
        assertEquals(22, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
        // Emptying the rows first proves that the result code, not the earlier load, refills them.
        news.removeAllViews();
        shadowOf(main).receiveResult(opened, 22, shadowOf(activity).getResultIntent());
        TestSupport.await(() -> news.getChildCount() == 3); // the home tab loads its headlines again
    }

    @Test
    public void titleFollowsFlag() {
        // Positions 0 and 2 carry the other two flags, and each gives its own toolbar title.
        assertEquals("分类头条", title(open(0)));
        assertEquals("热门资讯", title(open(2)));
    }
}
