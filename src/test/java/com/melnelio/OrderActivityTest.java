/*
 * Tests the order list for md01: paging by pulling up, refresh by pulling down, the state filter
 * popup, a state fixed by the intent, the links to order detail and logistics, and cancellation.
 * One cancellation is refused because the server has meanwhile shipped the order. open rebuilds
 * the activity into the shared field and waits until the list holds the expected number of rows.
 * pull drives the refresh layout with synthetic touches. Records on the server are changed through
 * find, before or between opens, to set up each case.
 */
package com.melnelio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.melnelio.event.CartEvent;
import com.melnelio.widget.FenLeipopupwindow;

import de.greenrobot.event.EventBus;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import scmserver.ScmServer;

@RunWith(RobolectricTestRunner.class)
public class OrderActivityTest {
    ScmServer server;
    /**
     * Reassigned by each open, so later assertions refer to the most recently built screen.
     */
    OrderActivity activity;

    @Before
    public void setUp() throws Exception {
        server = TestServer.reset();
        TestServer.login("md01");
    }

    void open(String state, int rows) throws Exception {
        activity = Robolectric.buildActivity(OrderActivity.class, new Intent().putExtra("state", state)).setup().get();
        // Waiting on the exact row count as well as the adapter makes sure the loaded page is in
        // place.
        TestServer.await(() -> activity.orderListView.getAdapter() != null && activity.orderListView.getCount() == rows);
    }

    /**
     * Sends down, move and up at x 100, starting at y 500. A dy of -400 ends at y 100, an upward
     * drag; a dy of 400 ends at y 900, a downward drag. All three events share one timestamp, and
     * each is recycled after dispatch.
     */
    static void pull(View layout, int dy) {
        long t = SystemClock.uptimeMillis();
        for (int[] e : new int[][]{{MotionEvent.ACTION_DOWN, 0}, {MotionEvent.ACTION_MOVE, dy}, {MotionEvent.ACTION_UP, dy}}) {
            MotionEvent ev = MotionEvent.obtain(t, t, e[0], 100, 500 + e[1], 0);
            layout.dispatchTouchEvent(ev);
            ev.recycle();
        }
    }

    static View row(ListView list, int i) {
        return list.getAdapter().getView(i, null, list);
    }

    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    @Test
    public void listShowsNewestFirstLoadsMorePageByPageAndRefreshes() throws Exception {
        // The first page holds 5 orders, with the newest order code at the top.
        open(null, 5);
        assertEquals(0, shadowOf(activity.orderListView).getSmoothScrolledPosition()); // the first page stays at the top
        assertEquals("订单号: D24060601A", text(row(activity.orderListView, 0), R.id.item_order_code));
        assertEquals("待审核", text(row(activity.orderListView, 1), R.id.item_order_status));
        // Sizes the list at 480 by 20000 pixels and lays it out before pulling up; it is laid out
        // again after the sixth row arrives, ahead of the next pull.
        activity.orderListView.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        activity.orderListView.layout(0, 0, 480, 20000);
        pull(activity.orderRefreshLayout, -400);
        // The second page adds one order, the oldest, D24060101.
        TestServer.await(() -> activity.orderListView.getCount() == 6);
        assertEquals("订单号: D24060101", text(row(activity.orderListView, 5), R.id.item_order_code));
        activity.orderListView.layout(0, 0, 480, 20000);
        pull(activity.orderRefreshLayout, -400);
        // A third pull finds nothing more and reports it with a toast.
        TestServer.await(() -> "没有更多的数据".equals(ShadowToast.getTextOfLatestToast()));
        pull(activity.orderRefreshLayout, 400);
        // Pulling down reloads the first page only, so the count drops back from 6 to 5.
        TestServer.await(() -> activity.orderListView.getCount() == 5);
    }

    @Test
    public void filterListsTheChosenStateAndOffersAuditOnlyWhenSwitchedOn() throws Exception {
        open(null, 5);
        activity.findViewById(R.id.filter_label).performClick();
        FenLeipopupwindow popup = activity.filterPopup;
        // With the company's default audit setting the popup shows the audit entry.
        assertEquals(View.VISIBLE, popup.cancelItem.getVisibility());
        // Choosing the second category fills the separate classify list with that state's single
        // order and hides the paging list.
        popup.getContentView().findViewById(R.id.category_lv2).performClick();
        TestServer.await(() -> activity.classifyListView.getAdapter() != null && activity.classifyListView.getCount() == 1);
        assertEquals("订单号: D24060201", text(row(activity.classifyListView, 0), R.id.item_order_code));
        assertEquals("配送中", activity.filterLabel.getText().toString());
        assertEquals(View.GONE, activity.orderRefreshLayout.getVisibility());
        CartEvent confirmed = new CartEvent();
        confirmed.type = "confirm_event";
        // A confirm event posted on the bus leaves the filtered list unchanged once queued work
        // has settled.
        EventBus.getDefault().post(confirmed);
        TestServer.settle();
        assertEquals("订单号: D24060201", text(row(activity.classifyListView, 0), R.id.item_order_code));
        assertEquals(1, activity.classifyListView.getCount());
        activity.findViewById(R.id.filter_label).performClick();
        // The audit entry fills the same classify list with orders pending review.
        activity.filterPopup.cancelItem.performClick();
        TestServer.await(() -> "待审核".equals(text(row(activity.classifyListView, 0), R.id.item_order_status)));
        activity.findViewById(R.id.title_layout_unsend).performClick();
        assertEquals(View.VISIBLE, activity.orderRefreshLayout.getVisibility());

        // With company 1's audit switched off, a reopened list's popup hides the audit entry.
        server.find("companies", "id", "1").addProperty("isAudit", "false");
        open(null, 5);
        activity.findViewById(R.id.filter_label).performClick();
        assertEquals(View.GONE, activity.filterPopup.cancelItem.getVisibility());
    }

    @Test
    public void stateExtraFixesTheTitleAndTheList() throws Exception {
        // State 1 fixes the title, lists 2 orders and hides the tab bar.
        open("1", 2);
        assertEquals("待配送", activity.titleText.getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.title_layout).getVisibility());
        activity.findViewById(R.id.back_image).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void skuRowOpensTheOrderDetail() throws Exception {
        // The product factor is stored as 20.0, yet the detail must still show a whole quantity of
        // 10.
        server.find("products", "skuCode", "SKU001").addProperty("equation_factor", "20.0"); // a factor in decimal form
        open(null, 5);
        ListView skus = (ListView) row(activity.orderListView, 0).findViewById(R.id.order_list);
        shadowOf(skus).performItemClick(0);
        Intent started = shadowOf(activity).getNextStartedActivity();
        OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class, started).setup().get();
        View header = detail.headerView, footer = detail.footerView;
        assertEquals("订单号: D24060601A", text(header, R.id.order_number));
        assertEquals("待配送", text(header, R.id.status));
        // The total of 185.00 is the single line's 10 units at 18.50 each.
        assertEquals("￥185.00", text(footer, R.id.totalPrice));
        assertEquals("1", text(footer, R.id.num));
        View sku = detail.listView.getAdapter().getView(1, null, detail.listView);
        assertEquals("板蓝根颗粒", text(sku, R.id.goodName));
        assertEquals("10盒", text(sku, R.id.quantity));
        assertEquals("￥18.50", text(sku, R.id.goodPrice));
        // The receiver is loaded separately after the screen opens, so it is waited for.
        TestServer.await(() -> "收货人: 赵店长".equals(text(header, R.id.receiver_name)));
        assertEquals("收货地址: 光谷大道1号", text(header, R.id.receiver_address));
    }

    @Test
    public void logisticsOnARowOpensTheDeliveriesOfTheOrder() throws Exception {
        open(null, 5);
        // The first order offers no logistics link, while the fourth does and passes its order
        // code.
        assertEquals(View.GONE, row(activity.orderListView, 0).findViewById(R.id.item_order_logistics).getVisibility());
        row(activity.orderListView, 3).findViewById(R.id.item_order_logistics).performClick();
        // This start is recorded on the application's shadow, not the activity's.
        Intent started = shadowOf(activity.getApplication()).getNextStartedActivity();
        assertEquals(LogisticsActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("D24060301", started.getStringExtra("orderCode"));
    }

    @Test
    public void cancelOnARowCancelsTheOrderAndReloads() throws Exception {
        TestServer.httpsOnly();
        open(null, 5);
        row(activity.orderListView, 1).findViewById(R.id.item_order_cancel).performClick();
        TestServer.await(() -> "已取消".equals(text(row(activity.orderListView, 1), R.id.item_order_status)));
        // The server records handleStatus 4, and the reloaded row shows the order cancelled with
        // its cancel button hidden.
        assertEquals("4", server.find("orders", "orderCode", "D24060501").get("handleStatus").getAsString());
        assertEquals(View.GONE, row(activity.orderListView, 1).findViewById(R.id.item_order_cancel).getVisibility());
    }

    @Test
    public void cancelOfAnOrderShippedMeanwhileIsRefused() throws Exception {
        open(null, 5);
        // The row is built before the server change, so it still offers cancel when tapped.
        View first = row(activity.orderListView, 1);
        JsonObject order = server.find("orders", "orderCode", "D24060501");
        order.addProperty("handleStatus", "2");
        first.findViewById(R.id.item_order_cancel).performClick();
        TestServer.await(() -> "订单已发货，不能取消".equals(ShadowToast.getTextOfLatestToast()));
        // The refusal leaves the server's status at 2.
        assertEquals("2", order.get("handleStatus").getAsString());
    }
}
