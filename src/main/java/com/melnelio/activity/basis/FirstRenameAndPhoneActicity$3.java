/*
 * Handles the server reply to the contact update sent by saveContact. Both outcomes dismiss the
 * loading indicator. A network error or an unparsable body shows a connection-failure toast.
 * Otherwise a success toast is shown and the owning activity is closed.
 */
package com.melnelio.activity.basis;

import com.melnelio.widget.AppLoading;
import com.melnelio.widget.ToasAlert;
import com.orhanobut.logger.Logger;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

class FirstRenameAndPhoneActicity$3 extends StringCallback {
/**
 * Screen that is closed after a successful save.
 */
final FirstRenameAndPhoneActicity activity;
FirstRenameAndPhoneActicity$3(FirstRenameAndPhoneActicity activity) {
super();
this.activity = activity;
}

    public void parseSaveResult(String response, int id) {
        Logger.a("app2.0", response);

        AppLoading.dismiss();

        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(response);
        } catch (JSONException e) {
            e.printStackTrace();
            ToasAlert.show("连接服务器失败");
            return;
        }

        String struts = jsonObject.optString("struts");
        JSONObject jRes = jsonObject.optJSONObject("res");

        // Only a struts value of exactly yes counts as success; a missing field gives an empty
        // string from optString and so shows the failure toast.
        if ("yes".equals(struts)) {
            ToasAlert.show("修改成功");
            activity.finish();
        } else {
            ToasAlert.show("修改失败");
        }
    }

                @Override
                public void onError(Call call, Exception e, int id) {
                ToasAlert.show("连接服务器失败");
                AppLoading.dismiss();
                }

                @Override
                public void onResponse(String response, int id) {
                parseSaveResult(response, id);
                }
                }
