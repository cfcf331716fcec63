/*
 * OkHttp string callback for a receipt image upload. On failure it shows a toast and closes the
 * loading dialog. On a reply it resets BitmapUtils and closes the dialog; when "optFlag" is "yes",
 * it shows a success toast and posts a LogisticsImagePath on the default EventBus. That object
 * carries the returned path, the image id and the activity's uploadType.
 */
package com.melnelio;

import com.melnelio.model.LogisticsImagePath;
import com.melnelio.utils.BitmapUtils;
import com.melnelio.widget.AppLoading;
import com.melnelio.widget.ToasAlert;
import com.orhanobut.logger.Logger;
import com.zhy.http.okhttp.callback.StringCallback;

import de.greenrobot.event.EventBus;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

class LogisticsActivity$5 extends StringCallback {
    final LogisticsActivity activity;

    LogisticsActivity$5(LogisticsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        ToasAlert.show("连接服务器失败");
        AppLoading.dismiss();
    }

    public void handleUploadResult(String response, int id) {
        BitmapUtils.init();
        AppLoading.dismiss();
        Logger.b("app2.0", "返回订单列表 ->" + response);

        JSONObject jsonObject = null;

        try {
            jsonObject = new JSONObject(response);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Unparseable JSON leaves jsonObject null and ends here silently; the dialog was already
        // closed above.
        if (jsonObject == null) {
            return;
        }

        String optFlag = jsonObject.optString("optFlag");
        if ("yes".equals(optFlag)) {
            ToasAlert.show("上传成功");
            JSONObject resJSon = jsonObject.optJSONObject("res");
            LogisticsImagePath lip = new LogisticsImagePath();
            lip.image_path = resJSon.optString("image_path");
            lip.imgId = resJSon.optString("imgId");
            // addIndex takes uploadType as it stands when the reply arrives. This is the same
            // value that chose "1" or "2" for the upload, unless it changed meanwhile.
            lip.addIndex = this.activity.uploadType;
            EventBus.getDefault().post(lip);
        }

    }

    @Override
    public void onResponse(String response, int id) {
        handleUploadResult(response, id);
    }
}
