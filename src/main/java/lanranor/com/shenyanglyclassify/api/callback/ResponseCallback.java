/*
 * Callback for JSON requests that turns the response body into the bean type named by the
 * subclass's type argument. The type is captured once per instance from the generic superclass.
 * Each response body is then read as a string and handed to Gson together with that type.
 */
package lanranor.com.shenyanglyclassify.api.callback;

import com.google.gson.Gson;
import com.google.gson.internal.$Gson$Types;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import lanranor.com.shenyanglyclassify.api.bean.BaseBeanSass;

import okhttp3.Response;

/**
 * 用于Sass的回调函数
 */
public abstract class ResponseCallback<T extends BaseBeanSass> extends BaseCallback<T> {
    /**
     * Runs during construction. A subclass created without a concrete type argument therefore
     * fails as soon as it is instantiated, rather than when a response arrives.
     */
    public Type responseType = resolveResponseType(getClass());


    @Override
    public T parseNetworkResponse(Response response, int id) throws Exception {
        return parseResponse(response, id);
    }


    /**
     * Takes the first type argument of the instance class's direct generic superclass, including
     * nested arguments such as the element type of data. When that superclass is raw, it is a
     * plain Class, and the method throws.
     */
    static Type resolveResponseType(final Class<?> clazz) {
        final Type genericSuperclass = clazz.getGenericSuperclass();
        if (genericSuperclass instanceof Class) {
            throw new RuntimeException("Missing type parameter.");
        }
        final ParameterizedType parameterizedType = (ParameterizedType) genericSuperclass;
        return $Gson$Types.canonicalize(parameterizedType.getActualTypeArguments()[0]);
    }

    @SuppressWarnings("unchecked")
    public T parseResponse(Response response, int id) throws Exception {
        // A response body can be read only once, so this string is the only copy of the response
        // text.
        String string = response.body().string();

        // A new Gson is built for each response. If the JSON does not fit responseType, Gson's
        // exception propagates out of parseNetworkResponse.
        return (T) new Gson().fromJson(string, responseType);
    }
}
