/*
 * List-shaped variant of the JSON envelope: "data" is read as an array alongside the inherited
 * code and message. Its toString prints only data, not the inherited fields.
 */
package lanranor.com.shenyanglyclassify.api.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ListResultBeanSass<T> extends BaseBeanSass {
    @SerializedName("data")
    public List<T> data;

    public List<T> getData() {
        return data;
    }

    public void setData(List<T> data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "ResultListBeanSass{" +
                "data=" + data +
                '}';
    }
}
