/*
 * Parses the response that holds the mall's login url.
 */
package lanranor.com.shenyanglyclassify.home.bean;

import com.google.gson.annotations.SerializedName;

import lanranor.com.shenyanglyclassify.api.bean.BaseBeanSass;

/**
 * 兑吧商城登录地址
 */
public class DuiBaUrlBean extends BaseBeanSass {
    /**
     * SerializedName ties this field to the JSON key data, so the Java name can differ from the
     * key.
     */
    @SerializedName("data")
    private DataBean dataBean;

    public DataBean getDataBean() {
        return dataBean;
    }

    public static class DataBean {
        @SerializedName("url")
        private String url;

        public String getUrl() {
            return url;
        }
    }
}
