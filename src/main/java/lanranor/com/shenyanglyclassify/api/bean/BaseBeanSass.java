/*
 * Envelope for JSON responses. Unlike BaseBean's integer code and "msg", the status here arrives
 * as a string under "code" and the text under "message". toString prints both fields.
 */
package lanranor.com.shenyanglyclassify.api.bean;

import com.google.gson.annotations.SerializedName;

public class BaseBeanSass {
    @SerializedName("code")
    public String code;

    @SerializedName("message")
    public String message;

    @Override
    public String toString() {
        return "BaseBeanSass{" +
                "code=" + code +
                ", message='" + message + '\'' +
                '}';
    }
}
