package lanranor.com.shenyanglyclassify.constant;

/**
 * 常量
 */
public class AppConstants {
    //登录手机号
    public static final String KEY_LOGIN_PHONE = "key_login_phone";
    //绿色账户id
    public static final String KEY_GREEN_ID = "key_green_userid";
    //是否需要刷新
    public static boolean needRefresh = false;
}
