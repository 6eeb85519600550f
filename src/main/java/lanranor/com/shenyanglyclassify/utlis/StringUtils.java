/*
 * Serializes a string-to-string map into JSON object text, using a new Gson instance on each call.
 */
package lanranor.com.shenyanglyclassify.utlis;

import com.google.gson.Gson;

import java.util.Map;

/**
 * 字符串工具
 */
public class StringUtils {
    /**
     * 把参数Map转成Json字符串
     */
    public static String formatMap(Map<String, String> map) {
        return new Gson().toJson(map);
    }
}
