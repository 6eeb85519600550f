/*
 * Stand-in for Umeng share (com.umeng.socialize.media), not the real library; called members only.
 * A web page to share (nothing is sent here).
 */
package com.umeng.socialize.media;

public class UMWeb {

    public UMWeb(String url) {
    }

    public void setTitle(String title) {
    }

    public void setThumb(UMImage thumb) {
    }

    public void setDescription(String description) {
    }
}
