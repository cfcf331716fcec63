/*
 * Handles a reply that carries registration data. After dismissing the loading indicator it parses
 * the text. When optFlag is "yes", Gson maps the whole response onto RegDataModel and the result
 * is stored in MyApplication.instance.regDataModel, application-wide state reachable through that
 * instance.
 */
package com.melnelio.headquarters.customer.activity;

import com.google.gson.Gson;
import com.melnelio.application.MyApplication;
import com.melnelio.model.RegDataModel;
import com.melnelio.widget.AppLoading;
import com.orhanobut.logger.Logger;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

class AddCustomerActicityClosure7
  extends StringCallback
{
  final AddCustomerActicity activity;

  AddCustomerActicityClosure7(AddCustomerActicity activity)
  {
    this.activity = activity;
  }
  
  public void handleUserInfoResponse(String response, int id)
  {
    AppLoading.dismiss();
    Logger.a("app2.0", response);
    JSONObject json;
    try
    {
      json = new JSONObject(response);
    }
    catch (JSONException e)
    {
      // Unparsable text is only printed. The stored model keeps its earlier value and the user
      // sees no message.
      e.printStackTrace();
      return;
    }
    if (json.optString("optFlag").equals("yes"))
    {
      // The response is parsed a second time here, by Gson rather than org.json. Gson fills the
      // model's fields by matching them to the response keys and skips keys that have no matching
      // field.
      RegDataModel model = new Gson().fromJson(response, RegDataModel.class);
      MyApplication.instance.regDataModel = model;
    }
  }
  
  @Override
  public void onError(Call call, Exception e, int id)
  {
    AppLoading.dismiss();
  }
  
  @Override
  public void onResponse(String response, int id)
  {
    handleUserInfoResponse(response, id);
  }
}
