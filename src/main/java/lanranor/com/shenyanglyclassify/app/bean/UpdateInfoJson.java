/*
 * Request for the version check: SplashActivity fills both fields, and Gson turns them into JSON
 * keys with the same names.
 */
package lanranor.com.shenyanglyclassify.app.bean;

/**
 * 版本更新检查的请求参数
 */

public class UpdateInfoJson {
    private String equipType;
    private String SystemType;

    public String getEquipType() {
        return equipType;
    }

    public void setEquipType(String equipType) {
        this.equipType = equipType;
    }

    public String getSystemType() {
        return SystemType;
    }

    public void setSystemType(String systemType) {
        SystemType = systemType;
    }
}
