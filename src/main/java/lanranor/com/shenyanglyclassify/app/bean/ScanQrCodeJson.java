/*
 * Holds the QR-code binding parameters SystemType, qrCode and telNo as plain strings. The field
 * names match the keys in the class comment, including the capital S in SystemType.
 */
package lanranor.com.shenyanglyclassify.app.bean;

/**
 * {"SystemType":"","qrCode":"","telNo":""}
 * 二维码绑定的时候需要用到的参数
 */

public class ScanQrCodeJson {
    //用于把整个参数集中化到一个Json中
    private String SystemType;
    private String qrCode;
    private String telNo;

    public String getSystemType() {
        return SystemType;
    }

    public void setSystemType(String systemType) {
        SystemType = systemType;
    }

    public String getTelNo() {
        return telNo;
    }

    public void setTelNo(String telNo) {
        this.telNo = telNo;
    }

    public String getQrCode() {
        return qrCode;
    }

    public void setQrCode(String qrCode) {
        this.qrCode = qrCode;
    }
}
