/*
 * Tests the paged order list. Each row opens a menu whose labels depend on the order, and each
 * label starts its screen with that order's code. Cancel updates both the row and the server, and
 * typing narrows the list by code. setUp resets the server, signs in and opens the list. open, row
 * and menu are static so other tests can reuse them on their own activity.
 */
package com.melnelio.activity.order;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melnelio.R;
import com.melnelio.TestServer;
import com.melnelio.activity.exception.ExceptionSeeWaybillSelectActivity;
import com.melnelio.activity.exception.ExceptionUpWaybillSelectActivity;
import com.melnelio.activity.logistics.ViewLogisWaybillSelectActivity;
import com.melnelio.activity.receipt.LogisticsReceiptReadActivity;
import com.melnelio.activity.receipt.ReceiptWaybillSelectAddActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import scmserver.ScmServer;

@RunWith(RobolectricTestRunner.class)
public class NewSearchOrderActivityTest {
    ScmServer server;
    NewSearchOrderActivity activity;

    @Before
    public void setUp() throws Exception {
        server = TestServer.reset();
        TestServer.login("md01");
        activity = open();
    }

    /** The store's order list, once its first page of five orders is shown. */
    public static NewSearchOrderActivity open() throws Exception {
        NewSearchOrderActivity activity = Robolectric.buildActivity(NewSearchOrderActivity.class).setup().get();
        // The first page holds five orders; waiting on the count as well as the adapter avoids
        // reading a half-filled list.
        TestServer.await(() -> activity.listView.getAdapter() != null && activity.listView.getCount() == 5);
        return activity;
    }

    View row(int i) {
        return row(activity, i);
    }

    static View row(NewSearchOrderActivity activity, int i) {
        // Each call builds a fresh row with a null convertView, so the row reflects the adapter's
        // current state, including any opened menu.
        return activity.adapter.getView(i, null, activity.listView);
    }

    List<String> menu(int i) {
        return menu(activity, i);
    }

    /** The labels of the menu of row i, after a tap on the row opened it. */
    public static List<String> menu(NewSearchOrderActivity activity, int i) {
        // The row is built again after the click, so the view that is read shows the opened menu;
        // the clicked view itself is discarded.
        row(activity, i).performClick();
        View root = row(activity, i);
        List<String> labels = new ArrayList<>();
        // Labels come from the visible line first and then from the hidden overflow line, which
        // keeps them in display order.
        for (int id : new int[]{R.id.ll_nemu_content_max5, R.id.ll_hide_nemu}) {
            ViewGroup line = (ViewGroup) root.findViewById(id);
            for (int c = 0; c < line.getChildCount(); c++) labels.add(((TextView) line.getChildAt(c).findViewById(R.id.tvCodeNum)).getText().toString());
        }
        // The part-content area must be visible, which shows that the click opened the menu.
        assertEquals(View.VISIBLE, root.findViewById(R.id.ll_part_content).getVisibility());
        return labels;
    }

    /**
     * Searches both menu lines for the label and clicks every match. A label that is not there
     * clicks nothing, so no activity is started.
     */
    void click(int i, String label) {
        View root = row(i);
        for (int id : new int[]{R.id.ll_nemu_content_max5, R.id.ll_hide_nemu}) {
            ViewGroup line = (ViewGroup) root.findViewById(id);
            for (int c = 0; c < line.getChildCount(); c++) {
                if (label.equals(((TextView) line.getChildAt(c).findViewById(R.id.tvCodeNum)).getText().toString())) line.getChildAt(c).performClick();
            }
        }
    }

    @Test
    public void eachMenuItemOpensItsScreenForTheOrder() throws Exception {
        // Menus differ by order: rows 0, 1, 3 and 4 each get their own set, with up to five
        // labels.
        assertEquals("[查看详情, 历史订单]", menu(0).toString());
        assertEquals("[查看详情, 取消订单]", menu(1).toString());
        assertEquals("[查看详情, 查看物流, 查看异常, 查看回单]", menu(3).toString());
        assertEquals("[查看详情, 查看物流, 上传异常, 上传回单, 确认收货]", menu(4).toString());
        // Each case gives a row, a label and the expected screen; every started intent must also
        // carry that row's orderCode.
        Object[][] cases = {{0, "查看详情", OrderDetailsActicity.class}, {0, "历史订单", OrderHistoryActicity.class},
                {3, "查看物流", ViewLogisWaybillSelectActivity.class}, {3, "查看异常", ExceptionSeeWaybillSelectActivity.class},
                {3, "查看回单", LogisticsReceiptReadActivity.class}, {4, "上传异常", ExceptionUpWaybillSelectActivity.class},
                {4, "上传回单", ReceiptWaybillSelectAddActivity.class}, {4, "确认收货", ConfirmGoodsActivity.class}};
        for (Object[] c : cases) {
            click((Integer) c[0], (String) c[1]);
            Intent started = shadowOf(activity).getNextStartedActivity();
            assertEquals(c[1].toString(), ((Class<?>) c[2]).getName(), started.getComponent().getClassName());
            assertEquals(activity.adapter.orders.get((Integer) c[0]).orderCode, started.getStringExtra("orderCode"));
        }
    }

    @Test
    public void cancelFromTheMenuCancelsTheOrder() throws Exception {
        // Cancelling sends a request. The wait ends when row 1's status text changes, and then the
        // server must hold D24060501 with handleStatus 4.
        click(1, "取消订单");
        TestServer.await(() -> "已取消".equals(((TextView) row(1).findViewById(R.id.tv_status)).getText().toString()));
        assertEquals("取消订单成功", ShadowToast.getTextOfLatestToast());
        assertEquals("4", server.find("orders", "orderCode", "D24060501").get("handleStatus").getAsString());
    }

    @Test
    public void typingSearchesByCode() throws Exception {
        // Typing 0603 leaves one match, order D24060301.
        activity.searchInput.setText("0603");
        TestServer.await(() -> activity.listView.getCount() == 1);
        assertEquals("D24060301", ((TextView) row(0).findViewById(R.id.tv_code)).getText().toString());
    }
}
