/*
 * Loads one order by orderCode from the salesman order-detail endpoint and fills three views with
 * it: a multi-line info text, one row per item, and a total line. createView binds the views into
 * fields, and initData's asynchronous callback later writes into them, so the views must be bound
 * before a response arrives. The loading indicator shown at the start is dismissed on both the
 * error path and the response path.
 */
package com.melnelio.headquarters.order.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.melnelio.R;
import com.melnelio.headquarters.BaseFragment;
import com.melnelio.headquarters.order.adapter.TwoLineAdapter;
import com.melnelio.http.HttpUtil;
import com.melnelio.model.Order;
import com.melnelio.model.Sku;
import com.melnelio.utils.AutoUtils;
import com.melnelio.widget.AppLoading;
import com.melnelio.widget.ToasAlert;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * 业务员订单详情: 订单信息、收货人、商品明细和总额
 */
public class SalesmanOrderDetailFragment extends BaseFragment {

    /**
     * Set by the caller before initData runs; it is sent unchanged as the only request key.
     */
    public String orderCode;
    /**
     * Only decides the paid label. Exactly "1" reads as paid; any other value, null included,
     * reads as unpaid, because equals is called on the literal.
     */
    public String payStatus;
    protected TextView infoText;
    protected LinearLayout skuLayout;
    protected TextView totalText;

    @Override
    public View createView(LayoutInflater inflater) {
        // Inflated with a null parent; the returned view is what the fragment shows.
        View view = inflater.inflate(R.layout.fragment_salesman_order_detail, null);
        AutoUtils.autoSize(view);
        infoText = (TextView) view.findViewById(R.id.order_info_tv);
        skuLayout = (LinearLayout) view.findViewById(R.id.sku_layout);
        totalText = (TextView) view.findViewById(R.id.total_tv);
        return view;
    }

    @Override
    public void initData() {
        AppLoading.show(getActivity());
        // The request is asynchronous, so initData returns at once and the views fill in later
        // from the callback.
        HttpUtil.getInstance().getSalesmanOrderDetail(orderCode, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Dismissed before anything else so the indicator never stays up after a failed
                // connection.
                AppLoading.dismiss();
                ToasAlert.show("连接服务器失败");
            }

            @Override
            public void onResponse(String response, int id) {
                AppLoading.dismiss();
                JSONObject res = OrderFragmentNew.result(response);
                // A null result leaves the views as they were; the indicator is already gone.
                if (res == null) return;
                Order order = new Gson().fromJson(res.toString(), Order.class);
                // Receiver name, phone and address come from the raw JSON through optString, which
                // yields an empty string when a key is absent. A null note prints as empty rather
                // than "null".
                infoText.setText("订单编号:" + order.orderCode + "\n订单状态:" + OrderFragmentNew.state(order.handleStatus) + "\n门店:" + order.shop_name
                        + "\n下单时间:" + order.createTime + "\n收货人:" + res.optString("receiveName") + " " + res.optString("receivePhone")
                        + "\n收货地址:" + res.optString("receiveAddress") + "\n备注:" + (order.note == null ? "" : order.note)
                        + "\n支付状态:" + ("1".equals(payStatus) ? "已支付" : "未支付"));
                // Clears earlier rows so that a repeated load replaces the item list instead of
                // appending a second copy.
                skuLayout.removeAllViews();
                for (Sku sku : order.skus) {
                    // Each row has a title of name plus style number and a second line of
                    // quantity, unit and unit price.
                    skuLayout.addView(TwoLineAdapter.row(getActivity(), null, sku.skuName + "  " + sku.styleno, sku.qty + sku.uom_default + " × ￥" + sku.price));
                }
                // The freight part, with two leading spaces, is appended only when freight_charges
                // is non-null; otherwise the line ends after the total.
                totalText.setText("订单总额:￥" + order.sumAmount + (order.freight_charges == null ? "" : "  运费:￥" + order.freight_charges));
            }
        });
    }
}
