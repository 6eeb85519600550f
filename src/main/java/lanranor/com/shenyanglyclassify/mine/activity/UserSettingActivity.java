/*
 * Settings screen on PlainActivity that supplies a title, takes its content from the caller's
 * intent and sets a result code when it finishes.
 */
package lanranor.com.shenyanglyclassify.mine.activity;

import lanranor.com.shenyanglyclassify.base.PlainActivity;
import lanranor.com.shenyanglyclassify.mine.bean.UserInfo;

/**
 * 个人设置: shows the user name of the Parcelable "userInfo" in the Bundle "bundle"; back returns
 * result 18 (MineFragment reloads on 17/18).
 */
public class UserSettingActivity extends PlainActivity {

    @Override
    protected String getTitleText() {
        return "个人设置";
    }

    @Override
    protected String getContentText() {
        // Both the "bundle" extra and its "userInfo" entry must be present; if either is missing,
        // this throws NullPointerException.
        UserInfo.DataBean.UserInfoBean userInfo = getIntent().getBundleExtra("bundle").getParcelable("userInfo");
        return userInfo.getUserName();
    }

    @Override
    protected void finishWithAnimation() {
        setResult(18);
        super.finishWithAnimation();
    }
}
