/*
 * Shared cache keys and login-type values. homeTabSelected is a mutable static, so one value is
 * shared across the whole process. KEY_MOBILE_PHONE is the same key string as
 * AppConstants.KEY_LOGIN_PHONE.
 */
package lanranor.com.shenyanglyclassify.config;

import lanranor.com.shenyanglyclassify.constant.AppConstants;

/**
 * 常量
 */
public class Constants {
    //首页tab是否选中
    public static boolean homeTabSelected = true;
    //登录方式
    public static final String KEY_LOGIN_TYPE = "key_login_type";
    public static final int LOGIN_TYPE_NORMAL = 0;
    public static final int LOGIN_TYPE_ONLINE = 2;
    public static final String KEY_CITIZEN_ID = "key_citizen_id";
    public static final String KEY_ONLINE_CITIZEN_ID = "key_online_citizen_id";
    //登录手机号
    public static final String KEY_MOBILE_PHONE = AppConstants.KEY_LOGIN_PHONE;
}
