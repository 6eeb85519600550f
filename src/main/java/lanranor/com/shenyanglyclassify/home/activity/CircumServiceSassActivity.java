/*
 * Plain page titled 周边服务 that shows the caller's String extra flag.
 */
package lanranor.com.shenyanglyclassify.home.activity;

import lanranor.com.shenyanglyclassify.base.PlainActivity;

/**
 * 周边服务
 */
public class CircumServiceSassActivity extends PlainActivity {

    @Override
    protected String getTitleText() {
        return "周边服务";
    }
}
