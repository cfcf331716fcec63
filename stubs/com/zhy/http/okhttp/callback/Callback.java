// Stand-in for okhttputils (com.zhy.http.okhttp, not served by any registry): a request's callback,
// called on the main thread with the parsed response or the error.
package com.zhy.http.okhttp.callback;

import okhttp3.Call;
import okhttp3.Response;

public abstract class Callback<T> {
    public abstract T parseNetworkResponse(Response response, int id) throws Exception;

    public abstract void onError(Call call, Exception e, int id);

    public abstract void onResponse(T response, int id);
}
