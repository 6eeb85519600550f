/*
 * Parses a list response whose items give a device's group as ownerId and hostName.
 */
package lanranor.com.shenyanglyclassify.app.bean;

import lanranor.com.shenyanglyclassify.api.bean.ListResultBean;

/**
 * 设备的分组：data [{ownerId, hostName}]
 */
public class SelectGroupResult extends ListResultBean<SelectGroupResult.DataBean> {
    /**
     * Getters only, so values come from parsing; a key missing from the response leaves its field
     * null.
     */
    public static class DataBean {
        private String ownerId;
        private String hostName;

        public String getOwnerId() {
            return ownerId;
        }

        public String getHostName() {
            return hostName;
        }
    }
}
