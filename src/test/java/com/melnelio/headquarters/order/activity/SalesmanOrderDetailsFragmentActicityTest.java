/*
 * Tests the order details pager screen, opened with an orderCode, payStatus "1" and an optional
 * flag, against a reset server logged in as "zb01". page() takes the fragment for a position from
 * the FragmentPagerAdapter. Tests check the detail tab's text and totals, follow the logistics tab
 * to LogisticsDetailActivity, map each flag to a starting tab, and show the failure toast for a
 * non-JSON receipts reply.
 */
package com.melnelio.headquarters.order.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.ListView;
import android.widget.TextView;

import com.melnelio.LogisticsDetailActivity;
import com.melnelio.R;
import com.melnelio.TestServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SalesmanOrderDetailsFragmentActicityTest {

    @Before
    public void setUp() throws Exception {
        TestServer.reset();
        TestServer.login("zb01");
    }

    static SalesmanOrderDetailsFragmentActicity open(String orderCode, String flag) {
        return Robolectric.buildActivity(SalesmanOrderDetailsFragmentActicity.class, new Intent()
                .putExtra("orderCode", orderCode).putExtra("payStatus", "1").putExtra("flag", flag)).setup().get();
    }

    static Fragment page(SalesmanOrderDetailsFragmentActicity activity, int position) {
        return ((android.support.v4.app.FragmentPagerAdapter) activity.viewPager.getAdapter()).getItem(position);
    }

    @Test
    public void detailAndLogisticsTabsShowTheOrderAndItsWaybills() throws Exception {
        SalesmanOrderDetailsFragmentActicity activity = open("D24060301", null);
        assertEquals(0, activity.viewPager.getCurrentItem());
        TextView info = (TextView) page(activity, 0).getView().findViewById(R.id.order_info_tv);
        // The detail text is empty until the order reply arrives, so the checks wait for any
        // content.
        TestServer.await(() -> info.getText().length() > 0);
        assertTrue(info.getText().toString().contains("订单编号:D24060301\n订单状态:已签收\n门店:光谷大药房"));
        assertTrue(info.getText().toString().contains("支付状态:已支付"));
        assertEquals("订单总额:￥370.00  运费:￥10.00", ((TextView) page(activity, 0).getView().findViewById(R.id.total_tv)).getText().toString());

        // Position 1 is the logistics tab, whose list holds one waybill for this order.
        ListView waybills = (ListView) page(activity, 1).getView().findViewById(R.id.hd_listView);
        TestServer.await(() -> waybills.getAdapter().getCount() == 1);
        shadowOf(waybills).performItemClick(0);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(LogisticsDetailActivity.class.getName(), started.getComponent().getClassName());
        // The waybill travels to the logistics screen as a string extra named "object" that
        // contains its code.
        assertTrue(started.getStringExtra("object").contains("G24060301"));
    }

    @Test
    public void flagPicksTheTab() {
        String[] flags = {null, "2", "3", "4"};
        // Each flag builds a new activity: null opens tab 0, "2" tab 1, "3" tab 2 and "4" tab 3.
        for (int i = 0; i < flags.length; i++) assertEquals(i, open("D24060301", flags[i]).viewPager.getCurrentItem());
    }

    @Test
    public void receiptsReplyThatIsNotJsonIsShown() throws Exception {
        TestServer.notJson.add("getReceiptList.do");
        // Flag "3" opens the receipts tab, whose load then gets the non-JSON reply.
        open("D24060301", "3");
        TestServer.toast("连接服务器失败");
    }
}
