package lanranor.com.shenyanglyclassify.home.bean;

/**
 * {"SystemType":"addMember","citizenId":"","qrCode":""}
 * 添加群组成员的请求参数
 */
public class AddMemberJson {
    private String SystemType;
    private String citizenId;
    private String qrCode;

    public void setSystemType(String systemType) {
        SystemType = systemType;
    }

    public void setCitizenId(String citizenId) {
        this.citizenId = citizenId;
    }

    public void setQrCode(String qrCode) {
        this.qrCode = qrCode;
    }
}
