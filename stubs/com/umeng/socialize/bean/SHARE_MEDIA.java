/*
 * Stand-in for Umeng share (com.umeng.socialize), not the real library; called members only.
 * The platforms the app offers.
 */
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    /**
     * The library's enum lists many more platforms.
     */
    SINA, QQ, QZONE, WEIXIN, WEIXIN_CIRCLE
}
