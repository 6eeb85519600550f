/*
 * Common envelope fields that Gson fills from the "code" and "msg" keys of each form-style
 * response. StringCallback2 accepts only subclasses of this type.
 */
package lanranor.com.shenyanglyclassify.api.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 所有返回的数据bean都继承自它
 *
 */
public class BaseBean {

    @SerializedName("code")
    public int code;

    @SerializedName("msg")
    public String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
