/*
 * Stand-in for Umeng share (com.umeng.socialize), not the real library; called members only.
 * open() shows a board (an AlertDialog list) of the platforms given to setDisplayList. No platform client
 * is installed here, so choosing one reports onStart then onError; cancelling reports onCancel(null).
 */
package com.umeng.socialize;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

public class ShareAction {
    private final Activity activity;
    private SHARE_MEDIA[] platforms;
    private UMShareListener callback;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    /**
     * The media is dropped here. The library keeps it as the content to share.
     */
    public ShareAction withMedia(UMWeb media) {
        return this;
    }

    public ShareAction setDisplayList(SHARE_MEDIA... platforms) {
        this.platforms = platforms;
        return this;
    }

    public ShareAction setCallback(UMShareListener callback) {
        this.callback = callback;
        return this;
    }

    public void open() {
        String[] names = new String[platforms.length];
        for (int i = 0; i < platforms.length; i++) {
            names[i] = name(platforms[i]);
        }
        new AlertDialog.Builder(activity)
                .setTitle("分享到")
                .setItems(names, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callback.onStart(platforms[which]);
                        callback.onError(platforms[which], new Throwable("未安装客户端"));
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        callback.onCancel(null);
                    }
                })
                .show();
    }

    private static String name(SHARE_MEDIA platform) {
        switch (platform) {
            case SINA:
                return "新浪微博";
            case QQ:
                return "QQ";
            case QZONE:
                return "QQ空间";
            case WEIXIN:
                return "微信";
            default:
                return "微信朋友圈";
        }
    }
}
