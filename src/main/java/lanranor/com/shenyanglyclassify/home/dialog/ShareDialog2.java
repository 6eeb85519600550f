/*
 * Opens a share panel for a web link through the socialize ShareAction, offering the WEIXIN,
 * WEIXIN_CIRCLE, QQ, QZONE and SINA targets, and reports the outcome with a toast. One eagerly
 * built instance is shared through getInstance. It keeps no state between calls, since everything
 * a share needs is passed in as arguments.
 */
package lanranor.com.shenyanglyclassify.home.dialog;

import android.app.Activity;
import android.widget.Toast;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import org.apache.cordova.CordovaWebView;

/**
 * 友盟分享面板（H5页面的分享、邀请好友，以及ShareDialog的分享有礼）
 */
public class ShareDialog2 {
    private static final ShareDialog2 instance = new ShareDialog2();

    public static ShareDialog2 getInstance() {
        return instance;
    }

    /**
     * 分享网页
     */
    public void showShare(final Activity activity, String title, String shareTitle, String description, String url, String image) {
        // The shared page is built from url, shareTitle, description and image.
        UMWeb web = new UMWeb(url);
        web.setTitle(shareTitle);
        web.setDescription(description);
        web.setThumb(new UMImage(activity, image));
        // open only shows the panel; the callback runs later and uses the captured activity as the
        // context for its toasts.
        new ShareAction(activity).withMedia(web).setDisplayList(
                SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ,
                SHARE_MEDIA.QZONE, SHARE_MEDIA.SINA).setCallback(new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
            }

            @Override
            public void onResult(SHARE_MEDIA share_media) {
                Toast.makeText(activity, "已分享成功", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                Toast.makeText(activity, "分享失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media) {
                Toast.makeText(activity, "分享已取消", Toast.LENGTH_SHORT).show();
            }
        }).open();
    }

    /**
     * 邀请好友：与分享网页相同的分享面板（webView未使用）
     */
    public void showInvite(Activity activity, CordovaWebView webView, String title, String shareTitle, String description, String url, String image) {
        showShare(activity, title, shareTitle, description, url, image);
    }
}
