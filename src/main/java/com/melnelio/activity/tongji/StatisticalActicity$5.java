/*
 * Receives the statistics request's reply, hides the loading indicator on either outcome and fills
 * the order count, freight and total amount labels when the reply's optFlag is "yes". Otherwise it
 * shows the reply's optDesc text as a toast.
 */
package com.melnelio.activity.tongji;

import android.text.TextUtils;

import com.melnelio.widget.AppLoading;
import com.melnelio.widget.ToasAlert;
import com.orhanobut.logger.Logger;
import com.zhy.http.okhttp.callback.StringCallback;

import java.text.DecimalFormat;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

class StatisticalActicity$5 extends StringCallback {
  final StatisticalActicity activity;

  StatisticalActicity$5(StatisticalActicity activity) {
    this.activity = activity;
  }

  @Override
  public void onError(Call call, Exception e, int id) {
    AppLoading.dismiss();
  }

  @Override
  public void onResponse(final String jsonText, int id) {
    Logger.a("app2.0", jsonText);
    AppLoading.dismiss();
    JSONObject jsonObject = null;
    try {
      jsonObject = new JSONObject(jsonText);
    } catch (JSONException e) {
      e.printStackTrace();
    }
    // Any optFlag other than exactly "yes", including a missing one that optString turns into an
    // empty string, takes the toast branch below.
    String result = jsonObject.optString("optFlag");
    JSONObject obj = jsonObject.optJSONObject("res");
    if (result.equals("yes")) {
      activity.orderCountText.setText(obj.optString("orders_num") + "次");

      // optString yields an empty string for a missing key, so an absent field shows the "￥--"
      // placeholder instead of a number.
      if (!TextUtils.isEmpty(obj.optString("orders_freight_charges"))) {
        activity.freightText.setText("￥" + obj.optString("orders_freight_charges"));
      } else {
        activity.freightText.setText("￥--");
      }
      if (!TextUtils.isEmpty(obj.optString("orders_sum_mount"))) {
        // The "0.00" pattern always keeps two decimals, so 12.5 is shown as ￥12.50 and 3 as ￥3.00.
        double amount = obj.optDouble("orders_sum_mount");
        DecimalFormat df = new DecimalFormat("0.00");
        activity.totalAmountText.setText("￥" + df.format(amount));
      } else {
        activity.totalAmountText.setText("￥--");
      }
    } else {
      ToasAlert.show(jsonObject.optString("optDesc"));
    }
  }
}
