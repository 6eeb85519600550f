package lanranor.com.shenyanglyclassify.home.bean;

import java.util.List;

/**
 * {"code":1,"msg":"","data":[{"userName":"","mobilephone":""}]}
 * 群组成员列表
 */
public class GroupMembersBean {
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
        private String userName;
        private String mobilephone;

        public String getUserName() {
            return userName;
        }

        public String getMobilephone() {
            return mobilephone;
        }
    }
}
