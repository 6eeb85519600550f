/*
 * Stand-in for Umeng share (com.umeng.socialize), not the real library; called members only.
 * No platform client is installed here, so the platforms' ids are not used.
 */
package com.umeng.socialize;

public class PlatformConfig {

    public static void setQQZone(String appId, String appKey) {
    }

    public static void setWeixin(String appId, String appSecret) {
    }

    public static void setSinaWeibo(String appKey, String appSecret, String redirectUrl) {
    }
}
