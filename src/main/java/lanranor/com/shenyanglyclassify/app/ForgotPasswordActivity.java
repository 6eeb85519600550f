/*
 * Shows the title 修改密码 and the caller's int extra flag as text.
 */
package lanranor.com.shenyanglyclassify.app;

import lanranor.com.shenyanglyclassify.base.PlainActivity;

/**
 * 修改密码: shows the caller's int flag (24 from the mine tab).
 */
public class ForgotPasswordActivity extends PlainActivity {

    @Override
    protected String getTitleText() {
        return "修改密码";
    }

    @Override
    protected String getContentText() {
        // The flag is read as an int, so a missing flag or one put as a String shows 0.
        return String.valueOf(getIntent().getIntExtra("flag", 0));
    }
}
