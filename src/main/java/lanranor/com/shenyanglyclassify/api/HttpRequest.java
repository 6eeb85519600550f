/*
 * Static wrappers over OkHttpUtils that send one request and pass the response to a callback,
 * which parses it into a bean. The form-style methods send the whole payload as a single parameter
 * named paramsEntity, either in a GET query or a POST form, and expect a StringCallback2 that
 * produces a BaseBean subtype. The JSON method posts a raw body with a token header and expects a
 * ResponseCallback that produces a BaseBeanSass subtype. The variants differ only in the tag they
 * attach: an Activity, a Fragment, a Context or none. That tag is the object the base screens
 * later pass to OkhttpUtilis.cancelTag in onDestroy.
 */
package lanranor.com.shenyanglyclassify.api;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;

import com.zhy.http.okhttp.OkHttpUtils;

import lanranor.com.shenyanglyclassify.api.bean.BaseBean;
import lanranor.com.shenyanglyclassify.api.bean.BaseBeanSass;
import lanranor.com.shenyanglyclassify.api.callback.ResponseCallback;
import lanranor.com.shenyanglyclassify.api.callback.StringCallback2;
import lanranor.com.shenyanglyclassify.utlis.CacheUtils;

import okhttp3.MediaType;

/**
 * 网络请求
 *
 */
public class HttpRequest {

    /**
     * No tag is set, unlike the ForActivity and ForFragment variants. As a result, the tag-based
     * cancellation the base screens run on destroy cannot match this request.
     */
    @Deprecated
    public static <T extends BaseBean> void getByUrl(@NonNull String url,
                                                     @NonNull String paramsEntity,
                                                     StringCallback2<T> callBack) {
        // The payload is one string sent as the query parameter paramsEntity, so callers must
        // already have serialised all their parameters into it.
        OkHttpUtils
                .get()
                .url(url)
                .addParams("paramsEntity", paramsEntity)
                .build()
                .execute(callBack);

    }


    /**
     * @param url          网络请求的路径
     * @param paramsEntity 网络请求的参数
     * @param callBack     回调函数，如果请求成功，将自动解析成继承BaseBean的javabean
     */
    @Deprecated
    public static <T extends BaseBean> void postByUrl(@NonNull String url,
                                                      @NonNull String paramsEntity,
                                                      StringCallback2<T> callBack) {

        // Sends the same single paramsEntity field, but as a form body instead of a query string.
        OkHttpUtils
                .post()
                .url(url)
                .addParams("paramsEntity", paramsEntity)
                .build()
                .execute(callBack);
    }

    /**
     * @param url          网络请求的路径
     * @param paramsEntity 网络请求的参数
     * @param callBack     回调函数，如果请求成功，将自动解析成继承BaseBean的javabean
     */
    public static <T extends BaseBean> void getForActivity(Activity activity,
                                                           @NonNull String url,
                                                           @NonNull String paramsEntity,
                                                           StringCallback2<T> callBack) {
        // Tagging with the Activity means that SimpleBaseActivity, which cancels with itself as
        // the tag in onDestroy, also drops this request.
        OkHttpUtils
                .get()
                .url(url)
                .addParams("paramsEntity", paramsEntity)
                .tag(activity)
                .build()
                .execute(callBack);
    }

    /**
     * @param url          网络请求的路径
     * @param paramsEntity 网络请求的参数
     * @param callBack     回调函数，如果请求成功，将自动解析成继承BaseBean的javabean
     */
    public static <T extends BaseBean> void postForActivity(Activity activity,
                                                            @NonNull String url,
                                                            @NonNull String paramsEntity,
                                                            StringCallback2<T> callBack) {

        // POST form counterpart of getForActivity, with the same Activity tag.
        OkHttpUtils
                .post()
                .url(url)
                .addParams("paramsEntity", paramsEntity)
                .tag(activity)
                .build()
                .execute(callBack);
    }

    /**
     * 以Fragment为标签的get请求
     */
    public static <T extends BaseBean> void getForFragment(Fragment fragment,
                                                           @NonNull String url,
                                                           @NonNull String paramsEntity,
                                                           StringCallback2<T> callBack) {
        // BaseFragment and BaseFragmentLoading cancel by their own instance in onDestroy. The
        // fragment passed here must therefore be the owning fragment for its cancellation to reach
        // this request.
        OkHttpUtils
                .get()
                .url(url)
                .addParams("paramsEntity", paramsEntity)
                .tag(fragment)
                .build()
                .execute(callBack);
    }

    /**
     * 以Fragment为标签的post请求
     */
    public static <T extends BaseBean> void postForFragment(Fragment fragment,
                                                            @NonNull String url,
                                                            @NonNull String paramsEntity,
                                                            StringCallback2<T> callBack) {
        // POST form counterpart of getForFragment, tagged with the same fragment.
        OkHttpUtils
                .post()
                .url(url)
                .addParams("paramsEntity", paramsEntity)
                .tag(fragment)
                .build()
                .execute(callBack);
    }


    /**
     * Sass发布的地址专用
     *
     * @param context      请求的Context，同时用作请求标签
     * @param url          API地址
     * @param jsonEntity   Json字符串
     * @param responseCallback 回调
     */
    public static <T extends BaseBeanSass> void postJsonWithContext(Context context, @NonNull String url,
                                                                    String jsonEntity,
                                                                    ResponseCallback<T> responseCallback) {
        // The saved token is read from CacheUtils under the key "token" at call time and sent as
        // the lyzhtoken header, so it must be stored before this is called. The JSON text is
        // posted as the raw body, typed application/json in UTF-8, and the context doubles as the
        // tag.
        OkHttpUtils
                .postString()
                .addHeader("lyzhtoken", CacheUtils.getString(context, "token"))
                .url(url)
                .tag(context)
                .content(jsonEntity)
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute(responseCallback);

    }
}
