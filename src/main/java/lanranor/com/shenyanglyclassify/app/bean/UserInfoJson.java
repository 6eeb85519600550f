/*
 * Request body for phone-based lookups. ClassifyGroupActivity sets SystemType to getGroupList and
 * serializes it with Gson, which leaves out fields that are still null.
 */
package lanranor.com.shenyanglyclassify.app.bean;

/**
 * {"SystemType":"getUserInfo","telNo":""}
 * 按电话号码请求用户信息或分组列表时的参数
 */

public class UserInfoJson {
    private String telNo;
    private String SystemType;

    public void setTelNo(String telNo) {
        this.telNo = telNo;
    }

    public void setSystemType(String systemType) {
        SystemType = systemType;
    }
}
