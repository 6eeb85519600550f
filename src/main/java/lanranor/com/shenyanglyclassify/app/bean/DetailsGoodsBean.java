/*
 * Serializable holder for one releaseId string, so it can be passed as a Serializable Intent or
 * Bundle extra.
 */
package lanranor.com.shenyanglyclassify.app.bean;

import java.io.Serializable;

public class DetailsGoodsBean implements Serializable{

    private String releaseId;

    public String getReleaseId() {
        return releaseId;
    }

    public void setReleaseId(String releaseId) {
        this.releaseId = releaseId;
    }
}
