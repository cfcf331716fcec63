// Stand-in for okhttputils (com.zhy.http.okhttp, not served by any registry): hands the response body on as a String.
package com.zhy.http.okhttp.callback;

import okhttp3.Response;

public abstract class StringCallback extends Callback<String> {
    @Override
    public String parseNetworkResponse(Response response, int id) throws Exception {
        return response.body().string();
    }
}
