/*
 * Stand-in for Umeng share (com.umeng.socialize.media), not the real library; called members only.
 * The thumbnail of a shared page (nothing is sent here).
 */
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {

    public UMImage(Context context, int resId) {
    }

    public UMImage(Context context, String url) {
    }
}
