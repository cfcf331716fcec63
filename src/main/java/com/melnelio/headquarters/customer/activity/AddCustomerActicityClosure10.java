/*
 * Handles the reply to an address lookup. It logs the text and parses it as JSON. When status is
 * "0", it shows formatted_address from the result object in gpsHintView, stores it in the
 * activity's gpsAddress field and shows a success toast.
 */
package com.melnelio.headquarters.customer.activity;

import com.melnelio.widget.ToasAlert;
import com.orhanobut.logger.Logger;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

class AddCustomerActicityClosure10
  extends StringCallback
{
  final AddCustomerActicity activity;

  AddCustomerActicityClosure10(AddCustomerActicity activity)
  {
    this.activity = activity;
  }
  
  public void handleAddressResponse(String response, int id)
  {
    Logger.a("app2.0", response);
    JSONObject json;
    try
    {
      json = new JSONObject(response);
    }
    catch (JSONException e)
    {
      e.printStackTrace();
      this.activity.gpsHintView.setText("解析获取地址失败！");
      return;
    }
    // optString turns a numeric 0 into "0", so a numeric status also matches. Any other status, or
    // none, shows the failure text and leaves gpsAddress unchanged.
    if ("0".equals(json.optString("status")))
    {
      String address = json.optJSONObject("result").optString("formatted_address");
      this.activity.gpsHintView.setText("当前地址:" + address);
      this.activity.gpsAddress = address;
      ToasAlert.show("定位地址成功！");
    }
    else
    {
      this.activity.gpsHintView.setText("解析获取地址失败！");
    }
  }
  
  @Override
  public void onError(Call call, Exception e, int id)
  {
    // A network failure only shows a toast. gpsHintView and gpsAddress keep their earlier values.
    ToasAlert.show("连接服务器失败！");
  }
  
  @Override
  public void onResponse(String response, int id)
  {
    handleAddressResponse(response, id);
  }
}
