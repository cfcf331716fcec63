/*
 * Order tab built on VpListFragment. It loads orders with getVpOrders and shows each as four
 * lines, led by the order code and a status label. A tap opens the detail activity with the order
 * code and pay status. DriverOrderFragmentNew extends this class and replaces only load.
 */
package com.melnelio.vp;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import com.melnelio.R;
import com.melnelio.http.HttpUtil;
import com.melnelio.vp.datil.VpOrderDetailsFragmentActicity;
import com.melnelio.vp.model.VpOrder;
import com.zhy.http.okhttp.callback.StringCallback;

/**
 * VP 订单列表, 点击进入订单详情
 */
public class VpOrderFragmentNew extends VpListFragment<VpOrder> {

    public VpOrderFragmentNew() {
        super(VpOrder[].class);
    }

    public static VpOrderFragmentNew newInstance() {
        return new VpOrderFragmentNew();
    }

    @Override
    public View createView(LayoutInflater inflater) {
        return initList(inflater.inflate(R.layout.vp_md_fragment, null), "订单");
    }

    @Override
    protected void load(StringCallback cb) {
        HttpUtil.getInstance().getVpOrders(cb);
    }

    @Override
    protected String[] row(VpOrder order) {
        return new String[]{order.order_code + "  " + status(order.handle_status), order.shop_name,
                "收货:" + order.receive_name + "  " + order.receive_phone + "  " + order.receive_address,
                "订单总额:￥" + order.sum_amount + "  " + order.create_time};
    }

    public static String status(String handleStatus) {
        // String.valueOf turns a null status into "null", which falls to the empty label instead
        // of throwing in the string switch; "8" and "9" share a label.
        switch (String.valueOf(handleStatus)) {
            case "1":
                return "待配送";
            case "2":
                return "配送中";
            case "3":
                return "已签收";
            case "4":
                return "已取消";
            case "8":
            case "9":
                return "待审核";
        }
        return "";
    }

    @Override
    protected void onItemClick(VpOrder order) {
        Intent intent = new Intent(getActivity(), VpOrderDetailsFragmentActicity.class);
        // The detail activity must read these extras under "orderCode" and "payStatus".
        intent.putExtra("orderCode", order.order_code);
        intent.putExtra("payStatus", order.pay_status);
        startActivity(intent);
    }
}
