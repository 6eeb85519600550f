/*
 * Invitation request parameters: the interface type, the forwarding user's id, the invited user's
 * id and the share type, all kept as strings. Setters store values as given, with no null or
 * format checks, and getters return them unchanged; the field names match the keys listed in the
 * class comment.
 */
package lanranor.com.shenyanglyclassify.app.bean;

/**
 * 用来发送邀请注册的请求数据
 */

public class ShareRequest {
    /**
     * SystemType: 接口类型
     greenUserId:    转发人的用户id
     ownerId:    被邀请人的用户id
     shareType:    分享类型
     */
    private String SystemType;
    private String greenUserId;
    private String ownerId;
    private String shareType;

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

    public String getOwnerId() {
        return ownerId;
    }

    public void setOwnerId(String ownerId) {
        this.ownerId = ownerId;
    }

    public String getShareType() {
        return shareType;
    }

    public void setShareType(String shareType) {
        this.shareType = shareType;
    }
}
