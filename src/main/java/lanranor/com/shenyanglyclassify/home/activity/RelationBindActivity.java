/*
 * Plain page titled 关联绑定 that reports a result code when it closes by back.
 */
package lanranor.com.shenyanglyclassify.home.activity;

import lanranor.com.shenyanglyclassify.base.PlainActivity;

/**
 * 关联绑定: shows the caller's flag; back returns result 6 (MineFragment reloads on 5/6).
 */
public class RelationBindActivity extends PlainActivity {

    @Override
    protected String getTitleText() {
        return "关联绑定";
    }

    @Override
    protected void finishWithAnimation() {
        // Set before the base finishes, since a result set after finish is not delivered.
        setResult(6);
        super.finishWithAnimation();
    }
}
