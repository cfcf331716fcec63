/*
 * Opens the partner order detail screen as the "vp00" login, the way the orders tab does, and
 * checks its first tab. That tab shows the order summary text, each ordered line with its sent and
 * received quantities, and a totals line. The flag extra picks the starting tab. For an order code
 * the server does not know, the server's message appears as a toast and the summary stays empty.
 */
package com.melnelio.vp.datil;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melnelio.R;
import com.melnelio.TestServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class VpOrderDetailsFragmentActicityTest {

    @Before
    public void setUp() throws Exception {
        TestServer.reset();
        TestServer.login("vp00");
    }

    /** Opened as the VP orders tab opens it (orderCode, payStatus), plus flag. */
    static VpOrderDetailsFragmentActicity open(String orderCode, String flag) {
        // payStatus is always "1" here; a null flag is put as a null extra.
        return Robolectric.buildActivity(VpOrderDetailsFragmentActicity.class, new Intent()
                .putExtra("orderCode", orderCode).putExtra("payStatus", "1").putExtra("flag", flag)).setup().get();
    }

    static View detail(VpOrderDetailsFragmentActicity activity) {
        // getItem(0) is the detail page, whose view exists once the activity is set up.
        return ((FragmentPagerAdapter) activity.viewPager.getAdapter()).getItem(0).getView();
    }

    @Test
    public void detailTabShowsTheOrderWithSentAndReceivedQuantities() throws Exception {
        VpOrderDetailsFragmentActicity activity = open("D24060301", null);
        assertEquals(0, activity.viewPager.getCurrentItem());
        TextView info = (TextView) detail(activity).findViewById(R.id.order_info_tv);
        TestServer.await(() -> info.getText().length() > 0);
        assertEquals("订单编号:D24060301\n订单状态:已签收\n门店:光谷大药房\n下单:md01  2024-06-03 11:00:00\n收货人:赵店长 13800000004"
                + "\n收货地址:湖北省武汉市光谷大道1号\n备注:\n支付状态:已支付", info.getText().toString());
        View line = ((LinearLayout) detail(activity).findViewById(R.id.sku_layout)).getChildAt(0);
        assertEquals("板蓝根颗粒  10g*20袋", ((TextView) line.findViewById(R.id.shop_name_tv)).getText().toString());
        // Quantity, unit and price come first, then the sent and received counts, 20 of 20 here.
        assertEquals("20盒 × ￥18.5  已发:20  已收:20", ((TextView) line.findViewById(R.id.order_id_tv)).getText().toString());
        // 20 × 18.5 = 370.00, so the order total shown does not include the freight, which is
        // listed separately.
        assertEquals("共1种  订单总额:￥370.00  运费:￥10.00", ((TextView) detail(activity).findViewById(R.id.total_tv)).getText().toString());
    }

    @Test
    public void flagPicksTheTab() {
        String[] flags = {null, "2", "3", "4"};
        // A null flag and flags "2", "3" and "4" select pages 0 to 3 in turn.
        for (int i = 0; i < flags.length; i++) assertEquals(i, open("D24060301", flags[i]).viewPager.getCurrentItem());
    }

    @Test
    public void unknownOrderShowsTheServersReason() throws Exception {
        TextView info = (TextView) detail(open("D00000000", null)).findViewById(R.id.order_info_tv);
        TestServer.await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("订单不存在", ShadowToast.getTextOfLatestToast());
        assertEquals("", info.getText().toString());
    }
}
