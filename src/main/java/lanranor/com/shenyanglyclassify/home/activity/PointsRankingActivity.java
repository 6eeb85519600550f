/*
 * Plain page titled 积分排行 that shows the caller's String extra flag.
 */
package lanranor.com.shenyanglyclassify.home.activity;

import lanranor.com.shenyanglyclassify.base.PlainActivity;

/**
 * 积分排行 (opened from the mine tab).
 */
public class PointsRankingActivity extends PlainActivity {

    @Override
    protected String getTitleText() {
        return "积分排行";
    }
}
