/*
 * Screen for choosing a delivery address. A list header shows the shop's default address and
 * contacts, and the rows below show the extra ShopAddress entries fetched from the server.
 * onCreate reads the incoming "position" (-1 selects the header), adds and binds the header, then
 * loads. The load callback fills the header fields and installs a fresh adapter. Choosing the
 * header or a row returns result 202 and closes the screen, while an EventBus string flag equal to
 * ShippingAddressActicity.refreshAction triggers a reload.
 */
package com.melnelio.activity.shippingaddress;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jingchen.pulltorefresh.PullableListView;
import com.melnelio.R;
import com.melnelio.http.HttpUtil;
import com.melnelio.model.ShopAddress;
import com.melnelio.utils.AppUtils;
import com.melnelio.utils.AutoUtils;
import com.melnelio.widget.AppLoading;
import com.melnelio.widget.ToasAlert;
import com.orhanobut.logger.Logger;
import com.zhy.http.okhttp.callback.StringCallback;

import de.greenrobot.event.EventBus;

import java.lang.reflect.Type;
import java.util.ArrayList;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class ShippingAddressSubmitActicity extends AppCompatActivity {
    /***
     * 返回
     */
    ImageView backButton;

    /***
     * 管理
     */
    TextView manageText;

    /***
     * 单联系人布局
     */
    LinearLayout singleContactLayout;
    /***
     * 单联系人姓名
     */
    TextView singleNameText;
    /***
     * 单联系人电话
     */
    TextView singlePhoneText;
    /***
     * 多联系人布局
     */
    LinearLayout multiContactLayout;
    /***
     * 第一联系人姓名
     */
    TextView firstNameText;
    /***
     * 第一联系人电话
     */
    TextView firstPhoneText;
    /***
     * 第二联系人姓名
     */
    TextView secondNameText;
    /***
     * 第二联系人电话
     */
    TextView secondPhoneText;
    /***
     * 第三联系人姓名
     */
    TextView thirdNameText;
    /***
     * 第三联系人电话
     */
    TextView thirdPhoneText;
    /***
     * 地址
     */
    TextView addressText;
    /**
     * 列表View
     */
    PullableListView listView;
    /**
     * 第二联系人列表项
     */
    RelativeLayout contactRowTwo;
    /**
     * 第三联系人列表项
     */
    RelativeLayout contactRowThree;
    /**
     * 店铺信息
     */
    JSONObject shopJson;

    /**
     * Current choice: -1 means the header (the shop default), and any other value is an adapter
     * row index. It is read by findByIdHead and by the adapter's check mark.
     */
    int selectedPosition ;

    /**
     * Calls finish without setResult, so the caller receives RESULT_CANCELED with no data.
     */
    void onBackClick(View view) {
        this.finish();
    }

    /**
     * Edits made on that screen come back here only through the EventBus flag handled in
     * onEventMainThread.
     */
    void onManageClick(View view) {
        Intent intent = new Intent(this,ShippingAddressActicity.class);
        startActivity(intent);
    }

    /**
     * 头部视图控件加载
     * @param headView 头部
     */
    public void findByIdHead(View headView) {

        singleContactLayout = (LinearLayout) headView.findViewById(R.id.single_contact_layout);
        singleNameText = (TextView) findViewById(R.id.single_name_text);
        singlePhoneText = (TextView) findViewById(R.id.single_phone_text);
        multiContactLayout = (LinearLayout) findViewById(R.id.multi_contact_layout);
        firstNameText = (TextView) findViewById(R.id.first_name_text);
        firstPhoneText = (TextView) findViewById(R.id.first_phone_text);
        secondNameText = (TextView) findViewById(R.id.second_name_text);
        secondPhoneText = (TextView) findViewById(R.id.second_phone_text);
        thirdNameText = (TextView) findViewById(R.id.third_name_text);
        thirdPhoneText = (TextView) findViewById(R.id.third_phone_text);
        addressText = (TextView) findViewById(R.id.address_text);
        // 头部的选中标记
        final View checkedIcon = findViewById(R.id.checked_icon);
        // The -1 test matches the default used by getIntExtra in onCreate, so the header is marked
        // when the caller passes no position.
        if(selectedPosition == -1){
            checkedIcon.setVisibility(View.VISIBLE);
        }else{
            checkedIcon.setVisibility(View.GONE);
        }
        contactRowTwo = (RelativeLayout) findViewById(R.id.contact_row_two);
        contactRowThree = (RelativeLayout) findViewById(R.id.contact_row_three);

        // Returns the shop JSON as a string with position -1. shopJson is assigned only by a load
        // whose response has optFlag "yes".
        headView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("shop", shopJson.toString());
                intent.putExtra("position", -1);
                setResult(202, intent);
                ShippingAddressSubmitActicity.this.finish();
            }
        });
    }

    /***
     * 加载店铺收货地址
     */
    public void loadShopAddresses() {
        // The loading overlay is dismissed in both the error and the response callbacks.
        AppLoading.show(this);
        HttpUtil.getInstance().getShopAddresses(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                AppLoading.dismiss();
                ToasAlert.show("连接服务器失败，请稍后再试！");
            }
            @Override
            public void onResponse(String response, int id) {
                AppLoading.dismiss();
                Logger.a("app2.0",response);
                // A parse failure leaves jsonObject null, and the check below then skips every
                // update.
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(response);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Only a response with optFlag "yes" replaces shopJson, the header texts and the
                // list adapter.
                if (jsonObject != null && "yes".equals(jsonObject.optString("optFlag"))) {
                    shopJson = jsonObject.optJSONObject("shop");
                    String address = shopJson.optString("address");
                    String contactName = shopJson.optString("shopTact");
                    String contactName2 = shopJson.optString("shopTact2");
                    if (contactName2 == null) {
                        contactName2 = "";
                    } else {
                        contactName2 = shopJson.optString("shopTact2");
                    }
                    String contactName3 = shopJson.optString("shopTact3");
                    if (contactName3 == null) {
                        contactName3 = "";
                    } else {
                        contactName3 = shopJson.optString("shopTact3");
                    }
                    String phone = shopJson.optString("shopTel");
                    String phone2 = shopJson.optString("shopTel2");
                    String phone3 = shopJson.optString("shopTel3");
                    String province = shopJson.optString("province");
                    if (province == null) {
                        province = "";
                    } else {
                        province = shopJson.optString("province");
                    }
                    String city = shopJson.optString("city");
                    if (city == null) {
                        city = "";
                    } else {
                        city = shopJson.optString("city");
                    }
                    // optString returns "" for a missing key, so a shop with neither id counts as
                    // equal and the city is left out. For example, province_id "5" and city_id "5"
                    // give "(默认)" + province + address.
                    if (shopJson.optString("province_id").equals(shopJson.optString("city_id"))) {
                        addressText.setText("(默认)" + province + address);
                    } else {
                        addressText.setText("(默认)" + province + city + address);
                    }
                    // Unlike the adapter, names are trimmed here, so whitespace-only names count
                    // as empty. For example, shopTact2 " " and shopTact3 "Wang" take the third
                    // branch and put Wang in the second row.
                    if (TextUtils.isEmpty(contactName2.trim()) && TextUtils.isEmpty(contactName3.trim())) {
                        singleNameText.setText(contactName);
                        singlePhoneText.setText(phone);
                        multiContactLayout.setVisibility(View.GONE);
                        singleContactLayout.setVisibility(View.VISIBLE);
                    } else if (!TextUtils.isEmpty(contactName2.trim()) && TextUtils.isEmpty(contactName3.trim())) {
                        firstNameText.setText(contactName);
                        firstPhoneText.setText(phone);
                        secondNameText.setText(contactName2);
                        secondPhoneText.setText(phone2);
                        multiContactLayout.setVisibility(View.VISIBLE);
                        singleContactLayout.setVisibility(View.GONE);
                        // Row three is hidden explicitly so a reload that follows an earlier
                        // three-contact response does not leave it showing.
                        contactRowThree.setVisibility(View.GONE);
                    } else if (TextUtils.isEmpty(contactName2.trim()) && !TextUtils.isEmpty(contactName3.trim())) {
                        firstNameText.setText(contactName);
                        firstPhoneText.setText(phone);
                        secondNameText.setText(contactName3);
                        secondPhoneText.setText(phone3);
                        multiContactLayout.setVisibility(View.VISIBLE);
                        singleContactLayout.setVisibility(View.GONE);
                        contactRowThree.setVisibility(View.GONE);
                    } else if (!TextUtils.isEmpty(contactName2.trim()) && !TextUtils.isEmpty(contactName3.trim())) {
                        firstNameText.setText(contactName);
                        firstPhoneText.setText(phone);
                        secondNameText.setText(contactName2);
                        secondPhoneText.setText(phone2);
                        thirdNameText.setText(contactName3);
                        thirdPhoneText.setText(phone3);
                        multiContactLayout.setVisibility(View.VISIBLE);
                        singleContactLayout.setVisibility(View.GONE);
                        contactRowThree.setVisibility(View.VISIBLE);

                    }
                    String shopAddrStr = jsonObject.optJSONArray("shopAddressList").toString();
                    // TypeToken captures the generic ArrayList<ShopAddress> type, which Gson needs
                    // to build ShopAddress elements rather than generic maps.
                    Type listType = new TypeToken<ArrayList<ShopAddress>>(){}.getType();
                    Gson gson = new Gson();
                    ArrayList<ShopAddress> shopAddressList = gson.fromJson(shopAddrStr, listType);
                    // An empty list still installs an adapter, over a null list, so a reload
                    // clears rows left from an earlier response.
                    if(shopAddressList != null && shopAddressList.size() > 0 ){
                        ShippingAddressSubmitActicity$ShippingAddressAdapter adapter = new ShippingAddressSubmitActicity$ShippingAddressAdapter(ShippingAddressSubmitActicity.this, ShippingAddressSubmitActicity.this, shopAddressList);
                        listView.setAdapter(adapter);
                    }else{
                        ShippingAddressSubmitActicity$ShippingAddressAdapter adapter = new ShippingAddressSubmitActicity$ShippingAddressAdapter(ShippingAddressSubmitActicity.this, ShippingAddressSubmitActicity.this, null);
                        listView.setAdapter(adapter);
                    }
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shipping_address_submit);
        AutoUtils.autoSize(this);
        // Must run before the next line, because backButton is assigned only through this
        // injection in the shown code.
        ButterKnife.inject(this);
        AppUtils.expandTouchArea(backButton, 30, 30, 50, 50);
        // Registration is paired with the unregister in onDestroy so the bus does not hold on to a
        // destroyed activity.
        EventBus.getDefault().register(this);

        // The caller's previous choice, with -1 (the header) when none is passed.
        selectedPosition = getIntent().getIntExtra("position",-1);

        View headView = View.inflate(this, R.layout.address_list_head_view, null);

        AutoUtils.autoSize(headView);
        // The header is added before any adapter is set in the load callback. Because of the
        // header, the first address row is list item 1 but adapter position 0.
        listView.addHeaderView(headView);
        // Header fields must be bound before loadShopAddresses, because its callback writes to
        // them.
        findByIdHead(headView);
        loadShopAddresses();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus calls this on the main thread for each posted String, so the reload can update
     * views. Any other flag value is ignored.
     */
    public void onEventMainThread(String flag) {
        if (ShippingAddressActicity.refreshAction.equals(flag)) {
            loadShopAddresses();
        }
    }
}
