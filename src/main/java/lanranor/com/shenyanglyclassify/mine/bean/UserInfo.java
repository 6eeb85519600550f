/*
 * Response of the user-info request, holding the user's profile and the groups the user belongs
 * to. The profile is Parcelable so it can travel in a Bundle. The group entries reuse the
 * Serializable group type from MyGroupListBean by subclassing it.
 */
package lanranor.com.shenyanglyclassify.mine.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import lanranor.com.shenyanglyclassify.api.bean.BaseResponse;
import lanranor.com.shenyanglyclassify.home.bean.MyGroupListBean;

/**
 * getUserInfo 的返回：{"code":1,"msg":"","data":{"userInfo":{...},"groupList":[...]}}
 */

public class UserInfo extends BaseResponse<UserInfo.DataBean> {
    public static class DataBean {
        private UserInfoBean userInfo;
        private List<GroupListBean> groupList;

        public UserInfoBean getUserInfo() {
            return userInfo;
        }

        public List<GroupListBean> getGroupList() {
            return groupList;
        }

        /**
         * Parcelable so that UserSettingActivity receives it in a Bundle.
         */
        public static class UserInfoBean implements Parcelable {
            private String userid;
            private String userName;
            private String headImage;
            private int userRole;
            private int cashierRole;

            /**
             * Reads the fields in exactly the order writeToParcel writes them: three strings, then
             * userRole and cashierRole as ints. Reordering either side shifts every later value;
             * for example, userName would then be read from the userid slot.
             */
            protected UserInfoBean(Parcel in) {
                userid = in.readString();
                userName = in.readString();
                headImage = in.readString();
                userRole = in.readInt();
                cashierRole = in.readInt();
            }

            /**
             * The Parcelable framework looks up this static CREATOR field by name to rebuild
             * instances, so it must stay public static final.
             */
            public static final Creator<UserInfoBean> CREATOR = new Creator<UserInfoBean>() {
                @Override
                public UserInfoBean createFromParcel(Parcel in) {
                    return new UserInfoBean(in);
                }

                @Override
                public UserInfoBean[] newArray(int size) {
                    return new UserInfoBean[size];
                }
            };

            @Override
            public int describeContents() {
                // 0 means the parcel carries no file descriptors.
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(userid);
                dest.writeString(userName);
                dest.writeString(headImage);
                dest.writeInt(userRole);
                dest.writeInt(cashierRole);
            }

            public String getUserid() {
                return userid;
            }

            public String getUserName() {
                return userName;
            }

            public String getHeadImage() {
                return headImage;
            }

            public int getUserRole() {
                return userRole;
            }

            public int getCashierRole() {
                return cashierRole;
            }
        }

        /**
         * Adds no members; it only gives this response its own type name, while keeping citizenId,
         * hostName, role and Serializable support.
         */
        public static class GroupListBean extends MyGroupListBean.DataBean.GroupListBean {
        }
    }
}
