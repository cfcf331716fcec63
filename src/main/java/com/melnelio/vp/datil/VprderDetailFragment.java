/*
 * Fills the inherited order-detail views from the VP order detail request, overriding initData
 * without calling the parent's version. The reply passes through OrderFragmentNew.result and is
 * mapped by Gson onto VpOrderDetailData. It then fills infoText with one line per field, rebuilds
 * skuLayout with one two-line row per SKU and sets totalText. orderCode and payStatus are read
 * from the parent.
 */
package com.melnelio.vp.datil;

import com.google.gson.Gson;
import com.melnelio.headquarters.order.adapter.TwoLineAdapter;
import com.melnelio.headquarters.order.fragment.OrderFragmentNew;
import com.melnelio.headquarters.order.fragment.SalesmanOrderDetailFragment;
import com.melnelio.http.HttpUtil;
import com.melnelio.vp.VpOrderFragmentNew;
import com.melnelio.vp.model.VpOrderDetailData;
import com.melnelio.widget.AppLoading;
import com.melnelio.widget.ToasAlert;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * VP 订单详情: 订单信息、收货人、货品明细(下单/发货/签收数量)和总额
 */
public class VprderDetailFragment extends SalesmanOrderDetailFragment {

    @Override
    public void initData() {
        AppLoading.show(getActivity());
        HttpUtil.getInstance().getVpOrderDetail(orderCode, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                AppLoading.dismiss();
                ToasAlert.show("连接服务器失败");
            }

            @Override
            public void onResponse(String response, int id) {
                AppLoading.dismiss();
                JSONObject res = OrderFragmentNew.result(response);
                // A null from OrderFragmentNew.result leaves the views as they were.
                if (res == null) return;
                VpOrderDetailData order = new Gson().fromJson(res.toString(), VpOrderDetailData.class);
                // The status text comes from VpOrderFragmentNew.status. A null note prints as
                // empty. The payment line uses the inherited payStatus, where "1" means paid, not
                // a field of this reply.
                infoText.setText("订单编号:" + order.orderCode + "\n订单状态:" + VpOrderFragmentNew.status(order.handleStatus) + "\n门店:" + order.shop_name
                        + "\n下单:" + order.orderSubmitAccount + "  " + order.orderSubmitTime + "\n收货人:" + order.receiveName + " " + order.receivePhone
                        + "\n收货地址:" + order.province_cn + order.city_cn + order.receiveAddress + "\n备注:" + (order.note == null ? "" : order.note)
                        + "\n支付状态:" + ("1".equals(payStatus) ? "已支付" : "未支付"));
                // The views are cleared first so a repeated load does not append the SKU rows
                // twice.
                skuLayout.removeAllViews();
                for (VpOrderDetailData.SkuListItem sku : order.batchSkus) {
                    // Each row shows name and spec, then ordered quantity with unit and price,
                    // then sent and received quantities, e.g. "2盒 × ￥25  已发:1  已收:0".
                    skuLayout.addView(TwoLineAdapter.row(getActivity(), null, sku.skuName + "  " + sku.styleno,
                            sku.qty + sku.uom_default + " × ￥" + sku.price + "  已发:" + sku.send_qty + "  已收:" + sku.recived_qty));
                }
                // Freight is added only when the reply has it, e.g. "共3种  订单总额:￥120  运费:￥10".
                totalText.setText("共" + order.skuNum + "种  订单总额:￥" + order.sumAmount + (order.freight_charges == null ? "" : "  运费:￥" + order.freight_charges));
            }
        });
    }
}
