/*
 * List response for group members, where each DataBean holds one member's userName and
 * mobilephone.
 */
package lanranor.com.shenyanglyclassify.home.bean;

import lanranor.com.shenyanglyclassify.api.bean.ListResultBean;

/**
 * {"code":1,"msg":"","data":[{"userName":"","mobilephone":""}]}
 * 群组成员列表
 */
public class GroupMembersBean extends ListResultBean<GroupMembersBean.DataBean> {
    /**
     * Read-only member entry with no setters, so its fields are only filled when the response is
     * deserialized.
     */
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
