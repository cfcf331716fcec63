/*
 * Shows one shipping address read-only, taken from one of two intent extras: a JSON string under
 * "shop" or a serialized ShopAddress under "ADDRESS". A non-empty "shop" string decides the
 * source. The "ADDRESS" object is read only when that string is absent or empty, and the choice
 * carries over to the edit button through the address field. onCreate fills the labelled rows and
 * shows zero, one or two extra receivers. The activity is registered on EventBus from onCreate to
 * onDestroy, so the refresh action posted after a change or deletion closes it.
 */
package com.melnelio.activity.shippingaddress;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.melnelio.R;
import com.melnelio.model.ShopAddress;
import com.melnelio.utils.AppUtils;
import com.melnelio.utils.AutoUtils;

import de.greenrobot.event.EventBus;

import org.json.JSONException;
import org.json.JSONObject;

public class ShippingAddressReadActicity extends AppCompatActivity {
    ImageView backBt;
    TextView textView;
    TextView update;
    RelativeLayout topLayout;
    TextView nameEt;
    View nameEtView;
    TextView phoneEt;
    View phoneEtView;
    TextView addressEt;
    View addressEtView;
    TextView datailEt;
    TextView mrshrNameEt1;
    View mrshrNameEtDel1;
    TextView mrshrPhoneEt1;
    TextView mrshrNameEt2;
    View mrshrNameEtDel2;
    TextView mrshrPhoneEt2;
    LinearLayout qtshrLl;
    TextView delAddress;
    /**
     * Stays null on the "shop" path; onUpdateClick uses that null to pick the edit screen.
     */
    ShopAddress address;
    String shopInfo;

    void onBackClick(View view){
        finish();
    }

    /**
     * Forwards the same extra this screen received, so each edit screen gets the data shape it
     * expects.
     */
    void onUpdateClick(View view){
        if(address!=null){
            Intent intent = new Intent(ShippingAddressReadActicity.this,ShippingAddressUpdateActicity.class);
            intent.putExtra("ADDRESS",address);
            startActivity(intent);
        }else{
            Intent intent = new Intent(ShippingAddressReadActicity.this,ShippingAddressUpdateDefaultActicity.class);
            intent.putExtra("shop",shopInfo);
            startActivity(intent);
        }
    }

    /**
     * Only shows the confirmation; the positive listener does the work, and its HTTP callback
     * closes this screen on success.
     */
    void onDeleteClick(View view){
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.DialogTheme);
        builder.setTitle( "提示");
        builder.setMessage("确认删除吗？");
        builder.setPositiveButton("确定",new ShippingAddressReadActicity$1(this));
        builder.setNegativeButton("取消",new ShippingAddressReadActicity$2(this));
        builder.create().show();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shipping_address_read);
        AutoUtils.autoSize(this);
        ButterKnife.inject(this);
        AppUtils.expandTouchArea(backBt,30,30,50,50);
        // Must stay paired with the unregister in onDestroy, or the bus keeps posting refresh
        // events to a destroyed activity.
        EventBus.getDefault().register(this);
        Intent intent = getIntent();
        shopInfo = intent.getStringExtra("shop");
        JSONObject jsonObject = null;
        if(!TextUtils.isEmpty(shopInfo)) {
            try {
                jsonObject = new JSONObject(shopInfo);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // The same test as above picks the JSON path, so the "ADDRESS" extra is never read when a
        // shop string is present.
        if(!TextUtils.isEmpty(shopInfo)){
            nameEt.setText("收货人　　　　"+jsonObject.optString("shopTact"));
            phoneEt.setText("手机号码　　　"+jsonObject.optString("shopTel"));
            String province_id= jsonObject.optString("province_id");
            String city_id = jsonObject.optString("city_id");
            // The region shows the province alone when the city is empty or its id equals the
            // province id. For example, province_id "11" with city_id "11" gives the province
            // only, while "11" with "12" gives "province city".
            if(TextUtils.isEmpty(jsonObject.optString("city"))){
                addressEt.setText("所在地区　　　"+jsonObject.optString("province"));
            }else{
                if(province_id.equals(city_id)){
                    addressEt.setText("所在地区　　　"+jsonObject.optString("province"));
                }else {
                    addressEt.setText("所在地区　　　"+jsonObject.optString("province")+" "+jsonObject.optString("city"));
                }
            }
            datailEt.setText(jsonObject.optString("address"));
            String shopTact2,shopTact3,shopTel2,shopTel3;
            shopTact2 = jsonObject.optString("shopTact2") == null ? "":jsonObject.optString("shopTact2");
            shopTact3 = jsonObject.optString("shopTact3") == null ? "":jsonObject.optString("shopTact3");
            shopTel2 = jsonObject.optString("shopTel2") == null ? "":jsonObject.optString("shopTel2");
            shopTel3 = jsonObject.optString("shopTel3") == null ? "":jsonObject.optString("shopTel3");
            // The four branches cover every blank/non-blank pair of the two extra receivers after
            // trimming. With shopTact2 "  " and shopTact3 "B", the third branch applies: receiver
            // 3 fills the first extra row and the second row is hidden. Phones are shown next to
            // their names even if empty.
            if(TextUtils.isEmpty(shopTact2.trim())&&TextUtils.isEmpty(shopTact3.trim())){
                qtshrLl.setVisibility(View.GONE);
            }else if(!TextUtils.isEmpty(shopTact2.trim())&&TextUtils.isEmpty(shopTact3.trim())){
                qtshrLl.setVisibility(View.VISIBLE);
                mrshrNameEt1.setText("收货人　　　　" + shopTact2);
                mrshrPhoneEt1.setText("手机号码　　　" + shopTel2);
                mrshrNameEtDel2.setVisibility(View.GONE);
                mrshrNameEt2.setVisibility(View.GONE);
                mrshrPhoneEt2.setVisibility(View.GONE);
            }else if(TextUtils.isEmpty(shopTact2.trim())&&!TextUtils.isEmpty(shopTact3.trim())){
                qtshrLl.setVisibility(View.VISIBLE);
                mrshrNameEt1.setText("收货人　　　　" + shopTact3);
                mrshrPhoneEt1.setText("手机号码　　　" + shopTel3);
                mrshrNameEtDel2.setVisibility(View.GONE);
                mrshrNameEt2.setVisibility(View.GONE);
                mrshrPhoneEt2.setVisibility(View.GONE);
            }else if(!TextUtils.isEmpty(shopTact2.trim())&&!TextUtils.isEmpty(shopTact3.trim())){
                // Both extra receivers present: the second row is made visible again, because an
                // earlier layout state may have hidden it.
                qtshrLl.setVisibility(View.VISIBLE);
                mrshrNameEtDel2.setVisibility(View.VISIBLE);
                mrshrNameEt2.setVisibility(View.VISIBLE);
                mrshrPhoneEt2.setVisibility(View.VISIBLE);
                mrshrNameEt1.setText("收货人　　　　" + shopTact2);
                mrshrPhoneEt1.setText("手机号码　　　" + shopTel2);
                mrshrNameEt2.setText("收货人　　　　" + shopTact3);
                mrshrPhoneEt2.setText("手机号码　　　" + shopTel3);
            }
            // Deletion is not offered for an address that comes from the shop string.
            delAddress.setVisibility(View.GONE);
        }else {
            address = (ShopAddress) intent.getSerializableExtra("ADDRESS");
            nameEt.setText("收货人　　　　"+address.contact_name);
            phoneEt.setText("手机号码　　　"+address.contact_phone);
            if(TextUtils.isEmpty(address.city)){
                addressEt.setText("所在地区　　　"+address.province);
            }else{
                if(address.province_id.equals(address.city_id)){
                    addressEt.setText("所在地区　　　"+address.province);
                }else {
                    addressEt.setText("所在地区　　　"+address.province+" "+address.city);
                }
            }
            datailEt.setText(address.contact_address);
            // Same four-way layout as the JSON path, but without trim, so a name made only of
            // spaces counts as present here.
            if(TextUtils.isEmpty(address.contact_name2)&&TextUtils.isEmpty(address.contact_name3)){
                qtshrLl.setVisibility(View.GONE);
            }else if(!TextUtils.isEmpty(address.contact_name2)&&TextUtils.isEmpty(address.contact_name3)){
                qtshrLl.setVisibility(View.VISIBLE);
                mrshrNameEt1.setText("收货人　　　　" + address.contact_name2);
                mrshrPhoneEt1.setText("手机号码　　　" + address.contact_phone2);
                mrshrNameEtDel2.setVisibility(View.GONE);
                mrshrNameEt2.setVisibility(View.GONE);
                mrshrPhoneEt2.setVisibility(View.GONE);
            }else if(TextUtils.isEmpty(address.contact_name2)&&!TextUtils.isEmpty(address.contact_name3)){
                qtshrLl.setVisibility(View.VISIBLE);
                mrshrNameEt1.setText("收货人　　　　" + address.contact_name3);
                mrshrPhoneEt1.setText("手机号码　　　" + address.contact_phone3);
                mrshrNameEtDel2.setVisibility(View.GONE);
                mrshrNameEt2.setVisibility(View.GONE);
                mrshrPhoneEt2.setVisibility(View.GONE);
            }else if(!TextUtils.isEmpty(address.contact_name2)&&!TextUtils.isEmpty(address.contact_name3)){
                qtshrLl.setVisibility(View.VISIBLE);
                mrshrNameEtDel2.setVisibility(View.VISIBLE);
                mrshrNameEt2.setVisibility(View.VISIBLE);
                mrshrPhoneEt2.setVisibility(View.VISIBLE);
                mrshrNameEt1.setText("收货人　　　　" + address.contact_name2);
                mrshrPhoneEt1.setText("手机号码　　　" + address.contact_phone2);
                mrshrNameEt2.setText("收货人　　　　" + address.contact_name3);
                mrshrPhoneEt2.setText("手机号码　　　" + address.contact_phone3);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy; the registration made in onCreate ends here.
        EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus calls this on the main thread for every posted String. Only the refresh action
     * matters: it is posted after a successful delete or, presumably, an edit, and this screen
     * then closes so it never shows stale data.
     */
    public void onEventMainThread(String action){
        if(ShippingAddressActicity.refreshAction.equals(action))
            finish();
    }
}
