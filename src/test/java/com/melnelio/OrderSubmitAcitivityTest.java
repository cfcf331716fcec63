/*
 * Tests where the order-submitted screen leads, first for the store account md01 and then for
 * zb01. next builds a fresh screen without an intent, taps one button and returns the class name
 * of the activity that button starts. The second test submits a real order through
 * ConfirmActivityTest's cart helpers. It then checks that the all-orders button brings the already
 * open HomePageActivity to its orders tab with the new order at the top.
 */
package com.melnelio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.pm.ActivityInfo;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.melnelio.activity.homepage2.MainActivity11;
import com.melnelio.activity.homepage2.MainActivity11Ywy;
import com.melnelio.activity.order.NewSearchOrderActivity;
import com.melnelio.headquarters.HomePageActivity;
import com.melnelio.headquarters.HomePageActivityTest;
import com.melnelio.http.HttpBase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import scmserver.ScmServer;

@RunWith(RobolectricTestRunner.class)
public class OrderSubmitAcitivityTest {
    ScmServer server;

    @Before
    public void setUp() throws Exception {
        server = TestServer.reset();
    }

    String next(int button) {
        OrderSubmitAcitivity a = Robolectric.buildActivity(OrderSubmitAcitivity.class).setup().get();
        a.findViewById(button).performClick();
        return shadowOf(a).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void aStoreGoesToItsHomeOrItsOrders() throws Exception {
        TestServer.login("md01");
        assertEquals(MainActivity11.class.getName(), next(R.id.btn_back_to_home));
        assertEquals(NewSearchOrderActivity.class.getName(), next(R.id.btn_to_all_orders));
    }

    @Test
    public void aSalesmanGoesToHisHomeOrToTheNewOrderOnTopOfHisOrdersTab() throws Exception {
        TestServer.login("zb01");
        assertEquals(MainActivity11Ywy.class.getName(), next(R.id.btn_back_to_home));
        HomePageActivity home = Robolectric.buildActivity(HomePageActivity.class).setup().get();
        // Waits for the orders tab's first load to finish before the order is placed.
        TestServer.await(() -> home.orderFragment.status == 0);
        // The shop id is set directly in HttpBase before the cart is filled.
        HttpBase.shopId = "S03";
        ConfirmActivityTest.cart("SKU003", "2", "25", "W02");
        ConfirmActivity confirm = ConfirmActivityTest.open();
        confirm.submitButton.performClick();
        TestServer.await(confirm::isFinishing);
        // The submitted screen is built from the intent the confirm screen started, not from a
        // blank one.
        OrderSubmitAcitivity submitted = Robolectric.buildActivity(OrderSubmitAcitivity.class, shadowOf(confirm).getNextStartedActivity()).setup().get();
        submitted.findViewById(R.id.btn_to_all_orders).performClick();

        ComponentName started = shadowOf(submitted).getNextStartedActivity().getComponent();
        assertEquals(HomePageActivity.class.getName(), started.getClassName());
        // singleTask: the home under the order screens comes forward instead of a new one on 首页
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK, submitted.getPackageManager().getActivityInfo(started, 0).launchMode);
        // The existing home, not a new instance, has switched to the orders button and page 2.
        assertTrue(home.orderRb.isChecked());
        assertEquals(2, home.mainViewpage.getCurrentItem());
        // The orders tab loads again, and this waits for that load to finish.
        TestServer.await(() -> home.orderFragment.status == 0);
        ListView orders = (ListView) home.orderFragment.getView().findViewById(R.id.hd_listView);
        JsonArray all = server.db.getAsJsonArray("orders");
        // The newest order is the last entry in the server's orders array and must lead the list.
        String newest = all.get(all.size() - 1).getAsJsonObject().get("orderCode").getAsString();
        assertTrue(((TextView) orders.getAdapter().getView(0, null, orders).findViewById(R.id.order_id_tv)).getText().toString().startsWith(newest));
        HomePageActivityTest.close(home);
    }
}
