/*
 * Request parameters for the news-details call, filled through setters only; the field names
 * mirror the JSON keys above, including the capitalised SystemType.
 */
package lanranor.com.shenyanglyclassify.home.bean;

/**
 * {"SystemType":"getNewsDetails","id":""}
 * 资讯详情的请求参数
 */
public class GetNewsDetailsJson {
    private String SystemType;
    private String id;

    public void setSystemType(String systemType) {
        SystemType = systemType;
    }

    public void setId(String id) {
        this.id = id;
    }
}
