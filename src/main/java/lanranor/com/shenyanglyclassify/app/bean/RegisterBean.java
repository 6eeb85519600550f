package lanranor.com.shenyanglyclassify.app.bean;

/**
 * 注册结果
 */
public class RegisterBean {
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
