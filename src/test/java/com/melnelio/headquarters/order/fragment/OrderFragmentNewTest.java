/*
 * Hosts the order list fragment in a bare FragmentActivity as the "zb01" login and waits for the
 * first 5 orders. It then drags upward from the end of the list, which must load a further page
 * and bring the list to 7. Finally it checks the first row's shop name and status text. Tapping a
 * row must start the order detail screen with that row's orderCode, and the title bar's right
 * button must start the name search screen, in that order.
 */
package com.melnelio.headquarters.order.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.widget.TextView;

import com.melnelio.R;
import com.melnelio.TestServer;
import com.melnelio.headquarters.order.activity.SalesmanOrderDetailsFragmentActicity;
import com.melnelio.headquarters.order.activity.SearchNameOrderActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OrderFragmentNewTest {

    @Test
    public void listsTheSalesmansOrdersAndOpensDetailAndSearch() throws Exception {
        TestServer.reset();
        TestServer.login("zb01");
        FragmentActivity home = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        OrderFragmentNew orders = OrderFragmentNew.newInstance();
        home.getSupportFragmentManager().beginTransaction().add(android.R.id.content, orders).commitNow();
        TestServer.await(() -> orders.orders.size() == 5);
        // Scrolls to the last of the 5 rows and lets the list settle for 100 ms, so the drag below
        // starts at the bottom.
        orders.listView.setSelection(4);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // Each pair is an action and a y: down at y 300, then move and up at y 0, which is a 300
        // px upward drag at x 100.
        for (int[] e : new int[][]{{MotionEvent.ACTION_DOWN, 300}, {MotionEvent.ACTION_MOVE, 0}, {MotionEvent.ACTION_UP, 0}}) {
            orders.refreshLayout.dispatchTouchEvent(MotionEvent.obtain(0, 0, e[0], 100, e[1], 0));
        }
        TestServer.await(() -> orders.orders.size() == 7);
        assertEquals("汉口便民药店  待审核", ((TextView) orders.adapter.getView(0, null, orders.listView).findViewById(R.id.shop_name_tv)).getText().toString());

        shadowOf(orders.listView).performItemClick(0);
        // getNextStartedActivity removes the intent it returns, so the second call sees the search
        // activity rather than this one.
        Intent detail = shadowOf(home).getNextStartedActivity();
        assertEquals(SalesmanOrderDetailsFragmentActicity.class.getName(), detail.getComponent().getClassName());
        assertEquals("D24060701", detail.getStringExtra("orderCode"));
        orders.getView().findViewById(R.id.right).performClick();
        assertEquals(SearchNameOrderActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }
}
