/*
 * Handles the reply to the add-customer request. The loading indicator is dismissed first on both
 * the response path and the error path. An optFlag of "yes" closes the activity, shows a success
 * toast and posts the string CustomerFragmentrefresh on the default EventBus. Any other flag, or
 * text that does not parse, shows a failure toast.
 */
package com.melnelio.headquarters.customer.activity;

import com.melnelio.widget.AppLoading;
import com.melnelio.widget.ToasAlert;
import com.orhanobut.logger.Logger;
import com.zhy.http.okhttp.callback.StringCallback;

import de.greenrobot.event.EventBus;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

class AddCustomerActicityClosure2
  extends StringCallback
{
  final AddCustomerActicity activity;

  AddCustomerActicityClosure2(AddCustomerActicity activity)
  {
    this.activity = activity;
  }
  
  public void handleAddResponse(String response, int id)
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
      e.printStackTrace();
      ToasAlert.show("添加客户失败！");
      return;
    }
    if ("yes".equals(json.optString("optFlag")))
    {
      this.activity.finish();
      ToasAlert.show("添加客户成功");
      // Subscribers to String events on the default bus receive this text after the activity has
      // been told to finish.
      EventBus.getDefault().post("CustomerFragmentrefresh");
    }
    else
    {
      ToasAlert.show("添加客户失败！");
    }
  }
  
  @Override
  public void onError(Call call, Exception e, int id)
  {
    // A network error shows no toast and leaves the activity open.
    AppLoading.dismiss();
  }
  
  @Override
  public void onResponse(String response, int id)
  {
    handleAddResponse(response, id);
  }
}
