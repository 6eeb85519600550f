/*
 * Stand-in for okhttputils (com.zhy.http.okhttp), not the real library: only the members this app calls;
 * the answer handler. parseNetworkResponse runs on okhttp's thread, everything else on the main looper.
 */
package com.zhy.http.okhttp.callback;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public abstract class Callback<T> {

    public void onBefore(Request request, int id) {
    }

    public void onAfter(int id) {
    }

    /** Download progress: progress from 0 to 1 of total bytes (-1 when the length is unknown). */
    public void inProgress(float progress, long total, int id) {
    }

    public abstract T parseNetworkResponse(Response response, int id) throws Exception;

    public abstract void onError(Call call, Exception e, int id);

    public abstract void onResponse(T response, int id);
}
