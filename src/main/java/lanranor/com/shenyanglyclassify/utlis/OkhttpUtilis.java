/*
 * Thin wrapper over OkHttpUtils for string GET and POST requests, APK download and multipart
 * upload, reporting results through listeners held on the instance. A caller makes an instance,
 * starts a request and sets its listener. The callback reads the listener fields only when a
 * response arrives, so setting them just after the call works. Because listeners live on the
 * instance, requests that share one instance also share its listeners. Each request carries a tag,
 * so cancelTag can drop everything a screen started.
 */
package lanranor.com.shenyanglyclassify.utlis;

import android.app.ProgressDialog;
import android.content.Context;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.FileCallBack;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.util.Map;

import okhttp3.Call;

/**
 * 网络请求工具：请求结果通过监听返回
 */
public class OkhttpUtilis {

    private ResponseListner responseListner;
    private UploadFileSucceedListener uploadFileSucceedListener;
    private FileResponseListner fileResponseListner;

    public interface ResponseListner {
        void onOkhttpResponse(String response, int id);
    }

    public interface UploadFileSucceedListener {
        void uploadFileSucceed(File response, int id);

        void uploadFileError(Exception e, int id);
    }

    public interface FileResponseListner {
        void onOkhttpResponse(String data, int id);
    }

    public void setResponse(ResponseListner responseListner) {
        this.responseListner = responseListner;
    }

    public void setUploadFileSucceedListener(UploadFileSucceedListener listener) {
        this.uploadFileSucceedListener = listener;
    }

    public void setFileResponseListner(FileResponseListner listener) {
        this.fileResponseListner = listener;
    }

    /**
     * 取消该标签的所有请求
     */
    public static void cancelTag(Object tag) {
        // Cancels every pending request whose tag equals the given object, such as the fragment
        // passed to getOkhttp.
        OkHttpUtils.getInstance().cancelTag(tag);
    }

    /**
     * get请求，参数放在paramsEntity中
     */
    public void getOkhttp(String url, Object tag, String paramsEntity) {
        // The JSON parameters travel as a single query parameter named paramsEntity.
        OkHttpUtils.get().url(url).addParams("paramsEntity", paramsEntity).tag(tag).build().execute(stringCallback());
    }

    /**
     * post请求，参数放在paramsEntity中
     */
    public void postOkhttp(String url, Object tag, String paramsEntity) {
        OkHttpUtils.post().url(url).addParams("paramsEntity", paramsEntity).tag(tag).build().execute(stringCallback());
    }

    private StringCallback stringCallback() {
        return new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Errors only show a toast and no listener is called, so callers never hear of a
                // failed request.
                ToastUtil.showShort("服务器请求失败");
            }

            @Override
            public void onResponse(String response, int id) {
                // Both string listeners, if set, receive the same response body.
                if (responseListner != null) {
                    responseListner.onOkhttpResponse(response, id);
                }
                if (fileResponseListner != null) {
                    fileResponseListner.onOkhttpResponse(response, id);
                }
            }
        };
    }

    /**
     * 下载APK，进度显示在progressDialog上
     */
    public void okHttpDownloadAPk(String url, Context context, String fileName, final ProgressDialog progressDialog) {
        // Falls back to the internal cache directory when external storage is unavailable.
        File dir = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
        OkHttpUtils.get().url(url).tag(context).build().execute(new FileCallBack(dir.getAbsolutePath(), fileName) {
            @Override
            public void inProgress(float progress, long total, int id) {
                // progress is a fraction, so 0.437 becomes 43 on the dialog.
                progressDialog.setProgress((int) (progress * 100));
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // Download results go to uploadFileSucceedListener, whose two methods report
                // either the saved file or the error.
                if (uploadFileSucceedListener != null) {
                    uploadFileSucceedListener.uploadFileError(e, id);
                }
            }

            @Override
            public void onResponse(File response, int id) {
                if (uploadFileSucceedListener != null) {
                    uploadFileSucceedListener.uploadFileSucceed(response, id);
                }
            }
        });
    }

    /**
     * 上传文件（multipart，字段名file）
     */
    public void okHttpSendMultiFile(String url, File file, Context context, Map<String, String> params) {
        // The file is sent in the multipart field "file" under its own name. Extra params are
        // added as form fields, and the reply goes through the same string listeners.
        PostFormBuilder builder = OkHttpUtils.post().url(url).tag(context).addFile("file", file.getName(), file);
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                builder.addParams(entry.getKey(), entry.getValue());
            }
        }
        builder.build().execute(stringCallback());
    }
}
