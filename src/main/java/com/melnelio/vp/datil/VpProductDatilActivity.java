/*
 * Shows one product's details, fetched from the server. initData reads the productid and
 * equation_factor extras and calls loadProduct. loadProduct shows a loading indicator and requests
 * the product. When the reply's optFlag is "yes", it fills the name, code, supplier, price, stock,
 * spec, listing status and image from res.product. equationFactor is kept as a field so the
 * response callback can add a unit ratio to the spec line. initView sets up the screen, registers
 * with EventBus and makes the left header image close the activity.
 */
package com.melnelio.vp.datil;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jingchen.pulltorefresh.PullableListView;
import com.melnelio.R;
import com.melnelio.headquarters.BaseActivity;
import com.melnelio.http.HttpUtil;
import com.melnelio.utils.AppUtils;
import com.melnelio.utils.AutoUtils;
import com.melnelio.utils.StatusBarUtil;
import com.melnelio.widget.AppLoading;
import com.melnelio.widget.ToasAlert;
import com.orhanobut.logger.Logger;
import com.squareup.picasso.Picasso;
import com.zhy.http.okhttp.callback.StringCallback;

import java.text.DecimalFormat;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

import de.greenrobot.event.EventBus;

public class VpProductDatilActivity extends BaseActivity {

    ImageView productImage;
    TextView nameText;
    TextView codeText;
    TextView specText;
    TextView supplierText;
    TextView priceText;
    TextView statusText;
    TextView stockText;
     PullableListView productList;
    public static boolean isFirstLoad = true;

    /**
     * Overwritten in initData with the intent extra, which may be null if the extra is absent.
     */
    String equationFactor = "";
    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.vp_product_datil);
        ButterKnife.inject(this);
        AutoUtils.autoSize(this);

        StatusBarUtil.setStatusBarColor(this, R.color.black1);
        // EventBus delivers String events to onEventMainThread below.
        EventBus.getDefault().register(this);
        initViews();
        titleText.setText("货品详情");
        rightImage.setVisibility(View.GONE);
        AppUtils.expandTouchArea(leftImage,30,30,50,50);
        leftImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    /**
     *  请求货品详情
     */
    public void loadProduct(String pid) {
        // The indicator is dismissed in both onError and onResponse, so it closes whether or not
        // the request succeeds.
        AppLoading.show(VpProductDatilActivity.this);
        HttpUtil.getInstance().getProductDetail(pid,new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                    AppLoading.dismiss();
                ToasAlert.show("连接服务器失败");
            }
            @Override
            public void onResponse(String response, int id) {
                AppLoading.dismiss();
                Logger.b("", "返回订单列表 ->" + response);
                AppLoading.dismiss();

                // If the body is not valid JSON, responseData stays null, optFlag becomes "" and
                // the not-found toast is shown.
                JSONObject responseData = null;
                try {
                    responseData = new JSONObject(response);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                String optFlag = responseData == null ? "" : responseData.optString("optFlag");
                if (optFlag.equals("yes")) {
                    JSONObject res = responseData.optJSONObject("res");
                    JSONObject product = res.optJSONObject("product");
                    // Any exception while filling the views stops the remaining fields from being
                    // set but is caught here, so the screen stays open.
                    try {
                        nameText.setText(product.optString("sku_name"));
                        codeText.setText("编码:" + product.optString("sku_code"));
                        supplierText.setText("供应商:" + product.optString("supplier_name"));
                        String unit = product.optString("unit");
                        String uomDefault = product.optString("uom_default");
                        String price = product.optString("price");
                        String qty = product.optString("qty");

                        DecimalFormat df = new DecimalFormat("0.00");
                        // The price is shown with two decimals, for example "12.5" becomes
                        // "12.50". A non-numeric or empty price throws NumberFormatException,
                        // which is caught below.
                        String format = df.format(Double.parseDouble(price));
                        priceText.setText("￥"+format+"/"+uomDefault);
                        // Drops a trailing ".0" so whole stock counts read cleanly, for example
                        // "5.0" becomes "5".
                        if(qty.endsWith(".0"))
                            qty = qty.replace(".0","");

                        stockText.setText("库存:"+qty+""+uomDefault);

                        // A factor of one in any of these spellings means both units are equal, so
                        // only the style number is shown.
                        if("1".equals(equationFactor) || "1.0".equals(equationFactor)|| "1.00".equals(equationFactor) ) {
                            specText.setText("规格:" + product.optString("styleno"));
                        }else {
                            specText.setText("规格:" + product.optString("styleno"));
                           // The ratio is built from the two units, for example unit "box", factor
                           // "12" and uomDefault "pcs" give "(1box=12pcs)".
                           final String unitRatio  = "(1" +unit+"="+equationFactor+""+uomDefault+")";
                            specText.setText("规格:" + product.optString("styleno")+""+unitRatio);
                        }

                        // Only "Y" counts as listed, with a blue label; any other value shows as
                        // delisted in grey.
                        if("Y".equals(product.optString("is_enable"))){
                            statusText.setText("已上架");
                            statusText.setBackgroundColor(Color.parseColor("#318eff"));
                        }else {
                            statusText.setText("已下架");
                            statusText.setBackgroundColor(Color.parseColor("#999999"));
                        }
                        // The image path from the reply is appended to a fixed base URL, and a
                        // placeholder is shown while it loads.
                        Picasso.with(VpProductDatilActivity.this)
                                .load("http://scm.shop.example/scm/"+product.optString("img_path"))
                                .placeholder(R.drawable.placeholder)
                                .into(productImage); // 设置图片显示在哪个ImageView上
                        Logger.b("", "返回订单列表 ->" + response);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    Logger.b("", "返回订单列表 ->" + response);
                } else {
                    ToasAlert.show("没有查询到客户数据！");
                }


            }
        });
    }



    /**
     * String events are received on the main thread and ignored.
     */
    public void onEventMainThread(String event) {

    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        String spuId = intent.getStringExtra("productid");
         equationFactor = intent.getStringExtra("equation_factor");

        // The stored equationFactor is read later inside the response callback, so it must be set
        // before the request is sent, as it is here.
        loadProduct(spuId);


    }
}
