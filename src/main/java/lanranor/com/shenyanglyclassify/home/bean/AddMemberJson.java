/*
 * Add-member request body. It inherits the GroupMembersJson fields, so one object carries
 * SystemType, citizenId and qrCode.
 */
package lanranor.com.shenyanglyclassify.home.bean;

/**
 * {"SystemType":"addMember","citizenId":"","qrCode":""}
 * 添加群组成员的请求参数
 */
public class AddMemberJson extends GroupMembersJson {
    private String qrCode;

    public void setQrCode(String qrCode) {
        this.qrCode = qrCode;
    }
}
