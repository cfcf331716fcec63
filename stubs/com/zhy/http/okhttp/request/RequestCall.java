// Stand-in for okhttputils (com.zhy.http.okhttp, not served by any registry): runs a built request
// and hands the result to the callback on the main thread.
package com.zhy.http.okhttp.request;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public class RequestCall {
    private final Request request;

    public RequestCall(Request request) {
        this.request = request;
    }

    /**
     * Unlike okhttputils, no onBefore or onAfter callback is made, and the id handed back is
     * always 0 rather than the one set on the builder.
     */
    public <T> void execute(final Callback<T> callback) {
        final OkHttpUtils utils = OkHttpUtils.getInstance();
        final Call call = utils.getOkHttpClient().newCall(request);
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call c, final IOException e) {
                utils.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onError(call, e, 0);
                    }
                });
            }

            @Override
            public void onResponse(Call c, Response response) {
                Exception error = null;
                T result = null;
                try {
                    if (!response.isSuccessful()) {
                        throw new IOException("request failed, response's code is : " + response.code());
                    }
                    result = callback.parseNetworkResponse(response, 0);
                } catch (Exception e) {
                    error = e;
                } finally {
                    response.close();
                }
                final Exception e = error;
                final T r = result;
                utils.post(new Runnable() {
                    @Override
                    public void run() {
                        if (e != null) {
                            callback.onError(call, e, 0);
                        } else {
                            callback.onResponse(r, 0);
                        }
                    }
                });
            }
        });
    }
}
