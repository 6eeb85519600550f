/*
 * Carries SystemType, greenUserId and equipNo as plain strings. The field names match the keys
 * listed in the class comment, so renaming a field would change its key if the object is
 * serialized by field name.
 */
package lanranor.com.shenyanglyclassify.app.bean;

/**
 * 请求参数：
 * "SystemType"
 * "greenUserId"
 * "equipNo"
 */

public class SelectGroupRequest {
    private String SystemType;
    private String greenUserId;
    private String equipNo;

    public String getSystemType() {
        return SystemType;
    }

    public void setSystemType(String systemType) {
        SystemType = systemType;
    }

    public String getGreenUserId() {
        return greenUserId;
    }

    public void setGreenUserId(String greenUserId) {
        this.greenUserId = greenUserId;
    }

    public String getEquipNo() {
        return equipNo;
    }

    public void setEquipNo(String equipNo) {
        this.equipNo = equipNo;
    }
}
