/*
 * Turns the shop-address list response into screen content for ShippingAddressActicity. It parses
 * the JSON, fills the header views from the "shop" object, and swaps in a new list adapter built
 * from "shopAddressList". It writes straight into the activity's package-visible fields (shop,
 * addressList and the header views), so findByIdHead must have run before the response arrives.
 * Either outcome dismisses the loading dialog that loadAddresses showed; a failed request only
 * adds a toast.
 */
package com.melnelio.activity.shippingaddress;

import android.text.TextUtils;
import android.view.View;

import com.google.gson.Gson;
import com.melnelio.widget.AppLoading;
import com.melnelio.widget.ToasAlert;
import com.orhanobut.logger.Logger;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

class LoadAddressesCallback extends StringCallback {
    final ShippingAddressActicity activity;

    LoadAddressesCallback(ShippingAddressActicity activity) {
        this.activity = activity;
    }

    /**
     * The loader is dismissed first, so it goes away even when the body is not JSON. In that case
     * jsonObject stays null and nothing on screen changes. The same holds when optFlag is anything
     * other than "yes".
     */
    public void parseResponse(String response, int id) {
        AppLoading.dismiss();
        Logger.a("app2.0", response);
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(response);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        if (jsonObject != null && "yes".equals(jsonObject.optString("optFlag"))) {
            // Stored even when absent, which leaves shop null; the header click handler checks for
            // that before opening the detail screen.
            this.activity.shop = jsonObject.optJSONObject("shop");
            if (this.activity.shop != null) {
                String address = this.activity.shop.optString("address");
                String contactName1 = this.activity.shop.optString("shopTact") == null ? "" : this.activity.shop.optString("shopTact");
                String contactName2 = this.activity.shop.optString("shopTact2") == null ? "" : this.activity.shop.optString("shopTact2");
                String contactName3 = this.activity.shop.optString("shopTact3") == null ? "" : this.activity.shop.optString("shopTact3");

                String phone1 = this.activity.shop.optString("shopTel") == null ? "" : this.activity.shop.optString("shopTel");
                String phone2 = this.activity.shop.optString("shopTel2") == null ? "" : this.activity.shop.optString("shopTel2");
                String phone3 = this.activity.shop.optString("shopTel3") == null ? "" : this.activity.shop.optString("shopTel3");
                String province = this.activity.shop.optString("province") == null ? "" : this.activity.shop.optString("province");
                String city = this.activity.shop.optString("city") == null ? "" : this.activity.shop.optString("city");

                String provinceId = this.activity.shop.optString("province_id");
                String cityId = this.activity.shop.optString("city_id");
                // When the two ids match, the city name is left out. Example: province_id "5" and
                // city_id "5" give "(默认)" + province + address, while "5" and "7" insert the city
                // between them.
                if (provinceId.equals(cityId)) {
                    this.activity.addressText.setText("(默认)" + province+address);
                } else {
                    this.activity.addressText.setText("(默认)" + province+city+address);
                }
                // Picks the header layout by which of the second and third contact names are
                // non-blank after trimming. Neither gives the single-contact row. Exactly one
                // gives two rows, with that contact in the second slot. Both give all three rows.
                // The four branches cover every combination.
                if (TextUtils.isEmpty(contactName2.trim())&&TextUtils.isEmpty(contactName3.trim())) {
                    this.activity.singleNameText.setText(contactName1);
                    this.activity.singlePhoneText.setText(phone1);
                    this.activity.multiContactLayout.setVisibility(View.GONE);
                    this.activity.singleContactLayout.setVisibility(View.VISIBLE);
                } else if (!TextUtils.isEmpty(contactName2.trim()) && TextUtils.isEmpty(contactName3.trim())) {
                    this.activity.firstNameText.setText(contactName1);
                    this.activity.firstPhoneText.setText(phone1);
                    this.activity.secondNameText.setText(contactName2);
                    this.activity.secondPhoneText.setText(phone2);
                    this.activity.multiContactLayout.setVisibility(View.VISIBLE);
                    this.activity.singleContactLayout.setVisibility(View.GONE);
                    this.activity.thirdContactLayout.setVisibility(View.GONE);
                } else if (TextUtils.isEmpty(contactName2.trim()) && !TextUtils.isEmpty(contactName3.trim())) {
                    this.activity.firstNameText.setText(contactName1);
                    this.activity.firstPhoneText.setText(phone1);
                    this.activity.secondNameText.setText(contactName3);
                    this.activity.secondPhoneText.setText(phone3);
                    this.activity.multiContactLayout.setVisibility(View.VISIBLE);
                    this.activity.singleContactLayout.setVisibility(View.GONE);
                    this.activity.thirdContactLayout.setVisibility(View.GONE);
                } else if (!TextUtils.isEmpty(contactName2.trim()) && !TextUtils.isEmpty(contactName3.trim())) {
                    this.activity.firstNameText.setText(contactName1);
                    this.activity.firstPhoneText.setText(phone1);
                    this.activity.secondNameText.setText(contactName2);
                    this.activity.secondPhoneText.setText(phone2);
                    this.activity.thirdNameText.setText(contactName3);
                    this.activity.thirdPhoneText.setText(phone3);
                    this.activity.multiContactLayout.setVisibility(View.VISIBLE);
                    this.activity.singleContactLayout.setVisibility(View.GONE);
                    this.activity.thirdContactLayout.setVisibility(View.VISIBLE);
                }
            }
            // The address list is parsed whenever optFlag is "yes", whether or not a shop object
            // came back. AddressListTypeToken supplies the generic list type that Gson needs to
            // build ShopAddress elements.
            String addrsList = jsonObject.optJSONArray("shopAddressList").toString();
            Gson gson = new Gson();
            this.activity.addressList = gson.fromJson(addrsList, (new AddressListTypeToken(this)).getType());
            // A fresh adapter replaces the previous one on every load, so a refresh drops the old
            // rows. A null or empty list gets an adapter over null, whose getCount reports zero
            // rows.
            if (this.activity.addressList != null && this.activity.addressList.size() > 0) {
                // The activity is passed twice: once as the owner and once as the Context used to
                // inflate rows and start the detail screen.
                ShippingAddressActicity.ShippingAddressAdapter adapter = new ShippingAddressActicity.ShippingAddressAdapter(this.activity, this.activity, this.activity.addressList);
                this.activity.listView.setAdapter(adapter);
            } else {
                ShippingAddressActicity.ShippingAddressAdapter adapter = new ShippingAddressActicity.ShippingAddressAdapter(this.activity, this.activity, null);
                this.activity.listView.setAdapter(adapter);
            }
        }
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        AppLoading.dismiss();
        ToasAlert.show("连接服务器失败，请稍后再试！");
    }

    @Override
    public void onResponse(String response, int id) {
        // The views are updated directly from this callback, so delivery has to happen on the main
        // thread.
        parseResponse(response, id);
    }
}
