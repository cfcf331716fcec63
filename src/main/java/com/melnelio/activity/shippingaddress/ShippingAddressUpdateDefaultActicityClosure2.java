/*
 * Handles the city-list reply for the address screen. A failed request shows a toast. A reply
 * hides the loading dialog and parses the JSON. When optFlag is "yes", it stores the raw cityList
 * on the activity and turns it into provinces with one city list each. It then sets up the
 * activity's picker with these lists and a listener that receives both lists.
 */
package com.melnelio.activity.shippingaddress;

import com.google.gson.Gson;
import com.melnelio.widget.AppLoading;
import com.melnelio.widget.ToasAlert;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

class ShippingAddressUpdateDefaultActicityClosure2 extends StringCallback {
    final ShippingAddressUpdateDefaultActicity activity;

    ShippingAddressUpdateDefaultActicityClosure2(ShippingAddressUpdateDefaultActicity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        ToasAlert.show("连接服务器失败，请稍后再试！");
        AppLoading.dismiss();
    }

    @Override
    public void onResponse(String response, int id) {
        AppLoading.dismiss();
        JSONObject json = null;
        try {
            json = new JSONObject(response);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Malformed JSON leaves json null; that, or any optFlag other than "yes", returns with the
        // picker untouched.
        if (json == null || !"yes".equals(json.optString("optFlag"))) {
            return;
        }
        activity.pickerData = json.optString("cityList");
        ArrayList<PCity> provinces = new Gson().fromJson(activity.pickerData, new ShippingAddressUpdateDefaultActicityClosure2x1(this).getType());
        ArrayList<ArrayList<PCity$City>> cities = new ArrayList<>();
        for (PCity p : provinces) {
            // The picker needs one city list per province, in the same order. A province with no
            // children therefore gets a one-entry list holding a city built from an empty PCity.
            if (p.children != null && p.children.size() > 0) {
                cities.add(p.children);
            } else {
                ArrayList<PCity$City> empty = new ArrayList<>();
                empty.add(new PCity$City(new PCity()));
                cities.add(empty);
            }
        }
        activity.optionsPickerView.setPicker(provinces, cities, true);
        activity.optionsPickerView.setTitle("选择城市");
        activity.optionsPickerView.setCyclic(false, false, false);
        // Starts the selection at index 0 in both columns.
        activity.optionsPickerView.setSelectOptions(0, 0);
        activity.optionsPickerView.setOnoptionsSelectListener(new ShippingAddressUpdateDefaultActicityClosure2x2(this, provinces, cities));
    }
}
