/*
 * Plain page titled 领取记录 that shows the caller's String extra flag.
 */
package lanranor.com.shenyanglyclassify.home.activity;

import lanranor.com.shenyanglyclassify.base.PlainActivity;

/**
 * 领取记录 (opened from the mine tab).
 */
public class GetBagRecordActivity extends PlainActivity {

    @Override
    protected String getTitleText() {
        return "领取记录";
    }
}
