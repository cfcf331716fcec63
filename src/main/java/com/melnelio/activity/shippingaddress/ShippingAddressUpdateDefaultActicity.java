/*
 * Lets the user edit a default shop's main contact, up to two extra contacts and its province,
 * city and street address. onCreate parses the shop JSON from the intent, fills the form through
 * fillShop and starts loading city data for the address picker. The extra contacts live in the
 * contactName2/3 and contactPhone2/3 fields and are shown in the qt1 and qt2 rows. The add and
 * edit actions open a contact screen, and onActivityResult writes the returned name and phone into
 * the matching slot. submit checks the form, sends every field with provinceId and cityId, and
 * closes on success.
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
import com.melnelio.R;
import com.melnelio.http.HttpBase;
import com.melnelio.http.HttpUtil;
import com.melnelio.utils.AppUtils;
import com.melnelio.utils.AutoUtils;
import com.melnelio.widget.AppLoading;
import com.melnelio.widget.ToasAlert;
import com.orhanobut.logger.Logger;
import com.zhy.http.okhttp.callback.StringCallback;

import de.greenrobot.event.EventBus;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *
 * 修改修改默认店地址
 *
 */
public class ShippingAddressUpdateDefaultActicity extends AppCompatActivity {

    ImageView backBt;

    TextView titleText;

    RelativeLayout topLayout;

    EditText nameEt;
    View nameEtView;
    EditText phoneEt;
    View phoneEtView;
    TextView addressEt;
    View addressEtView;
    EditText detailEt;
    TextView textEt;
    ImageView qtNameImg1;
    TextView qtName1;
    TextView qtPhone1;
    RelativeLayout qt1Layout;
    View qtView;
    ImageView qtNameImg2;
    ImageView qtNameImg1Del;
    ImageView qtNameImg2Del;
    TextView qtName2;

    TextView qtPhone2;

    RelativeLayout qt2Layout;

    View qt2View;

    TextView addAddressBt;

    LinearLayout tjShrLayout;

    OptionsPickerView optionsPickerView;

    /**
     * Parsed in onCreate from the "shop" extra; submit uses its shopId to say which shop to
     * update.
     */
    DefaultContactShop defaultContactShop;//默认店铺


    /**
     * submit sends these fields, not the row text. fillShop turns null into "", and the clear
     * methods reset them to "".
     */
    String contactName2;//第二联系人姓名
    String contactPhone2;//第二联系人号码

    String contactName3;//第三联系人姓名
    String contactPhone3;//第三联系人号码


    /**
     * Set to 1, 2 or 3 just before each startActivityForResult. For request code 201,
     * onActivityResult reads it to tell whether the second or third contact was edited. It stays
     * -1 until a contact screen has been opened.
     */
    int contactRequestSlot = -1;//当前请求联系人槽位

    /**
     * pickAddress tests this value: while it is empty, a tap reloads the city list instead of
     * opening the picker.
     */
    String pickerData;
    /**
     * Both ids are sent by submit. A picker selection replaces them, and cityId becomes "" when
     * the chosen province has no cities.
     */
    String provinceId;
    String cityId;

    void goBack(View view){
        finish();
    }
    /**
     * 填充默认店铺
     * @param shop
     */
    public void fillShop(DefaultContactShop shop){
        // Null names and phones become "", so the trim() checks below never see null.
        contactName2 = shop.shopTact2 == null ? "" : shop.shopTact2;
        contactPhone2 = shop.shopTel2 == null ? "" : shop.shopTel2;

        contactName3 = shop.shopTact3 == null ? "" : shop.shopTact3;
        contactPhone3 = shop.shopTel3 == null ? "" : shop.shopTel3;
        provinceId = shop.province_id;
        cityId = shop.city_id;
        nameEt.setText(shop.shopTact);
        phoneEt.setText(shop.shopTel);
        //省份
        if(TextUtils.isEmpty(shop.city)) {
            addressEt.setText(shop.province);
        }else{
            // When province and city share an id, only the province name is shown. Otherwise both
            // are joined with a space, e.g. province "A" and city "B" give "A B".
            if(shop.province_id.equals(shop.city_id)){
                addressEt.setText(shop.province);
            }else{
                addressEt.setText(shop.province + " " + shop.city);
            }
        }
        detailEt.setText(shop.address);


        // The four branches cover every mix of empty and non-empty second and third names. The qt1
        // row shows contact 2 and the qt2 row shows contact 3. The add layout tjShrLayout is
        // hidden only in the last branch, where both slots are taken.
        if(TextUtils.isEmpty(contactName2.trim()) && TextUtils.isEmpty(contactName3.trim())){
            qt2Layout.setVisibility(View.GONE);
            qt2View.setVisibility(View.GONE);

            qt1Layout.setVisibility(View.GONE);
            qtView.setVisibility(View.GONE);
        }else if (!TextUtils.isEmpty(contactName2.trim()) && TextUtils.isEmpty(contactName3.trim())){
            qt2Layout.setVisibility(View.GONE);
            qt2View.setVisibility(View.GONE);

            qt1Layout.setVisibility(View.VISIBLE);
            qtView.setVisibility(View.VISIBLE);
            qtName1.setText(shop.shopTact2);
            qtPhone1.setText(shop.shopTel2);
        }else if (TextUtils.isEmpty(contactName2.trim()) && !TextUtils.isEmpty(contactName3.trim())){
            qt2Layout.setVisibility(View.VISIBLE);
            qt2View.setVisibility(View.VISIBLE);

            qt1Layout.setVisibility(View.GONE);
            qtView.setVisibility(View.GONE);
            qtName2.setText(shop.shopTact3);
            qtPhone2.setText(shop.shopTel3);
        }else if(!TextUtils.isEmpty(contactName2.trim()) && !TextUtils.isEmpty(contactName3.trim())) {
            qt2Layout.setVisibility(View.VISIBLE);
            qt2View.setVisibility(View.VISIBLE);

            qt1Layout.setVisibility(View.VISIBLE);
            qtView.setVisibility(View.VISIBLE);
            qtName1.setText(shop.shopTact2);
            qtPhone1.setText(shop.shopTel2);

            qtName2.setText(shop.shopTact3);
            qtPhone2.setText(shop.shopTel3);
            tjShrLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 确定按钮
     * @param view
     */
    void submit(View view){
        // Name, phone and detail are trimmed. The address text is set by fillShop or the picker.
        String name = nameEt.getText().toString().trim();
        String phone = phoneEt.getText().toString().trim();

        // Extra contacts come from the fields rather than the row views, so a cleared contact is
        // sent as "".
        String name2 = contactName2 == null?"":contactName2;
        String phone2 = contactPhone2 == null?"":contactPhone2;

        String name3 = contactName3 == null?"":contactName3;
        String phone3 = contactPhone3 == null?"":contactPhone3;

        String address = addressEt.getText().toString();
        String detail = detailEt.getText().toString().trim();

        if(TextUtils.isEmpty(name)){
            ToasAlert.show("请输入联系人姓名");
            return;
        }

        if(TextUtils.isEmpty(phone)){
            ToasAlert.show("请输入联系人电话");
            return;
        }
        // A number starting with "0" must be exactly 11 characters: "01012345678" passes, while
        // the 10-character "0101234567" fails. Any other number must pass HttpBase.isMobileNumber.
        if(phone.startsWith("0") && phone.length() != 11){
            ToasAlert.show("请您输入正确号码！");
            return;
        }
        if(!phone.startsWith("0") && !HttpBase.isMobileNumber(phone)){
            ToasAlert.show("请您输入正确号码！");
            return;
        }
        if(TextUtils.isEmpty(address)){
            ToasAlert.show("请选择省市");
            return;
        }
        if(TextUtils.isEmpty(detail)){
            ToasAlert.show("请填写详细地址");
            return;
        }
        // The loading indicator is dismissed in both callbacks below.
        AppLoading.show(this);
        // provinceId and cityId come from the shop or the latest picker choice, not from the
        // address text.
        HttpUtil.getInstance().updateDefaultShop(defaultContactShop.shopId, name, phone, name2, phone2, name3, phone3, provinceId, cityId, detail, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

                ToasAlert.show("连接服务器失败，请稍后再试！");
                AppLoading.dismiss();
            }

            @Override
            public void onResponse(String response, int id) {
                AppLoading.dismiss();
                Logger.a("app2.0",response);
                // A response that is not valid JSON leaves jsonObject null, and the handler
                // returns with the screen still open.
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(response);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if(jsonObject == null){
                    return;
                }
                String optFlag = jsonObject.optString("optFlag");
                // Any optFlag other than "yes" keeps the screen open with no message. On "yes",
                // refreshAction is posted on EventBus before this screen finishes.
                if("yes".equals(optFlag)){
                    EventBus.getDefault().post(ShippingAddressActicity.refreshAction);

                    finish();
                }
            }
        });
    }

    /**
     * 编辑联系人2
     * @param view
     */
    void editContact2(View view){

        // Passes the current qt1 row text so the contact screen opens prefilled. Request code 201
        // marks an edit, and slot 2 makes onActivityResult write back to contactName2,
        // contactPhone2 and the qt1 row.
        Intent intent = new Intent(this, QtLianxirenRenameActicity.class);
        intent.putExtra("tjshr", "tjshr");
        intent.putExtra("contact_name2",qtName1.getText().toString());
        intent.putExtra("contact_phone2",qtPhone1.getText().toString());
        contactRequestSlot = 2;
        startActivityForResult(intent, 201);

    }

    /**
     * 编辑联系人3
     * @param view
     */
    void editContact3(View view){
        // Mirrors editContact2 with the "contact_name3" and "contact_phone3" keys and slot 3, so
        // the result goes to the third contact and the qt2 row.
        Intent intent = new Intent(this, QtLianxirenRenameActicity.class);
        intent.putExtra("tjshr", "tjshr");
        intent.putExtra("contact_name3",qtName2.getText().toString());
        intent.putExtra("contact_phone3",qtPhone2.getText().toString());
        contactRequestSlot = 3;
        startActivityForResult(intent, 201);
    }

    /**
     * 新增联系人
     * @param view
     */
    void addContact(View view){
        Intent intent = new Intent(this, QtLianxirenRenameActicity.class);
        intent.putExtra("tjshr", "tjshr");
        // onActivityResult does not check slot 1. For request code 200 it picks the free slot from
        // which rows are visible.
        contactRequestSlot = 1;
        startActivityForResult(intent, 200);
    }

    /**
     * 选择地址省市
     * @param view
     */
    void pickAddress(View view){
        AppUtils.hideKeyboard(phoneEt);
        // Without city data, loadCities fetches it again; otherwise the existing picker is used.
        if(TextUtils.isEmpty(pickerData)){
            loadCities();
        }else{
            optionsPickerView.d();
        }
    }

    /**
     * 第二联系人删除
     * @param view
     */
    void clearContact2(View view){
        // Hiding the row and blanking the fields makes submit send an empty second contact. The
        // add layout is shown again because a slot is now free.
        qt1Layout.setVisibility(View.GONE);
        qtView.setVisibility(View.GONE);

        contactName2 = "";
        contactPhone2 = "";


        qtName1.setText("");
        qtPhone1.setText("");

        tjShrLayout.setVisibility(View.VISIBLE);
    }

    /**
     * 第三联系人删除
     * @param view
     */
    void clearContact3(View view){
        // Same as clearContact2, but for the third contact and the qt2 row.
        qt2Layout.setVisibility(View.GONE);
        qt2View.setVisibility(View.GONE);
        contactName3 = "";
        contactPhone3 = "";


        qtName2.setText("");
        qtPhone2.setText("");

        tjShrLayout.setVisibility(View.VISIBLE);

    }

    /**
     * 加载城市数据
     */
    public void loadCities(){
        AppLoading.show(this);
        // The callback gets this activity. The picker listener in the other file reaches it
        // through owner.activity to set provinceId, cityId and the address text.
        HttpUtil.getInstance().getCityList(new ShippingAddressUpdateDefaultActicityClosure2(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        /**
         * 200 是新增联系人
         * 201 是修改联系人
         */
        if(requestCode == 200 && data != null){
            // A new contact (200) fills the first free slot, judged by row visibility. With no row
            // shown it goes to slot 2; with only qt1 shown, to slot 3; with only qt2 shown, to
            // slot 2. Once both rows show, the add layout is hidden. If both are already visible,
            // no branch runs and the result is dropped. resultCode is not checked; only a null
            // data intent is skipped.
            String name = data.getStringExtra("renameEtVal");
            String phone = data.getStringExtra("phoneEtVal");

            data.getStringExtra("contact_name2");
            data.getStringExtra("contact_name3");


            if(qt1Layout.getVisibility() == View.GONE && qt2Layout.getVisibility() == View.GONE){//第二联 没有，第三联 没有
                contactName2 = name;
                contactPhone2 = phone;

                qtName1.setText(contactName2);
                qtPhone1.setText(contactPhone2);

                qt1Layout.setVisibility(View.VISIBLE);
                qtView.setVisibility(View.VISIBLE);

            }else if(qt1Layout.getVisibility() == View.VISIBLE && qt2Layout.getVisibility() == View.GONE){//第二联有，第三联没有

                contactName3 = name;
                contactPhone3 = phone;

                qtName2.setText(contactName3);
                qtPhone2.setText(contactPhone3);

                qt2Layout.setVisibility(View.VISIBLE);
                qt2View.setVisibility(View.VISIBLE);


                qt1Layout.setVisibility(View.VISIBLE);
                qtView.setVisibility(View.VISIBLE);

                tjShrLayout.setVisibility(View.GONE);

            }else if(qt1Layout.getVisibility() == View.GONE && qt2Layout.getVisibility() == View.VISIBLE){
                contactName2 = name;
                contactPhone2 = phone;

                qtName1.setText(contactName2);
                qtPhone1.setText(contactPhone2);

                qt2Layout.setVisibility(View.VISIBLE);
                qt2View.setVisibility(View.VISIBLE);


                qt1Layout.setVisibility(View.VISIBLE);
                qtView.setVisibility(View.VISIBLE);

                tjShrLayout.setVisibility(View.GONE);
            }
        }else if(requestCode == 201 && data != null){
            // For an edit (201), contactRequestSlot picks slot 2 or 3, and any other value ignores
            // the result.
            String name = data.getStringExtra("renameEtVal");
            String phone = data.getStringExtra("phoneEtVal");

            /**
             * 修改的是第二联系人
             */
            if(contactRequestSlot == 2){
                contactName2 = name;
                contactPhone2 = phone;

                qtName1.setText(contactName2);
                qtPhone1.setText(contactPhone2);
            }else if(contactRequestSlot == 3){//修改的是第三联系人
                contactName3 = name;
                contactPhone3 = phone;


                qtName2.setText(contactName3);
                qtPhone2.setText(contactPhone3);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shipping_address_update_default);

        AutoUtils.autoSize(this);
        // fillShop below writes to the view fields, so they must be set before it runs.
        ButterKnife.inject(this);

        AppUtils.expandTouchArea(backBt, 30, 30, 50, 50);

        /**
         * 获取传入的默认店
         */
        String shopStr = getIntent().getStringExtra("shop");
        Gson gson = new Gson();
        defaultContactShop = gson.fromJson(shopStr, DefaultContactShop.class);
        fillShop(defaultContactShop);//填充数据

        this.optionsPickerView = new OptionsPickerView(this);

        loadCities();//加载城市数据
    }
}
