/*
 * Plain page titled 我的发布 that shows the caller's String extra flag.
 */
package lanranor.com.shenyanglyclassify.home.activity;

import lanranor.com.shenyanglyclassify.base.PlainActivity;

/**
 * 我的发布 (opened from the mine tab).
 */
public class MyPublishActivity extends PlainActivity {

    @Override
    protected String getTitleText() {
        return "我的发布";
    }
}
