/*
 * Parses the update-check response, whose data gives a version string and a url.
 */
package lanranor.com.shenyanglyclassify.app.bean;

import lanranor.com.shenyanglyclassify.api.bean.BaseResponse;

/**
 * 版本更新检查的返回数据
 */
public class UpdateInfo extends BaseResponse<UpdateInfo.DataBean> {
    /**
     * Getters only; keys absent from the response stay null.
     */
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
