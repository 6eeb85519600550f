/*
 * Stand-in for Umeng share (com.umeng.socialize), not the real library: only the members this app calls.
 * The platforms the app offers.
 */
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    SINA, QQ, QZONE, WEIXIN, WEIXIN_CIRCLE
}
