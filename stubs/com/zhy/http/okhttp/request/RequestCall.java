/*
 * Stand-in for okhttputils (com.zhy.http.okhttp), not the real library; called members only.
 * Runs the request on okhttp's dispatcher and reports to the Callback on the main looper.
 * A non-2xx answer is an error; a call cancelled through cancelTag reports nothing.
 */
package com.zhy.http.okhttp.request;

import android.os.Handler;
import android.os.Looper;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public class RequestCall {
    /**
     * Every callback gets id 0 here. The library passes the id set on the request builder.
     */
    private static final int ID = 0;
    private final Request request;

    public RequestCall(Request request) {
        this.request = request;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public void execute(final Callback callback) {
        final Handler main = new Handler(Looper.getMainLooper());
        main.post(new Runnable() {
            @Override
            public void run() {
                callback.onBefore(request, ID);
            }
        });
        OkHttpUtils.getInstance().getOkHttpClient().newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliver(call, null, e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code() + " for " + request.url());
                    }
                    deliver(call, callback.parseNetworkResponse(response, ID), null);
                } catch (Exception e) {
                    deliver(call, null, e);
                } finally {
                    response.close();
                }
            }

            private void deliver(final Call call, final Object result, final Exception error) {
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        // Cancelled calls are dropped silently here. The library reports them to
                        // onError.
                        if (call.isCanceled()) {
                            return;
                        }
                        if (error != null) {
                            callback.onError(call, error, ID);
                        } else {
                            callback.onResponse(result, ID);
                        }
                        callback.onAfter(ID);
                    }
                });
            }
        });
    }
}
