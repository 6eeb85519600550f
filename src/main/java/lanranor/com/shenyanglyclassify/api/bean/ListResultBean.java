/*
 * Same as BaseResponse, except that "data" is a JSON array mapped to a List. The list stays null
 * when the response has no data key.
 */
package lanranor.com.shenyanglyclassify.api.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ListResultBean<T> extends BaseBean {
    @SerializedName("data")
    public List<T> data;

    public List<T> getData() {
        return data;
    }

    public void setData(List<T> data) {
        this.data = data;
    }
}
