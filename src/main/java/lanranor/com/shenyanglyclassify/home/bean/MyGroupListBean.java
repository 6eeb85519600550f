/*
 * Response of the group-list request, wrapping a list of group entries that each carry citizenId,
 * hostName and role. ShareDialog shows each hostName in its picker and caches the picked entry's
 * citizenId as the reward owner.
 */
package lanranor.com.shenyanglyclassify.home.bean;

import java.io.Serializable;
import java.util.List;

import lanranor.com.shenyanglyclassify.api.bean.BaseResponse;

/**
 * getGroupList {telNo} 的返回：{"code":1,"msg":"","data":{"groupList":[{citizenId,hostName,role}]}}
 */

public class MyGroupListBean extends BaseResponse<MyGroupListBean.DataBean> {
    public static class DataBean {
        private List<GroupListBean> groupList;

        public List<GroupListBean> getGroupList() {
            return groupList;
        }

        /**
         * Serializable so that the list travels as an Intent extra (ScoreTaskActivity).
         */
        public static class GroupListBean implements Serializable {
            /**
             * citizenId is the value ShareDialog stores under key_yiqu_owner_id when this entry is
             * tapped, and hostName is the label shown for it in that list.
             */
            private String citizenId;
            private String hostName;
            private String role;

            public String getCitizenId() {
                return citizenId;
            }

            public void setCitizenId(String citizenId) {
                this.citizenId = citizenId;
            }

            public String getHostName() {
                return hostName;
            }

            public void setHostName(String hostName) {
                this.hostName = hostName;
            }

            public String getRole() {
                return role;
            }
        }
    }
}
