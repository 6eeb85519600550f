package lanranor.com.shenyanglyclassify.home.bean;

/**
 * {"code":1,"msg":"","data":{}}
 * 资讯详情
 */
public class GetNewsDetailsBean {
    private int code;
    private String msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
    }
}
