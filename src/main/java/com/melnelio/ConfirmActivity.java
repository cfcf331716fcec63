/*
 * Shows an order confirmation screen: it loads the current account's cart rows from the local
 * database, totals them, shows the shop's default delivery address and up to three contacts, and
 * posts the order to the server. initViews builds the list header and footer, binds the header
 * views through loadHead and requests the default shop. applyContactShop writes that shop into
 * both the contact views and the address fields. Picking another address in onActivityResult
 * overwrites the same views and fields. submitOrder reads the contacts back from whichever contact
 * layout is visible and sends them with the address fields, note and cart rows; on success it
 * deletes those rows and may offer to merge orders before moving to the order result screen.
 */
package com.melnelio;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;
import com.melnelio.activity.shippingaddress.DefaultContactShop;
import com.melnelio.activity.shippingaddress.ShippingAddressSubmitActicity;
import com.melnelio.adapter.ProductAdapter1;
import com.melnelio.application.MyApplication;
import com.melnelio.db.DatabaseHelper;
import com.melnelio.http.HttpBase;
import com.melnelio.http.HttpUtil;
import com.melnelio.model.ConfirmModel;
import com.melnelio.model.Product;
import com.melnelio.model.ShopAddress;
import com.melnelio.utils.AppUtils;
import com.melnelio.utils.AutoUtils;
import com.melnelio.widget.AppLoading;
import com.melnelio.widget.ConfirmOrderDialog;
import com.melnelio.widget.ConfirmOrderDialog$ClickListenerInterface;
import com.melnelio.widget.ToasAlert;
import com.orhanobut.logger.Logger;
import com.zhy.http.okhttp.callback.StringCallback;

import de.greenrobot.event.EventBus;

import java.sql.SQLException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 提交订单页
 */
public class ConfirmActivity extends Activity {

    /**
     * Address fields that are sent with the order. They are filled either by applyContactShop from
     * the default shop or by onActivityResult from a picked address, so whichever ran last decides
     * what is submitted.
     */
    String receiveAddress;
    String provinceId;
    String province;
    String cityId;
    String city;

    /**
     * Contact values are read from the visible text views in submitOrder just before sending. They
     * are not kept in sync with the views as the views change.
     */
    String receiveName;    //'联系人1'
    String receivePhone;   //'联系人1',
    String receiveName2;   //'联系人2',
    String receivePhone2;   //'联系人2',
    String receiveName3;   //'联系人3',
    String receivePhone3;   //'联系人3',


    /**
     * Built in initViews from the other-contact values in HttpBase: both names, only the first, or
     * only the second. It stays empty when neither name is set.
     */
    String otherContactsText = "";
    ImageView backButton;
    /**
     * Cart rows loaded in initViews for the current account. The same list is both the source of
     * the skus array in getParams and the set of rows deleted after a successful submit.
     */
    List<Product> cartItems;  //订单里提供的商品

    ListView listView;
    EditText noteEdit;
    TextView orderCountText;
    TextView totalPriceText;
    Button submitButton;
    ProductAdapter1 adapter;
    LinearLayout singleContactLayout;
    LinearLayout multiContactLayout;
    RelativeLayout thirdContactLayout;
    TextView singleContactNameView;
    TextView singleContactPhoneView;
    TextView contactName1View;
    TextView contactPhone1View;
    TextView contactName2View;
    TextView contactPhone2View;    //第二联系人手机号
    TextView contactName3View;
    TextView contactPhone3View;
    TextView addressView;
    String addressText;
    /**
     * Position of the address last picked on the address screen, sent back to it when it reopens.
     * -1 means no pick has been made yet.
     */
    int selectedPosition = -1;

    /**
     * Builds the list header and footer and loads the cart totals. It must run after
     * setContentView, because every view lookup here and in loadHead goes through the activity.
     */
    private void initViews() {
        orderCountText = (TextView) findViewById(R.id.order_count_text);
        totalPriceText = (TextView) findViewById(R.id.total_price_text);
        listView = (ListView) findViewById(R.id.confirm_list);
        // 头布局
        View headerView = View.inflate(ConfirmActivity.this, R.layout.confirm_head, null);
        // Scales the inflated header to the screen before it is added to the list.
        AutoUtils.autoSize(headerView);
        listView.addHeaderView(headerView);
        // Binds the contact and address views before loadDefaultShop is called, because its
        // callback writes into them.
        loadHead(headerView);
        //加载默认地址和联系人
        loadDefaultShop();

        // 尾布局
        adapter = new ProductAdapter1(this);
        View footerView = LayoutInflater.from(this).inflate(R.layout.confirm_foot, null);
        noteEdit = (EditText) footerView.findViewById(R.id.confirm_note);

        //拼接其它联系人信息
        if (!TextUtils.isEmpty(HttpBase.otherContactName) && !TextUtils.isEmpty(HttpBase.otherContactName2)) {
            otherContactsText = "(其他联系人:" + HttpBase.otherContactName + HttpBase.otherContactPhone + " " + HttpBase.otherContactName2 + HttpBase.otherContactPhone2 + ")";
        }

        if (!TextUtils.isEmpty(HttpBase.otherContactName) && TextUtils.isEmpty(HttpBase.otherContactName2)) {
            otherContactsText = "(其他联系人:" + HttpBase.otherContactName + HttpBase.otherContactPhone + ")";
        }

        if (TextUtils.isEmpty(HttpBase.otherContactName) && !TextUtils.isEmpty(HttpBase.otherContactName2)) {
            otherContactsText = "(其他联系人:" + HttpBase.otherContactName2 + HttpBase.otherContactPhone2 + ")";
        }

        listView.addFooterView(footerView);
        // Header and footer are added before setAdapter so they are part of the list once it is
        // shown.
        listView.setAdapter(adapter);

        double totalPrice = 0;
        int totalCount = 0;
        try {
            // Rows for the logged-in account, ordered by id1 descending (the false argument).
            cartItems = DatabaseHelper.getInstance(this).getProductDao().queryBuilder().orderBy("id1",
                    false).where().eq("account", HttpBase.getAccount(getApplicationContext())).query();
            for (Product item : cartItems) {
                // Quantity is stored as a string, so a non-numeric value throws
                // NumberFormatException here. Only SQLException is caught below.
                double tmpNum = Double.parseDouble(item.getNum());
                double price = 0;
                // A price of "价格无" counts as 0, so the row adds its quantity to the count but
                // nothing to the total.
                if (!item.getCurrPrice().equals("价格无")) {
                    price = Double.parseDouble(item.getCurrPrice());
                }

                // When skuType is "2", the quantity is first passed through convertQuantity with
                // the row's equation factor. The total then uses the converted quantity, while
                // getParams still sends the raw num.
                if ("2".equals(HttpBase.skuType)) {
                    tmpNum = HttpBase.convertQuantity(Double.parseDouble(item.getNum()), Double.parseDouble(item.getEquation_factor()));
                }
                // The total is accumulated through HttpBase.add and multiply rather than plain
                // double arithmetic. Example: rows 2 × 3.50 and 1 × 10 give 17.0, shown as
                // "￥17.00".
                totalPrice = HttpBase.add(totalPrice, HttpBase.multiply(tmpNum, price));
                totalCount += tmpNum;
            }
            // Shows the number of cart rows, not the summed quantity.
            orderCountText.setText("" + cartItems.size());
            // A zero total leaves the price text empty. The submit click handler relies on this:
            // an empty text skips the amount check.
            if (totalPrice == 0) {
                totalPriceText.setText("");
            } else {
                // "0.00" has no grouping separator, so the text is "￥" plus digits, a dot and
                // exactly two decimals. The length check in onCreate depends on that format.
                totalPriceText.setText("￥" + new DecimalFormat("0.00").format(totalPrice));
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    //加载默认地址
    public void loadDefaultShop() {
        // The loading indicator is dismissed in both callbacks, so every call ends with it closed.
        AppLoading.show(this);
        HttpUtil.getInstance().getDefaultContactShop(new HttpUtil.ResultCallback<DefaultContactShop>() {
                           @Override
                           public void onSuccess(DefaultContactShop result) {
                               AppLoading.dismiss();
                               // On success the shop is applied to the header views and the
                               // address fields, which replaces any address picked earlier.
                               applyContactShop(result);
                           }

                           @Override
                           public void onFailed(Exception e) {
                               AppLoading.dismiss();
                               ToasAlert.show("获取默认联系人地址失败!");
                           }
                       }
        );
    }


    /**
     * Chooses between the single-contact layout and the multi-contact layout from how many of
     * contacts two and three are non-blank. It then fills the address line and stores the address
     * fields for submitOrder.
     */
    public void applyContactShop(DefaultContactShop result) {

        // Null contact names become empty strings so the trim calls below cannot fail on null.
        String shopTact2 = "";
        if (result.shopTact2 == null) {
            shopTact2 = "";
        } else {
            shopTact2 = result.shopTact2;
        }

        String shopTact3 = "";
        if (result.shopTact3 == null) {
            shopTact3 = "";
        } else {
            shopTact3 = result.shopTact3;
        }

        // Blank means empty after trimming, so a name of only spaces counts as absent.
        if (TextUtils.isEmpty(shopTact2.trim()) && TextUtils.isEmpty(shopTact3.trim())) {
            //隐藏第一联系人下面的第二联系人信息
            multiContactLayout.setVisibility(View.GONE);
            singleContactLayout.setVisibility(View.VISIBLE);
            singleContactNameView.setText(result.shopTact);
            singleContactPhoneView.setText(result.shopTel);
            contactName1View.setText("");
            contactPhone1View.setText("");
            contactName2View.setText("");
            contactPhone2View.setText("");
            contactName3View.setText("");
            contactPhone3View.setText("");

        } else if (!TextUtils.isEmpty(shopTact2.trim()) && TextUtils.isEmpty(shopTact3.trim())) {
            contactName1View.setText(result.shopTact);
            contactPhone1View.setText(result.shopTel);
            contactName2View.setText(result.shopTact2);
            contactPhone2View.setText(result.shopTel2);

            //显示多联系人布局
            multiContactLayout.setVisibility(View.VISIBLE);
            singleContactLayout.setVisibility(View.GONE);


            //隐藏第三联系人信息
            thirdContactLayout.setVisibility(View.GONE);
            contactName3View.setText("");
            contactPhone3View.setText("");
        } else if (TextUtils.isEmpty(shopTact2.trim()) && !TextUtils.isEmpty(shopTact3.trim())) {
            //说明就联系人数据不存在 放到第二联系人去展示
            contactName1View.setText(result.shopTact);
            contactPhone1View.setText(result.shopTel);
            contactName2View.setText(result.shopTact3);
            contactPhone2View.setText(result.shopTel3);
            //显示多联系人布局
            multiContactLayout.setVisibility(View.VISIBLE);
            singleContactLayout.setVisibility(View.GONE);

            //隐藏第三联系人信息
            thirdContactLayout.setVisibility(View.GONE);
            contactName3View.setText("");
            contactPhone3View.setText("");
        } else if (!TextUtils.isEmpty(shopTact2) && !TextUtils.isEmpty(shopTact3)) {
            //显示第一联系人
            contactName1View.setText(result.shopTact);
            contactPhone1View.setText(result.shopTel);
            //显示第二联系人
            contactName2View.setText(result.shopTact2);
            contactPhone2View.setText(result.shopTel2);
            //显示第三联系人
            contactName3View.setText(result.shopTact3);
            contactPhone3View.setText(result.shopTel3);
            //显示多联系人布局
            multiContactLayout.setVisibility(View.VISIBLE);
            singleContactLayout.setVisibility(View.GONE);

            //显示第三联系人信息
            thirdContactLayout.setVisibility(View.VISIBLE);
        }

        // The city is added only when it is non-null and its id differs from the province id;
        // otherwise the text is just province plus address. province_id must be non-null here.
        // Example: province A, city B, address C with different ids gives "(默认)ABC".
        if (result.city != null && !result.province_id.equals(result.city_id)) {
            addressView.setText(new StringBuilder().append("(默认)").append(TextUtils.isEmpty(result.province) ? "" : result.province).append(TextUtils.isEmpty(result.city) ? "" : result.city).append(TextUtils.isEmpty(result.address) ? "" : result.address).toString());
        } else {
            addressView.setText(new StringBuilder().append("(默认)").append(TextUtils.isEmpty(result.province) ? "" : result.province).append(TextUtils.isEmpty(result.address) ? "" : result.address).toString());
        }
        // These values are what getParams sends, separate from the display text built above.
        this.receiveAddress = result.address;
        this.provinceId = result.province_id;
        this.province = result.province;
        this.cityId = result.city_id;
        this.city = result.city;

    }

    /**
     * Finds the contact and address views through the activity, not through headerView. It also
     * sets up the header click that opens the address picker.
     */
    public void loadHead(View headerView) {
        singleContactLayout = (LinearLayout) this.findViewById(R.id.contact_layout);
        multiContactLayout = (LinearLayout) this.findViewById(R.id.contact_layout1);
        thirdContactLayout = (RelativeLayout) this.findViewById(R.id.second_contact_layout);
        addressView = (TextView) this.findViewById(R.id.addressView);
        singleContactNameView = (TextView) this.findViewById(R.id.single_contact_name);
        singleContactPhoneView = (TextView) this.findViewById(R.id.single_contact_phone);
        contactName1View = (TextView) this.findViewById(R.id.contact_name1);
        contactPhone1View = (TextView) this.findViewById(R.id.contact_phone1);
        contactName2View = (TextView) this.findViewById(R.id.contact_name2);
        contactPhone2View = (TextView) this.findViewById(R.id.contact_phone2);
        contactName3View = (TextView) this.findViewById(R.id.contact_name3);
        contactPhone3View = (TextView) this.findViewById(R.id.contact_phone3);


        ImageView nextView = (ImageView) this.findViewById(R.id.next);
        // The arrow is shown only when addressEditMode is "2", the same condition the click
        // handler checks.
        if("2".equals(HttpBase.addressEditMode)){ //联系地址可以修改
            nextView.setVisibility(View.VISIBLE);
        }else {
            nextView.setVisibility(View.GONE);
        }
        headerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //判断联系地址是否可以修改
                if(!"2".equals(HttpBase.addressEditMode)){ //联系地址不可以修改
                    // In any mode other than "2", a tap on the header does nothing.
                    return;
                }
                Intent intent = new Intent(ConfirmActivity.this, ShippingAddressSubmitActicity.class);
                intent.putExtra("position", selectedPosition);
                // Request code 200 is the code onActivityResult checks for.
                startActivityForResult(intent,200);
            }
        });
    }

    /**
     * Handles the address picker's reply. The resultCode is not checked: any reply to request 200
     * that carries data is applied.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        if (requestCode == 200 && data != null) {
            ShopAddress selectedShopAddress = (ShopAddress) data.getSerializableExtra("ADDRESS");
            String shopJson = data.getStringExtra("shop");
            // Kept so the picker can show this selection the next time it opens.
            selectedPosition = data.getIntExtra("position", -1);

            // The picker returns either a ShopAddress under "ADDRESS" or, failing that, a shop as
            // JSON under "shop". The second form goes through the same applyContactShop path as
            // the default shop.
            if (selectedShopAddress != null) {
                // Same four-way contact layout choice as applyContactShop. Here the names are
                // tested without trimming, so a name of only spaces counts as present.
                if (TextUtils.isEmpty(selectedShopAddress.contact_name2) && TextUtils.isEmpty(selectedShopAddress.contact_name3)) {
                    //隐藏第一联系人下面的第二联系人信息
                    multiContactLayout.setVisibility(View.GONE);
                    singleContactLayout.setVisibility(View.VISIBLE);
                    singleContactNameView.setText(selectedShopAddress.contact_name);
                    singleContactPhoneView.setText(selectedShopAddress.contact_phone);
                    contactName1View.setText("");
                    contactPhone1View.setText("");
                    contactName2View.setText("");
                    contactPhone2View.setText("");
                    contactName3View.setText("");
                    contactPhone3View.setText("");

                } else if (!TextUtils.isEmpty(selectedShopAddress.contact_name2) && TextUtils.isEmpty(selectedShopAddress.contact_name3)) {
                    contactName1View.setText(selectedShopAddress.contact_name);
                    contactPhone1View.setText(selectedShopAddress.contact_phone);
                    contactName2View.setText(selectedShopAddress.contact_name2);
                    contactPhone2View.setText(selectedShopAddress.contact_phone2);
                    multiContactLayout.setVisibility(View.VISIBLE);
                    singleContactLayout.setVisibility(View.GONE);

                    thirdContactLayout.setVisibility(View.GONE);
                    contactName3View.setText("");
                    contactPhone3View.setText("");
                } else if (TextUtils.isEmpty(selectedShopAddress.contact_name2) && !TextUtils.isEmpty(selectedShopAddress.contact_name3)) {
                    contactName1View.setText(selectedShopAddress.contact_name);
                    contactPhone1View.setText(selectedShopAddress.contact_phone);

                    contactName2View.setText(selectedShopAddress.contact_name3);
                    contactPhone2View.setText(selectedShopAddress.contact_phone3);
                    multiContactLayout.setVisibility(View.VISIBLE);
                    singleContactLayout.setVisibility(View.GONE);

                    thirdContactLayout.setVisibility(View.GONE);
                    contactName3View.setText("");
                    contactPhone3View.setText("");
                } else if (!TextUtils.isEmpty(selectedShopAddress.contact_name2) && !TextUtils.isEmpty(selectedShopAddress.contact_name3)) {
                    contactName1View.setText(selectedShopAddress.contact_name);
                    contactPhone1View.setText(selectedShopAddress.contact_phone);
                    contactName2View.setText(selectedShopAddress.contact_name2);
                    contactPhone2View.setText(selectedShopAddress.contact_phone2);
                    contactName3View.setText(selectedShopAddress.contact_name3);
                    contactPhone3View.setText(selectedShopAddress.contact_phone3);
                    multiContactLayout.setVisibility(View.VISIBLE);
                    singleContactLayout.setVisibility(View.GONE);

                    thirdContactLayout.setVisibility(View.VISIBLE);
                }

                // Unlike the default address, there is no "(默认)" prefix. When the province is
                // empty the whole line is left empty, even if the street address is set.
                if (selectedShopAddress.province_id.equals(selectedShopAddress.city_id)) {
                    addressView.setText(TextUtils.isEmpty(selectedShopAddress.province) ? "" : new StringBuilder().append(selectedShopAddress.province).append(TextUtils.isEmpty(selectedShopAddress.contact_address) ? "" : selectedShopAddress.contact_address).toString());
                } else {
                    addressView.setText(TextUtils.isEmpty(selectedShopAddress.province) ? "" : new StringBuilder().append(selectedShopAddress.province).append(TextUtils.isEmpty(selectedShopAddress.city) ? "" : selectedShopAddress.city).append(TextUtils.isEmpty(selectedShopAddress.contact_address) ? "" : selectedShopAddress.contact_address).toString());
                }
                // The stored address is contact_address, without province or city. Those are sent
                // separately as codes and names.
                this.receiveAddress = selectedShopAddress.contact_address;
                this.provinceId = selectedShopAddress.province_id;
                this.province = selectedShopAddress.province;
                this.cityId = selectedShopAddress.city_id;
                this.city = selectedShopAddress.city;

            } else {
                // Reached when no ShopAddress was returned. shopJson is then expected to hold the
                // shop JSON, which is parsed into the same type the default-shop request returns.
                Gson gson = new Gson();
                DefaultContactShop result = gson.fromJson(shopJson, DefaultContactShop.class);
                applyContactShop(result);
            }

        }
        super.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.confirm);
        // Registers this screen with the application's activity list.
        MyApplication.instance.addActivity(ConfirmActivity.this);
        //返回按钮
        backButton = (ImageView) findViewById(R.id.confirm_back);
        // Enlarges the back icon's touch area around its visible bounds.
        AppUtils.expandTouchArea(findViewById(R.id.confirm_back), 30, 30, 50, 50);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        submitButton = (Button) findViewById(R.id.confirm_submit);
        // initViews runs before the submit listener is attached. The total text it sets is what
        // that listener later checks.
        initViews();

        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The check works on the displayed text "￥" + digits + "." + two decimals.
                // substring(1) removes the currency sign.
                String totalPrice = totalPriceText.getText().toString();
                // Eleven characters after the sign means eight integer digits. Blocking a leading
                // digit of 5 or more rejects totals from 50,000,000.00 upward; "￥49999999.99"
                // still passes.
                if (!TextUtils.isEmpty(totalPrice) && totalPrice.substring(1).length() == 11) {
                    if (Integer.parseInt(totalPrice.substring(1, 2)) >= 5) {
                        ToasAlert.show("合计金额过大!");
                        return;
                    }
                } else if (!TextUtils.isEmpty(totalPrice) && totalPrice.substring(1).length() > 11) {
                    ToasAlert.show("合计金额过大!");
                    return;
                }

                submitOrder();
            }
        });
    }

    /**
     * 提交订单
     */
    final void submitOrder() {
        // With no street address the order is not sent. The default shop is requested again so the
        // user can retry after it loads.
        if (TextUtils.isEmpty(receiveAddress)) {
            ToasAlert.show("请完善地址信息");
            loadDefaultShop();
            return;
        }
        // Contacts are read from whichever layout is visible. In single-contact mode only the
        // first name and phone are refreshed; the second and third fields keep their earlier
        // values.
        if(multiContactLayout.getVisibility() == View.GONE){
            receiveName=singleContactNameView.getText().toString();
            receivePhone=singleContactPhoneView.getText().toString();
            addressText=addressView.getText().toString();
        }else {
            receiveName=contactName1View.getText().toString().trim();
            receivePhone=contactPhone1View.getText().toString().trim();
            receiveName2=contactName2View.getText().toString().trim();
            receivePhone2=contactPhone2View.getText().toString().trim();
            receiveName3=contactName3View.getText().toString().trim();
            receivePhone3=contactPhone3View.getText().toString().trim();
            addressText=addressView.getText().toString();

        }
        // Dismissed in both the response listener and the error listener.
        AppLoading.show(this);
        /**
         * 提交订单并检测是否需要合并
         */
        RequestQueue queue = Volley.newRequestQueue(this);
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://scm.shop.example/scm/appOrder/submitOrderAndMerge2.do?",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Logger.b("tag", "订单提交结果 ->" + response);
                        AppLoading.dismiss();
                        JSONObject jsonObject = null;
                        try {
                            jsonObject = new JSONObject(response);
                            // optFlag "yes" means the order was accepted. Any other value shows
                            // optDesc and leaves the cart and this screen as they are.
                            if (jsonObject.optString("optFlag").equals("yes")) {

                                //清空已下单的商品
                                try {
                                    // Deletes exactly the rows that were submitted, then posts
                                    // "CartRefresh" on the default EventBus so subscribers can
                                    // reload the cart.
                                    DatabaseHelper.getInstance(ConfirmActivity.this).getProductDao().delete(cartItems);
                                    EventBus.getDefault().post("CartRefresh");
                                } catch (SQLException e) {
                                    e.printStackTrace();
                                }

                                // With mergeFlag "yes" and a non-empty res, the user is asked
                                // whether to merge. Every other outcome goes straight to the order
                                // result screen.
                                if ("yes".equals(jsonObject.optString("mergeFlag"))) {   //等待合并
                                    Gson gson = new Gson();
                                    final ConfirmModel result = gson.fromJson(response, ConfirmModel.class);
                                    if (result.res != null && result.res.size() > 0) {
                                        List<ConfirmModel.MergeOrderItem> combineproductses = new ArrayList<ConfirmModel.MergeOrderItem>();
                                        // Flattens the per-warehouse order lists into one list for
                                        // the dialog. Each warehouse must have at least one order,
                                        // because get(0) is called on it.
                                        for (ConfirmModel.MergeOrderCKName name : result.res) {

                                            //每个仓库的第一条订单记录仓库名和订单数
                                            name.orderList.get(0).wm_name = name.wmName;
                                            name.orderList.get(0).wm_cs = name.orderList.size() + "";
                                            combineproductses.addAll(name.orderList);
                                        }

                                        final ConfirmOrderDialog dialog = new ConfirmOrderDialog(ConfirmActivity.this, combineproductses);
                                        dialog.show();
                                        // The count in this text is the total across all
                                        // warehouses, 3 in the example above.
                                        dialog.totalView.setText("该门店共有【" + combineproductses.size() + "笔订单】" + "可以合并，合并后将生成合并订单，方便后续统一发货和签收，请确认是否需要合并:");
                                        // Not cancelable, so the user must choose confirm or
                                        // cancel. Both paths end on the order result screen.
                                        dialog.setCancelable(false);
                                        dialog.setClickListener(new ConfirmOrderDialog$ClickListenerInterface() {
                                            @Override
                                            public void onConfirm() {

                                                dialog.dismiss();

                                                //合并订单
                                                AppLoading.show(ConfirmActivity.this);
                                                // Sends the server's shopIdOrderCodeList back to
                                                // request the merge.
                                                HttpUtil.getInstance().mergeOrders(result.shopIdOrderCodeList, new StringCallback() {
                                                    @Override
                                                    public void onError(Call call, Exception e, int id) {
                                                        ToasAlert.show("连接服务器失败，请稍后再试！");
                                                        AppLoading.dismiss();
                                                        dialog.dismiss();
                                                        ToasAlert.show("合并订单失败！");
                                                        Intent intent = new Intent(ConfirmActivity.this, OrderSubmitAcitivity.class);
                                                        startActivity(intent);
                                                        finish();
                                                    }

                                                    @Override
                                                    public void onResponse(String response, int id) {
                                                        Logger.b("tag", "合并订单结果 ->" + response);
                                                        AppLoading.dismiss();
                                                        JSONObject jbObject = null;
                                                        // A body that cannot be parsed leaves jbObject null.
                                                        // That case is reported as a failed merge below.
                                                        try {
                                                            jbObject = new JSONObject(response);
                                                        } catch (JSONException e) {
                                                            e.printStackTrace();
                                                        }
                                                        // Success and failure both open the order result
                                                        // screen and finish; only the toast differs.
                                                        if (jbObject != null && "yes".equals(jbObject.optString("optFlag"))) {///合并成功
                                                            ToasAlert.show("合并订单成功！");
                                                            Intent intent = new Intent(ConfirmActivity.this, OrderSubmitAcitivity.class);
                                                            startActivity(intent);
                                                            finish();
                                                        } else {
                                                            ToasAlert.show("合并订单失败！");
                                                            Intent intent = new Intent(ConfirmActivity.this, OrderSubmitAcitivity.class);
                                                            startActivity(intent);
                                                            finish();
                                                        }
                                                    }
                                                });
                                            }

                                            @Override
                                            public void onCancel() {
                                                dialog.dismiss();
                                                Intent intent = new Intent(ConfirmActivity.this, OrderSubmitAcitivity.class);
                                                startActivity(intent);
                                                finish();
                                            }

                                        });
                                    } else { //不需要合并
                                        // Merge was flagged but res is null or empty, so no dialog
                                        // is shown.
                                        Intent intent = new Intent(ConfirmActivity.this, OrderSubmitAcitivity.class);
                                        startActivity(intent);
                                        finish();
                                    }
                                } else { //不需要合并
                                    Intent intent = new Intent(ConfirmActivity.this, OrderSubmitAcitivity.class);
                                    startActivity(intent);
                                    finish();
                                }

                            } else {
                                ToasAlert.show(jsonObject.optString("optDesc"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Logger.b("TAG", "json解析异常");
                            ToasAlert.show("提交订单发生错误！");
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Network or HTTP failure: nothing was deleted, so the user can tap submit
                        // again.
                        Logger.a("TAG", "返回失败" + error.getMessage(), error);
                        AppLoading.dismiss();
                        ToasAlert.show("连接服务器失败，请稍后再试！");
                    }
                }) {
            @Override
            protected Map<String, String> getParams() {
                // All order data goes into a single JSON string sent as the "content" form field.
                JSONObject tempContentObject1 = new JSONObject();
                try {
                    JSONArray skuJSONArray1 = new JSONArray();
                    tempContentObject1.put("companyId", HttpBase.companyId);
                    tempContentObject1.put("owner", HttpBase.owner);        //业主编码
                    tempContentObject1.put("wmCode", HttpBase.wmCode);         // 仓库编码
                    tempContentObject1.put("shopId", HttpBase.shopId);         //门店编码
                    tempContentObject1.put("account", HttpBase.account);
                    tempContentObject1.put("receiveName", receiveName);  //联系人1
                    tempContentObject1.put("receivePhone", receivePhone);   //联系人1联系人手机号
                    tempContentObject1.put("receiveName2", receiveName2);  //联系人2
                    tempContentObject1.put("receivePhone2", receivePhone2);   //联系人2联系人手机号
                    tempContentObject1.put("receiveName3", receiveName3);  //联系人3
                    tempContentObject1.put("receivePhone3", receivePhone3);   //联系人3联系人手机号
                    tempContentObject1.put("receiveAddress", receiveAddress);  //联系地址
                    tempContentObject1.put("shopProvinceCode", provinceId);  //省份
                    tempContentObject1.put("shopProvinceName", province);  //省份
                    tempContentObject1.put("shopCityCode", cityId);  //地级市
                    tempContentObject1.put("shopCityName", city);  //地级市
                    // The note is read from the footer text at send time.
                    tempContentObject1.put("note", noteEdit.getText().toString()); //订单备注
                    tempContentObject1.put("createBy", HttpBase.account);
                    Logger.b("tag", noteEdit.getText().toString());
                    // One sku entry per cart row. qty is the raw stored num, not the converted
                    // quantity used for the total, and type carries the skuType.
                    for (Product cartProduct : cartItems) {
                        JSONObject tempJSONObject = new JSONObject();
                        tempJSONObject.put("skuCode", cartProduct.getSkuCode());
                        tempJSONObject.put("qty", cartProduct.getNum());
                        tempJSONObject.put("giftQty", cartProduct.zp_qty);
                        tempJSONObject.put("wmCode", cartProduct.wm_code);
                        tempJSONObject.put("type", HttpBase.skuType);
                        skuJSONArray1.put(tempJSONObject);
                    }
                    tempContentObject1.put("skus", skuJSONArray1);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                Map<String, String> params = new HashMap<>();
                params.put("content", tempContentObject1.toString());
                // Fixed request metadata plus the login token and Android release sent alongside
                // the content.
                params.put("version", "1");
                params.put("login_token", HttpBase.loginToken);
                params.put("deviceOS", "android-" + Build.VERSION.RELEASE);
                return params;
            }
        };
        // 提交订单不可重发, 否则会生成重复订单
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(10000, 0, 1.0f));
        // Volley delivers the listener callbacks on the main thread, so they can update views and
        // start activities directly.
        queue.add(stringRequest);
    }

}
