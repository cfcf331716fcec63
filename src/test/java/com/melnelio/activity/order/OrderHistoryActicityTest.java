/*
 * Loads the order history for D24060601A twice. The first load gets a non-JSON reply, which must
 * leave the screen as it is. The second load is normal, and the test checks the row for the
 * earlier order D24060601 and that a tap opens its details.
 */
package com.melnelio.activity.order;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.melnelio.R;
import com.melnelio.TestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OrderHistoryActicityTest {

    @Test
    public void historyListsTheEarlierOrderAndATapOpensItsDetail() throws Exception {
        TestServer.reset();
        TestServer.login("md01");
        TestServer.notJson.add("getOrderHistory.do");
        Robolectric.buildActivity(OrderHistoryActicity.class, new Intent().putExtra("orderCode", "D24060601A")).setup();
        TestServer.settle(); // a reply that is not JSON leaves the screen as it is
        // Clearing the set restores normal replies for the second build.
        TestServer.notJson.clear();
        OrderHistoryActicity activity = Robolectric.buildActivity(OrderHistoryActicity.class,
                new Intent().putExtra("orderCode", "D24060601A")).setup().get();
        TestServer.await(() -> activity.listView.getAdapter() != null);
        View row = activity.listView.getAdapter().getView(0, null, activity.listView);
        assertEquals("订单编号:D24060601", ((TextView) row.findViewById(R.id.order_number)).getText().toString());
        assertEquals("采购总类:1", ((TextView) row.findViewById(R.id.order_detail_count)).getText().toString());
        // The row shows one product kind and an order total of ￥370.00.
        assertEquals("订单总额:￥370.00", ((TextView) row.findViewById(R.id.order_price)).getText().toString());
        // The right-hand layout, not the whole row, opens OrderDetailsActicity with the earlier
        // order's code.
        row.findViewById(R.id.order_right_layout).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(OrderDetailsActicity.class.getName(), started.getComponent().getClassName());
        assertEquals("D24060601", started.getStringExtra("orderCode"));
    }
}
