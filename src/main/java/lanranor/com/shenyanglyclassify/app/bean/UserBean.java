/*
 * Holds the fields of a successful login reply as listed in the class comment, plus initialPhoto.
 * Each getter returns a field unchanged and each setter stores its argument as given, with no
 * validation. Text fields are Strings, isDel and islock are ints and addTime is a long, so a reply
 * filled in by a JSON parser such as Gson must carry numbers for those three. Field declarations
 * and accessors are interleaved, which has no effect on how they behave.
 */
package lanranor.com.shenyanglyclassify.app.bean;

/**
 * 用于接收登陆成功的返回参数
 */

public class UserBean {
    /**
     * ownerId: 业主id
     communityId: 社区id
     hostNo: 通行住户代码
     hostName: 住户名称
     ownerPhone: 业主注册帐号
     accountId: 账号id
     isDel: 删除标识
     islock: 是否锁定
     addTime: 添加时间
     handlePhoto:手持住户身份证照片
     projectId:物业id
     munitId:乡镇id
     communityName:社区名称
     munitName:乡镇名称
     */
    private String ownerId;
    private String communityId;
    private String hostNo;
    private String hostName;
    private String ownerPhone;
    private String accountId;
    /**
     * Deletion flag kept as an int; this class gives its values no meaning.
     */
    private int isDel;
    /**
     * Lock flag, also an int, with no meaning attached in this class.
     */
    private int islock;
    /**
     * Add time held as a long; this class applies no unit or conversion.
     */
    private long addTime;
    private String handlePhoto;
    /**
     * Not in the class comment's list; stored with plain accessors like handlePhoto.
     */
    private String initialPhoto;

    /**
     * Reads the projectId field declared further down; where a field is declared in a Java class
     * does not affect access to it.
     */
    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public String getHandlePhoto() {
        return handlePhoto;
    }

    public void setHandlePhoto(String handlePhoto) {
        this.handlePhoto = handlePhoto;
    }

    public String getInitialPhoto() {
        return initialPhoto;
    }

    public void setInitialPhoto(String initialPhoto) {
        this.initialPhoto = initialPhoto;
    }

    /**
     * These four fields belong with the list above; their accessors follow below, except
     * projectId's, which appear earlier.
     */
    private String projectId;
    private String munitId;
    private String communityName;
    private String munitName;

    public String getOwnerId() {
        return ownerId;
    }

    public void setOwnerId(String ownerId) {
        this.ownerId = ownerId;
    }

    public String getCommunityId() {
        return communityId;
    }

    public void setCommunityId(String communityId) {
        this.communityId = communityId;
    }

    public String getHostNo() {
        return hostNo;
    }

    public void setHostNo(String hostNo) {
        this.hostNo = hostNo;
    }

    public String getHostName() {
        return hostName;
    }

    public void setHostName(String hostName) {
        this.hostName = hostName;
    }

    public String getOwnerPhone() {
        return ownerPhone;
    }

    public void setOwnerPhone(String ownerPhone) {
        this.ownerPhone = ownerPhone;
    }

    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public int getIsDel() {
        return isDel;
    }

    public void setIsDel(int isDel) {
        this.isDel = isDel;
    }

    public int getIslock() {
        return islock;
    }

    public void setIslock(int islock) {
        this.islock = islock;
    }

    public long getAddTime() {
        return addTime;
    }

    public void setAddTime(long addTime) {
        this.addTime = addTime;
    }

    public String getMunitId() {
        return munitId;
    }

    public void setMunitId(String munitId) {
        this.munitId = munitId;
    }

    public String getCommunityName() {
        return communityName;
    }

    public void setCommunityName(String communityName) {
        this.communityName = communityName;
    }

    public String getMunitName() {
        return munitName;
    }

    public void setMunitName(String munitName) {
        this.munitName = munitName;
    }

}
