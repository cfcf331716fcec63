/*
 * Loads one order's audit lines by the orderCode extra, lets the rows edit prices and quantities,
 * shows the order total and submits the audit. loadOrder fills two index-aligned lists: orders
 * holds the server's lines, and requests holds an editable copy of each line's id, quantity, SKU,
 * price and gift entries. The adapter, calculateTotal and submit all read the two lists by the
 * same index. A successful submit posts "orderref" so listening order lists reload, then closes
 * the screen.
 */
package com.melnelio.headquarters.order.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.melnelio.R;
import com.melnelio.headquarters.order.bean.ReqConFirmShenHe;
import com.melnelio.headquarters.order.bean.RequestParameterAudit;
import com.melnelio.headquarters.order.bean.ShenHeOrder;
import com.melnelio.headquarters.order.fragment.OrderFragmentNew;
import com.melnelio.http.HttpBase;
import com.melnelio.http.HttpUtil;
import com.melnelio.utils.AppUtils;
import com.melnelio.utils.AutoUtils;
import com.melnelio.widget.AppLoading;
import com.melnelio.widget.ToasAlert;
import com.zhy.http.okhttp.callback.StringCallback;

import de.greenrobot.event.EventBus;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * 审核订单: 修改商品价格、数量和赠品数量, 合计随之重算, 提交审核
 */
public class ShenHeGoodsActivity extends AppCompatActivity {

    TextView totalPriceTv;
    ListView listView;
    String orderCode;
    /**
     * Taken from the audit-order reply and sent back with the submit; it stays null until that
     * load succeeds.
     */
    String orderId;
    List<ShenHeOrder> orders = new ArrayList<>();
    /**
     * One entry per element of orders, in the same order; the gift entries in each productList
     * follow that line's giftList order.
     */
    List<ReqConFirmShenHe> requests = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shen_he_goods);
        AutoUtils.autoSize(this);
        ImageView backButton = (ImageView) findViewById(R.id.back_bt);
        AppUtils.expandTouchArea(backButton, 30, 30, 50, 50);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ((TextView) findViewById(R.id.textView)).setText("审核订单");
        totalPriceTv = (TextView) findViewById(R.id.total_price_text);
        listView = (ListView) findViewById(R.id.listView);
        findViewById(R.id.btn_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
        // Required: loadOrder sends it as the lookup key and submit sends it back.
        orderCode = getIntent().getStringExtra("orderCode");
        loadOrder();
    }

    void loadOrder() {
        AppLoading.show(this);
        HttpUtil.getInstance().getAuditOrder(orderCode, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                AppLoading.dismiss();
                ToasAlert.show("连接服务器失败");
            }

            @Override
            public void onResponse(String response, int id) {
                AppLoading.dismiss();
                JSONObject res = OrderFragmentNew.result(response);
                // A rejected reply leaves the screen empty with no adapter set; result has already
                // shown the message.
                if (res == null) return;
                orderId = res.optString("orderId");
                // The list is replaced rather than filled, which works because the adapter reads
                // activity.orders on every call.
                orders = new Gson().fromJson(res.optString("lines"), new TypeToken<List<ShenHeOrder>>() {
                }.getType());
                for (ShenHeOrder order : orders) {
                    ReqConFirmShenHe request = new ReqConFirmShenHe();
                    request.id = order.id;
                    request.qty = order.qty;
                    request.sku_code = order.sku_code;
                    request.price = order.price;
                    request.isGift = order.isGift;
                    if (order.giftList != null) {
                        for (ShenHeOrder.ZhenPin gift : order.giftList) {
                            ReqConFirmShenHe.ProductTempZP product = request.new ProductTempZP();
                            product.id = gift.id;
                            product.qty = gift.zpqty;
                            // Gifts are sent at price 0, and calculateTotal never adds them.
                            product.price = "0";
                            product.equation_factor = gift.equation_factor;
                            request.productList.add(product);
                        }
                    }
                    requests.add(request);
                }
                // The adapter is created only after both lists are built, so its rows can index
                // requests in step with orders.
                ShenHeGoodsActivity$ShenHeAdapter adapter = new ShenHeGoodsActivity$ShenHeAdapter();
                adapter.activity = ShenHeGoodsActivity.this;
                adapter.context = ShenHeGoodsActivity.this;
                listView.setAdapter(adapter);
                totalPriceTv.setText("￥" + new DecimalFormat("0.00").format(calculateTotal()));
            }
        });
    }

    /**
     * An empty or null factor counts as 1, meaning no unit split; any other text must parse as a
     * number.
     */
    static double factor(String equationFactor) {
        return TextUtils.isEmpty(equationFactor) ? 1 : Double.parseDouble(equationFactor);
    }

    /**
     * Sums quantity times the request's current price over all lines, using HttpBase.add and
     * multiply. For a line with price_type "1", the major-unit quantity first goes through
     * convertQuantity with its factor. Example: two lines, 3 at 2.5 and 4 at 1 with no conversion,
     * give 7.5 + 4 = 11.5, shown as ￥11.50.
     */
    public double calculateTotal() {
        double total = 0;
        for (int i = 0; i < requests.size(); i++) {
            double qty = Double.parseDouble(requests.get(i).qty);
            if ("1".equals(orders.get(i).price_type)) {
                qty = HttpBase.convertQuantity(qty, factor(orders.get(i).equation_factor));
            }
            total = HttpBase.add(total, HttpBase.multiply(qty, Double.parseDouble(requests.get(i).price)));
        }
        return total;
    }

    /**
     * Flattens each line into arrList as a main product flagged "0", followed by its gifts flagged
     * "1". Gift SKU codes are taken from orders at the same indices, which relies on productList
     * and giftList having been built in step. optType "1" is the value this approval path sends.
     */
    void submit() {
        RequestParameterAudit audit = new RequestParameterAudit();
        audit.optType = "1";
        audit.orderId = orderId;
        audit.orderCode = orderCode;
        audit.arrList = new ArrayList<>();
        for (int i = 0; i < requests.size(); i++) {
            ReqConFirmShenHe request = requests.get(i);
            addProduct(audit, request.id, request.qty, request.price, "0", request.sku_code);
            for (int j = 0; j < request.productList.size(); j++) {
                ReqConFirmShenHe.ProductTempZP gift = request.productList.get(j);
                addProduct(audit, gift.id, gift.qty, gift.price, "1", orders.get(i).giftList.get(j).sku_code);
            }
        }
        AppLoading.show(this);
        HttpUtil.getInstance().auditOrder(audit, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                AppLoading.dismiss();
                ToasAlert.show("连接服务器失败");
            }

            @Override
            public void onResponse(String response, int id) {
                AppLoading.dismiss();
                // On a rejected reply the screen stays open with its edits, so the user can submit
                // again.
                if (OrderFragmentNew.result(response) != null) {
                    ToasAlert.show("审核成功");
                    EventBus.getDefault().post("orderref");
                    finish();
                }
            }
        });
    }

    /**
     * audit.arrList must already exist; submit creates it before the first call.
     */
    static void addProduct(RequestParameterAudit audit, String id, String qty, String price, String isGift, String skuCode) {
        RequestParameterAudit.AuditProduct product = audit.new AuditProduct();
        product.id = id;
        product.qty = qty;
        product.price = price;
        product.isGift = isGift;
        product.skuCode = skuCode;
        audit.arrList.add(product);
    }
}
