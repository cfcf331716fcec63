/*
 * Reuses the VP order list as it is and only swaps the request, fetching driver orders through
 * HttpUtil. Rows, status labels and detail clicks come from VpOrderFragmentNew.
 */
package com.melnelio.driver;

import com.melnelio.http.HttpUtil;
import com.melnelio.vp.VpOrderFragmentNew;
import com.zhy.http.okhttp.callback.StringCallback;

/**
 * 司机订单列表: 与 VP 订单列表相同, 取司机配送的订单
 */
public class DriverOrderFragmentNew extends VpOrderFragmentNew {

    public static DriverOrderFragmentNew newInstance() {
        return new DriverOrderFragmentNew();
    }

    @Override
    protected void load(StringCallback cb) {
        HttpUtil.getInstance().getDriverOrders(cb);
    }
}
