/*
 * Handles the reply to an account-name check. On optFlag "yes" it shows an availability hint and
 * sets the activity's accountChecked flag. Otherwise it shows the server's optDesc text in
 * accountMsgView.
 */
package com.melnelio.headquarters.customer.activity;

import com.melnelio.widget.AppLoading;
import com.melnelio.widget.ToasAlert;
import com.orhanobut.logger.Logger;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

class AddCustomerActicityClosure5
  extends StringCallback
{
  final AddCustomerActicity activity;

  AddCustomerActicityClosure5(AddCustomerActicity activity)
  {
    this.activity = activity;
  }
  
  public void handleCheckResponse(String response, int id)
  {
    Logger.a("app2.0", response);
    AppLoading.dismiss();
    JSONObject json;
    try
    {
      json = new JSONObject(response);
    }
    catch (JSONException e)
    {
      e.printStackTrace();
      ToasAlert.show("连接服务器失败");
      return;
    }
    if (json.optString("optFlag").equals("yes"))
    {
      this.activity.accountMsgView.setText("提示:用户名可用");
      this.activity.accountChecked = true;
    }
    else
    {
      // The server's description is shown unchanged. When the key is missing, the hint line is
      // blanked.
      this.activity.accountMsgView.setText(json.optString("optDesc"));
    }
  }
  
  @Override
  public void onError(Call call, Exception e, int id)
  {
    // Both failure paths, network error and unparsable text, show the same connection-failure
    // toast and leave accountMsgView as it was.
    ToasAlert.show("连接服务器失败");
    AppLoading.dismiss();
  }
  
  @Override
  public void onResponse(String response, int id)
  {
    handleCheckResponse(response, id);
  }
}
