/*
 * Edits an existing shop shipping address passed in the launching intent and saves it to the
 * server. The form is first filled from that address. A province/city picker is then built from a
 * city list fetched from the server. Up to two extra contacts are added or edited through a rename
 * screen whose results arrive in onActivityResult. The contact and province/city fields are shared
 * state that the picker, the rename results and the clear buttons update, and submit reads them. A
 * successful save posts a refresh event and closes the screen.
 */
package com.melnelio.activity.shippingaddress;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bigkoo.pickerview.OptionsPickerView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.melnelio.R;
import com.melnelio.http.HttpBase;
import com.melnelio.http.HttpUtil;
import com.melnelio.model.ShopAddress;
import com.melnelio.utils.AppUtils;
import com.melnelio.utils.AutoUtils;
import com.melnelio.widget.AppLoading;
import com.melnelio.widget.ToasAlert;
import com.orhanobut.logger.Logger;
import com.zhy.http.okhttp.callback.StringCallback;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class ShippingAddressUpdateActicity extends AppCompatActivity {

    ImageView backBt;
    TextView textView;
    RelativeLayout topLayout;
    EditText nameEt;
    View nameEtView;
    EditText phoneEt;
    View phoneEtView;
    TextView addressEt;
    View addressEtView;
    EditText datailEt;
    TextView textEt;
    ImageView qtNameImg1;
    TextView qtName1;
    TextView qtPhone1;
    RelativeLayout qt1;
    View qtView;
    ImageView qtNameImg2;
    ImageView qt_name_img1_del;
    ImageView qt_name_img2_del;
    TextView qtName2;
    TextView qtPhone2;
    RelativeLayout qt2;
    View qt2View;
    TextView addAddress;

    LinearLayout tj_shr;
    OptionsPickerView cityPicker;

    /**
     * Address being edited; its id and shop_id identify the record in the update request, so it
     * must be present for the whole lifetime of the screen.
     */
    ShopAddress address;
    /**
     * The extra contacts live in these fields as well as in the row views; submit sends these
     * fields, not the view text.
     */
    String contactName2;
    String contactPhone2;
    String contactName3;
    String contactPhone3;
    /**
     * Raw city list from the server, set only after a successful load; while it is empty,
     * pickAddress fetches the list again instead of opening the picker.
     */
    String cityListJson;
    /**
     * Ids sent on save; they start as the stored address's ids and change only when the user
     * confirms a picker choice.
     */
    String provinceId;
    String cityId;

    /**
     * Closes the screen without saving anything.
     */
    void back(View view) {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.acticity_shipping_address_update);
        AutoUtils.autoSize(this);
        ButterKnife.inject(this);
        AppUtils.expandTouchArea(backBt, 30, 30, 50, 50);
        // fillAddress reads fields of this object directly, so the launching intent must carry it
        // under this key.
        address = (ShopAddress) getIntent().getSerializableExtra("ADDRESS");
        fillAddress(address);
        // The picker exists but holds no data until loadCityList's response arrives.
        cityPicker = new OptionsPickerView(this);
        loadCityList();
    }

    public void fillAddress(ShopAddress addr) {
        contactName2 = addr.contact_name2;
        contactPhone2 = addr.contact_phone2;
        contactName3 = addr.contact_name3;
        contactPhone3 = addr.contact_phone3;
        provinceId = addr.province_id;
        cityId = addr.city_id;
        nameEt.setText(addr.contact_name);
        phoneEt.setText(addr.contact_phone);
        // The area label shows only the province when there is no city, or when the province and
        // city ids are equal; otherwise it shows "province city", for example "A B".
        if (TextUtils.isEmpty(addr.city)) {
            addressEt.setText(addr.province);
        } else if (addr.province_id.equals(addr.city_id)) {
            addressEt.setText(addr.province);
        } else {
            addressEt.setText(addr.province + " " + addr.city);
        }
        datailEt.setText(addr.contact_address);
        // One branch for each combination of empty and non-empty extra contacts. Each row and its
        // divider are shown only when that contact has a name. The add-contact row is hidden only
        // when both slots are filled.
        if (TextUtils.isEmpty(addr.contact_name2) && TextUtils.isEmpty(addr.contact_name3)) {
            qt2.setVisibility(View.GONE);
            qt2View.setVisibility(View.GONE);
            qt1.setVisibility(View.GONE);
            qtView.setVisibility(View.GONE);
        } else if (!TextUtils.isEmpty(addr.contact_name2) && TextUtils.isEmpty(addr.contact_name3)) {
            qt2.setVisibility(View.GONE);
            qt2View.setVisibility(View.GONE);
            qt1.setVisibility(View.VISIBLE);
            qtView.setVisibility(View.VISIBLE);
            qtName1.setText(addr.contact_name2);
            qtPhone1.setText(addr.contact_phone2);
        } else if (TextUtils.isEmpty(addr.contact_name2) && !TextUtils.isEmpty(addr.contact_name3)) {
            qt2.setVisibility(View.VISIBLE);
            qt2View.setVisibility(View.VISIBLE);
            qt1.setVisibility(View.GONE);
            qtView.setVisibility(View.GONE);
            qtName2.setText(addr.contact_name3);
            qtPhone2.setText(addr.contact_phone3);
        } else if (!TextUtils.isEmpty(addr.contact_name2) && !TextUtils.isEmpty(addr.contact_name3)) {
            qt2.setVisibility(View.VISIBLE);
            qt2View.setVisibility(View.VISIBLE);
            qt1.setVisibility(View.VISIBLE);
            qtView.setVisibility(View.VISIBLE);
            qtName1.setText(addr.contact_name2);
            qtPhone1.setText(addr.contact_phone2);
            qtName2.setText(addr.contact_name3);
            qtPhone2.setText(addr.contact_phone3);
            tj_shr.setVisibility(View.GONE);
        }
    }

    /**
     * 保存
     */
    void submit(View view) {
        // Name and phone are trimmed, so input made only of spaces counts as empty.
        final String contactName = nameEt.getText().toString().trim();
        final String contactphone = phoneEt.getText().toString().trim();
        // Missing extra contacts are sent as empty strings rather than null.
        String name2 = contactName2 == null ? "" : contactName2;
        String phone2 = contactPhone2 == null ? "" : contactPhone2;
        String name3 = contactName3 == null ? "" : contactName3;
        String phone3 = contactPhone3 == null ? "" : contactPhone3;

        // Area is the picker label and is only checked for emptiness; the request sends provinceId
        // and cityId instead.
        String area = addressEt.getText().toString();
        String detail = datailEt.getText().toString().trim();

        if (TextUtils.isEmpty(contactName)) {
            ToasAlert.show("请输入联系人姓名");
            return;
        } else if (TextUtils.isEmpty(contactphone)) {
            ToasAlert.show("请输入联系人电话");
            return;
        } else if (contactphone.startsWith("0") && contactphone.length() != 11) {
            ToasAlert.show("请您输入正确号码！");
            return;
        } else if (!contactphone.startsWith("0") && !HttpBase.isMobileNumber(contactphone)) {
            ToasAlert.show("请您输入正确号码！");
            return;
        } else if (TextUtils.isEmpty(area)) {
            ToasAlert.show("请选择省市");
            return;
        } else if (TextUtils.isEmpty(detail)) {
            ToasAlert.show("请填写详细地址");
            return;
        }
        // The loading dialog is dismissed in both the error and the response callback.
        AppLoading.show(this);
        HttpUtil.getInstance().updateAddress(this.address.id, this.address.shop_id, contactName, contactphone, name2,
                phone2, name3, phone3, provinceId, cityId, detail, new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToasAlert.show("连接服务器失败，请稍后再试！");
                        AppLoading.dismiss();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        AppLoading.dismiss();
                        Logger.a("app2.0", response);
                        JSONObject jso = null;
                        try {
                            jso = new JSONObject(response);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // Only an optFlag of "yes" counts as saved. Any other reply, or text that
                        // is not JSON, just dismisses the dialog and leaves the screen open with
                        // no message.
                        if (jso != null && "yes".equals(jso.optString("optFlag"))) {
                            // Tells the address list screen to reload before this screen closes.
                            EventBus.getDefault().post(ShippingAddressActicity.refreshAction);
                            finish();
                        }
                    }
                });
    }

    // which contact the rename screen was opened for: 1 new, 2 second, 3 third
    int editTarget = -1;

    /**
     * 编辑其他联系人2
     */
    void editContact2(View view) {
        // Edits use request code 201 and pass the currently shown name and phone so the rename
        // screen can show them.
        Intent intent = new Intent(this, QtLianxirenRenameActicity.class);
        intent.putExtra("tjshr", "tjshr");
        intent.putExtra("contact_name2", qtName1.getText().toString());
        intent.putExtra("contact_phone2", qtPhone1.getText().toString());
        editTarget = 2;
        startActivityForResult(intent, 201);
    }

    /**
     * 编辑其他联系人3
     */
    void editContact3(View view) {
        Intent intent = new Intent(this, QtLianxirenRenameActicity.class);
        intent.putExtra("tjshr", "tjshr");
        intent.putExtra("contact_name3", qtName2.getText().toString());
        intent.putExtra("contact_phone3", qtPhone2.getText().toString());
        editTarget = 3;
        startActivityForResult(intent, 201);
    }

    /**
     * 添加联系人
     */
    void addContact(View view) {
        // Adding uses request code 200 and passes no current values; onActivityResult chooses the
        // slot from which rows are visible.
        Intent intent = new Intent(this, QtLianxirenRenameActicity.class);
        editTarget = 1;
        intent.putExtra("tjshr", "tjshr");
        startActivityForResult(intent, 200);
    }

    void pickAddress(View view) {
        // Hides the keyboard first so it does not cover the picker.
        AppUtils.hideKeyboard(phoneEt);
        // If the city list has not loaded yet, for example after a failed request, this only
        // starts a new load; the user must tap again once it arrives.
        if (TextUtils.isEmpty(cityListJson)) {
            loadCityList();
        } else {
            cityPicker.d();
        }
    }

    /**
     * Emptying the fields means the next save sends empty strings for this contact. The add row
     * comes back because a slot is free again.
     */
    void clearContact2(View v) {
        qt1.setVisibility(View.GONE);
        qtView.setVisibility(View.GONE);
        contactName2 = "";
        contactPhone2 = "";
        qtName1.setText("");
        qtPhone1.setText("");
        tj_shr.setVisibility(View.VISIBLE);
    }

    void clearContact3(View v) {
        qt2.setVisibility(View.GONE);
        qt2View.setVisibility(View.GONE);
        contactName3 = "";
        contactPhone3 = "";
        qtName2.setText("");
        qtPhone2.setText("");
        tj_shr.setVisibility(View.VISIBLE);
    }

    public void loadCityList() {
        // Each call shows the loading dialog and, on success, replaces the picker data and its
        // listener.
        AppLoading.show(this);
        HttpUtil.getInstance().getCityList(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToasAlert.show("连接服务器失败");
                AppLoading.dismiss();
            }

            @Override
            public void onResponse(String response, int id) {
                AppLoading.dismiss();
                Logger.a("app2.0", response);
                JSONObject jso = null;
                try {
                    jso = new JSONObject(response);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (jso != null && "yes".equals(jso.optString("optFlag"))) {
                    // Stored only on success, so a failed load leaves it empty and pickAddress
                    // retries.
                    cityListJson = jso.optString("cityList");
                    final ArrayList<PCity> cities = new Gson().fromJson(cityListJson, new TypeToken<ArrayList<PCity>>() {
                    }.getType());
                    // Parallel to cities: index i holds the city list for province i. A province
                    // with no children gets a one-item placeholder so the second column is never
                    // empty. For example, [P0 with 3 cities, P1 with none] becomes [[c0, c1, c2],
                    // [placeholder]].
                    final ArrayList<ArrayList<PCity$City>> childCities = new ArrayList<>();
                    for (PCity c : cities) {
                        if (c.children != null && c.children.size() > 0) {
                            childCities.add(c.children);
                        } else {
                            ArrayList<PCity$City> tmp = new ArrayList<>();
                            tmp.add(new PCity$City(new PCity()));
                            childCities.add(tmp);
                        }
                    }
                    cityPicker.setPicker(cities, childCities, true);
                    cityPicker.setTitle("选择城市");
                    cityPicker.setCyclic(false, false, false);
                    // Starts on the first province and its first city.
                    cityPicker.setSelectOptions(0, 0);
                    cityPicker.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
                        @Override
                        public void onOptionsSelect(int options1, int option2, int options3) {
                            // Takes options1 as the province index and option2 as the index into
                            // that province's child list. The label becomes "province city", and
                            // cityId is the chosen child's id.
                            provinceId = cities.get(options1).id;
                            if (childCities.get(options1) != null && childCities.get(options1).size() > 0) {
                                cityId = childCities.get(options1).get(option2).id;
                                String address = cities.get(options1).getPickerViewText()
                                        + " "
                                        + childCities.get(options1).get(option2).getPickerViewText();
                                addressEt.setText(address);
                            } else {
                                String address = cities.get(options1).getPickerViewText();
                                // With no city chosen, cityId is sent as an empty string.
                                cityId = "";
                                addressEt.setText(address);
                            }
                        }
                    });
                }
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the presence of data is checked, not resultCode. The new contact goes into the
        // first free slot. With both rows hidden it goes to slot 2. With only slot 2 shown it goes
        // to slot 3. With only slot 3 shown it goes to slot 2. When both rows are visible, nothing
        // changes.
        if (requestCode == 200 && data != null) {//添加 联系人
            String name = data.getStringExtra("renameEtVal");
            String phone = data.getStringExtra("phoneEtVal");
            String name2 = data.getStringExtra("contact_name2");
            String name3 = data.getStringExtra("contact_name3");

            if (qt1.getVisibility() == View.GONE && qt2.getVisibility() == View.GONE) {
                contactName2 = name;
                contactPhone2 = phone;
                qtName1.setText(contactName2);
                qtPhone1.setText(contactPhone2);
                qt1.setVisibility(View.VISIBLE);
                qtView.setVisibility(View.VISIBLE);
            } else if (qt1.getVisibility() == View.VISIBLE && qt2.getVisibility() == View.GONE) {
                contactName3 = name;
                contactPhone3 = phone;
                qtName2.setText(contactName3);
                qtPhone2.setText(contactPhone3);
                qt2.setVisibility(View.VISIBLE);
                qt2View.setVisibility(View.VISIBLE);
                qt1.setVisibility(View.VISIBLE);
                qtView.setVisibility(View.VISIBLE);
                // Both slots are now filled, so adding another contact is no longer offered.
                tj_shr.setVisibility(View.GONE);
            } else if (qt1.getVisibility() == View.GONE && qt2.getVisibility() == View.VISIBLE) {
                contactName2 = name;
                contactPhone2 = phone;
                qtName1.setText(contactName2);
                qtPhone1.setText(contactPhone2);
                qt2.setVisibility(View.VISIBLE);
                qt2View.setVisibility(View.VISIBLE);
                qt1.setVisibility(View.VISIBLE);
                qtView.setVisibility(View.VISIBLE);
                tj_shr.setVisibility(View.GONE);
            }
        } else if (requestCode == 201 && data != null) {//编辑 联系人
            String name = data.getStringExtra("renameEtVal");
            String phone = data.getStringExtra("phoneEtVal");
            if (editTarget == 2) {//编辑 联系人2
                contactName2 = name;
                contactPhone2 = phone;
                qtName1.setText(contactName2);
                qtPhone1.setText(contactPhone2);
            } else if (editTarget == 3) {//编辑 联系人3
                contactName3 = name;
                contactPhone3 = phone;
                qtName2.setText(contactName3);
                qtPhone2.setText(contactPhone3);
            }
        }
        // The superclass is called after the result has been applied here.
        super.onActivityResult(requestCode, resultCode, data);
    }
}
