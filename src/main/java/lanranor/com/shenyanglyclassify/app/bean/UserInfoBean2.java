package lanranor.com.shenyanglyclassify.app.bean;

import com.google.gson.annotations.SerializedName;

import lanranor.com.shenyanglyclassify.api.bean.BaseBean;

public class UserInfoBean2 extends BaseBean{

    /**
     * The JSON keys "greenuser" and "owner" map to the m-prefixed fields. The field names can
     * change, but the annotation values must match the response.
     */
    @SerializedName("greenuser")
    private GreenuserBean mGreenuserBean;
    @SerializedName("owner")
    private OwnerBean mOwnerBean;

    public OwnerBean getOwnerBean() {
        return mOwnerBean;
    }

    public void setOwnerBean(OwnerBean ownerBean) {
        mOwnerBean = ownerBean;
    }

    public GreenuserBean getGreenuserBean() {
        return mGreenuserBean;
    }

    public void setGreenuserBean(GreenuserBean greenuserBean) {
        mGreenuserBean = greenuserBean;
    }

    /**
     * Public fields with no accessors. Gson fills them by name, so each name must match its
     * response key.
     */
    public static class GreenuserBean {
        /**
         * greenUserId : 用户id
         * headImage : 头像的url
         * sex : 性别
         * userName : 昵称
         * userPhone : 手机号
         * userPassword : 登录密码
         * registerTime : 注册时间
         * city : 城市
         * birthday : 出生日期
         * accountId : 账号id
         * kitchenQR:厨余二维码
         * otherQR:其他垃圾二维码
         */

        public String greenUserId;//用户ID
        public String headImage;//头像
        public String sex;
        public String userName;//昵称
        public String userPhone;//手机
        public String userPassword;//密码
        /**
         * registerTime and birthday are longs and stay 0 when the key is absent.
         */
        public long registerTime;//注册时间
        public String city;//城市
        public long birthday;//出生日期
        public String accountId;//账号ID
        public String kitchenQR;//厨余二维码
        public String otherQR;//其他二维码
    }

    /**
     * Fields like UserBean's, but with kitchenQR and otherQR added and without handlePhoto and
     * initialPhoto.
     */
    public static class OwnerBean {
        /**
         * ownerId : 业主id
         * communityId : 社区id
         * hostNo : 通行住户代码
         * hostName : 住户名称（姓名）
         * ownerPhone : 业主注册帐号
         * accountId : 账号id
         * isDel : 删除标识
         * islock : 是否锁定
         * addTime : 添加时间
         * otherQR : 其他垃圾二维码
         * kitchenQR:厨余二维码
         * projectId:物业id
         * munitId:乡镇id
         * communityName:社区名称
         * munitName:乡镇名称
         */

        public String ownerId;
        public String communityId;
        public String hostNo;
        public String hostName;
        public String ownerPhone;
        public String accountId;
        public int isDel;
        public int islock;
        public long addTime;
        public String kitchenQR;
        public String otherQR;
        public String projectId;
        public String munitId;
        public String communityName;
        public String munitName;
    }
}
