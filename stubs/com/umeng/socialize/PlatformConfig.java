/*
 * Stand-in for Umeng share (com.umeng.socialize), not the real library: only the members this app calls.
 * Records which platforms have an app id; ShareAction names a platform without one as not configured.
 */
package com.umeng.socialize;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.EnumSet;
import java.util.Set;

public class PlatformConfig {
    private static final Set<SHARE_MEDIA> configured = EnumSet.noneOf(SHARE_MEDIA.class);

    public static void setQQZone(String appId, String appKey) {
        mark(appId, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE);
    }

    public static void setWeixin(String appId, String appSecret) {
        mark(appId, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE);
    }

    public static void setSinaWeibo(String appKey, String appSecret, String redirectUrl) {
        mark(appKey, SHARE_MEDIA.SINA);
    }

    private static synchronized void mark(String id, SHARE_MEDIA... platforms) {
        for (SHARE_MEDIA platform : platforms) {
            if (id == null || id.isEmpty()) {
                configured.remove(platform);
            } else {
                configured.add(platform);
            }
        }
    }

    static synchronized boolean isConfigured(SHARE_MEDIA platform) {
        return configured.contains(platform);
    }
}
