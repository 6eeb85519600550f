package lanranor.com.shenyanglyclassify.app.bean;

/**
 * 服务器返回的code和msg
 */
public class LoginBean {

    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
