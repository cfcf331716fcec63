/*
 * Handles the product detail reply. onResponse hands the body to loadDetail, which parses it as
 * JSON. When optFlag is "yes", it passes the "res" object to the activity for display, keeps it in
 * detailData, shows or hides the extra view, attaches both action listeners and refreshes the
 * detail. A failed flag shows a toast, while parse failures and network errors are only logged.
 */
package com.melnelio.activity.homepage2;

import android.text.TextUtils;
import android.view.View;

import com.melnelio.db.DatabaseHelper;
import com.melnelio.widget.ToasAlert;
import com.orhanobut.logger.Logger;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

class DetailNewActivity$5 extends StringCallback {
    final DetailNewActivity activity;

    DetailNewActivity$5(DetailNewActivity activity) {
        this.activity = activity;
    }

    public void loadDetail(String response, int id) {
        Logger.b("tag", "返回商品详情数据 ->" + response);
        try {
            JSONObject mJSONObject = new JSONObject(response);
            // A missing optFlag takes the toast branch, as does any value other than yes.
            if ("yes".equals(mJSONObject.optString("optFlag"))) {
                activity.showDetail(mJSONObject.getJSONObject("res"));
                activity.detailData = mJSONObject.getJSONObject("res");

                if (activity.hasExtra(activity.detailData)) {
                    activity.extraView.setVisibility(View.VISIBLE);
                } else {
                    activity.extraView.setVisibility(View.GONE);
                }

                activity.firstActionView.setOnClickListener(new DetailNewActivity$5$1(this));


                // Failures in this block are printed rather than rethrown, so the second action
                // listener is still attached.
                try {
                    activity.defaultUnitText.setText(activity.detailData.optString("uom_default"));

                    activity.productDao = DatabaseHelper.getInstance(activity).getProductDao();
                    // Without a unit, the equation factor is set to 1 before refreshDetail reads
                    // detailData.
                    if (TextUtils.isEmpty(activity.detailData.optString("unit"))) {
                        try {
                            activity.detailData.put("equation_factor", "1");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    activity.refreshDetail(activity.detailData);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                activity.secondActionView.setOnClickListener(new DetailNewActivity$5$2(this));
            } else {
                ToasAlert.show("查询详情数据失败！");
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Logger.b("TAG", "json解析异常");
        }
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        Logger.b("tag", "返回商品详情数据 onError->");
    }

    @Override
    public void onResponse(String response, int id) {
        loadDetail(response, id);
    }
}
