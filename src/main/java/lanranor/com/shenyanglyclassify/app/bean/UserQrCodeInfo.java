/*
 * Reply model for a user's two QR codes, house code, exchange code, points and community name,
 * extending BaseBean.
 */
package lanranor.com.shenyanglyclassify.app.bean;

import com.google.gson.annotations.SerializedName;

import lanranor.com.shenyanglyclassify.api.bean.BaseBean;

public class UserQrCodeInfo extends BaseBean {
    /**
     * otherQR : 其他垃圾二维码
     kitchenQR:厨余二维码
     hostNo:住户代码
     shopExchangeCode:兑换码
     integralCredits:积分
     communityName:社区名称
     */
    @SerializedName("otherQR")
    public String otherQR;
    @SerializedName("kitchenQR")
    public String kitchenQR;
    @SerializedName("hostNo")
    public String hostNo;
    @SerializedName("shopExchangeCode")
    public String shopExchangeCode;
    /**
     * Needs a JSON number, and stays 0 when the key is absent.
     */
    @SerializedName("integralCredits")
    public int integralCredits;
    @SerializedName("communityName")
    public String communityName;
}
