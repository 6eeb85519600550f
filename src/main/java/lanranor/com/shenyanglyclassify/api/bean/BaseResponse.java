/*
 * Adds one generic "data" payload to BaseBean's code and msg. Gson can fill T only because
 * StringCallback2 passes it the full parameterised type.
 */
package lanranor.com.shenyanglyclassify.api.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 请求返回数据
 *
 */
public class BaseResponse<T> extends BaseBean {
    @SerializedName("data")
    public T data;

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
