/*
 * Screen built on PlainActivity that overrides only the title text, leaving all other content and
 * behaviour to the base class.
 */
package lanranor.com.shenyanglyclassify.mine.activity;

import lanranor.com.shenyanglyclassify.base.PlainActivity;

/**
 * 商户绑定: shows the caller's flag.
 */
public class MineMerchantBindActivity extends PlainActivity {

    @Override
    protected String getTitleText() {
        return "商户绑定";
    }
}
