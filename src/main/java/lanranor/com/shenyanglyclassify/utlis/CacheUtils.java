/*
 * Wraps one private SharedPreferences file named "config" with typed put and get helpers. Every
 * read returns a fixed default when the key is missing ("", false or 0). saveUserInfo stores login
 * data taken from UserInfoBean2 in the same file.
 */
package lanranor.com.shenyanglyclassify.utlis;

import android.content.Context;
import android.content.SharedPreferences;

import lanranor.com.shenyanglyclassify.app.bean.UserInfoBean2;
import lanranor.com.shenyanglyclassify.config.Constants;
import lanranor.com.shenyanglyclassify.constant.AppConstants;

/**
 * 本地缓存（SharedPreferences）
 */
public class CacheUtils {
    private static final String NAME = "config";

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static void putString(Context context, String key, String value) {
        // apply updates the in-memory values at once and writes to disk in the background, so a
        // read straight after this sees the new value.
        sp(context).edit().putString(key, value).apply();
    }

    public static String getString(Context context, String key) {
        return sp(context).getString(key, "");
    }

    /**
     * 读取缓存的手机号
     */
    public static String getStringPhone(Context context, String key) {
        return getString(context, key);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        sp(context).edit().putBoolean(key, value).apply();
    }

    public static boolean getBoolean(Context context, String key) {
        return sp(context).getBoolean(key, false);
    }

    public static void putInt(Context context, String key, int value) {
        sp(context).edit().putInt(key, value).apply();
    }

    public static int getInt(Context context, String key) {
        return sp(context).getInt(key, 0);
    }

    /**
     * 保存登录返回的用户信息
     */
    public static void saveUserInfo(Context context, UserInfoBean2 data) {
        // With no green user, the phone and green id keep whatever values were stored before.
        UserInfoBean2.GreenuserBean greenuser = data.getGreenuserBean();
        if (greenuser != null) {
            putString(context, AppConstants.KEY_LOGIN_PHONE, greenuser.userPhone);
            putString(context, AppConstants.KEY_GREEN_ID, greenuser.greenUserId);
        }
        UserInfoBean2.OwnerBean owner = data.getOwnerBean();
        // Unlike the green user fields, the citizen id is always written, as an empty string when
        // there is no owner.
        putString(context, Constants.KEY_CITIZEN_ID, owner == null ? "" : owner.ownerId);
        putInt(context, Constants.KEY_LOGIN_TYPE, Constants.LOGIN_TYPE_NORMAL);
    }
}
