package lanranor.com.shenyanglyclassify.app.bean;

import java.util.List;

/**
 * 设备的分组：data [{ownerId, hostName}]
 */
public class SelectGroupResult {

    private int code;
    private String msg;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataBean> getData() {
        return data;
    }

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
