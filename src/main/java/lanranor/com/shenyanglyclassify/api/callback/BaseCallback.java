/*
 * Shared failure handling for every request callback. onError logs the exception message and, when
 * the application context is available, shows a short toast, so subclasses that do not override it
 * still report failures. Subclasses supply the parsing and success handling.
 */
package lanranor.com.shenyanglyclassify.api.callback;

import android.util.Log;
import android.widget.Toast;

import com.zhy.http.okhttp.callback.Callback;

import lanranor.com.shenyanglyclassify.app.MyApplication;

import okhttp3.Call;

/**
 * 基础回调类，请求失败时记录日志并提示
 *
 */
public abstract class BaseCallback<T> extends Callback<T> {
    private static final String TAG = "BaseCallBack";

    @Override
    public void onError(Call call, Exception e, int id) {
        Log.e(TAG, "onError: ---------" + e.getMessage());
        if (MyApplication.getAppContext() != null) {
            Toast.makeText(MyApplication.getAppContext(), "服务器请求失败", Toast.LENGTH_SHORT).show();
        }
    }
}
