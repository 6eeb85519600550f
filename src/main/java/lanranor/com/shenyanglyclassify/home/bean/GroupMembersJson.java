/*
 * Request parameters for the group-member query, keyed by citizenId; the field names mirror the
 * JSON keys above, including the capitalised SystemType.
 */
package lanranor.com.shenyanglyclassify.home.bean;

/**
 * {"SystemType":"getGroupMemberList","citizenId":""}
 * 查询群组成员的请求参数
 */
public class GroupMembersJson {
    private String SystemType;
    private String citizenId;

    public void setSystemType(String systemType) {
        SystemType = systemType;
    }

    public void setCitizenId(String citizenId) {
        this.citizenId = citizenId;
    }
}
