package lanranor.com.shenyanglyclassify.app.bean;

import lanranor.com.shenyanglyclassify.api.bean.BaseBean;

/**
 * 版本更新检查的返回数据
 */
public class UpdateInfo extends BaseBean {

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
        private String version;
        private String url;

        public String getVersion() {
            return version;
        }

        public String getUrl() {
            return url;
        }
    }
}
