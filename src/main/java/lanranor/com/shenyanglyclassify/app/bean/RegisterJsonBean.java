/*
 * Holds the registration request fields. It has setters only, so it is filled and then written out
 * rather than read. If it is written by field name, as Gson does, the key keeps the capital S of
 * SystemType.
 */
package lanranor.com.shenyanglyclassify.app.bean;

/**
 * 注册请求参数
 */
public class RegisterJsonBean {
    private String SystemType;
    private String city;
    private String telNo;
    private String code;
    private String password;

    public void setSystemType(String systemType) {
        SystemType = systemType;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setTelNo(String telNo) {
        this.telNo = telNo;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
