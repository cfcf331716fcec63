/*
 * Tests the order search list screen, which setUp builds and waits on until the first load fills
 * its adapter. menu() expands an order's row and clicks a menu item by its label. Menu items start
 * the review screen or the details screen with the flag for a tab. A shop-name search narrows the
 * list, and a cancel with a typed reason updates both the server record and the row. editText()
 * finds the reason field inside the dialog's view tree.
 */
package com.melnelio.headquarters.order.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.melnelio.R;
import com.melnelio.TestServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import scmserver.ScmServer;

@RunWith(RobolectricTestRunner.class)
public class SearchNameOrderActivityTest {
    ScmServer server;
    SearchNameOrderActivity activity;

    @Before
    public void setUp() throws Exception {
        server = TestServer.reset();
        TestServer.login("zb01");
        activity = Robolectric.buildActivity(SearchNameOrderActivity.class).setup().get();
        TestServer.await(() -> activity.adapter.getCount() > 0);
    }

    /** Expands the row of the order and clicks its menu item. */
    void menu(String orderCode, String name) {
        int i = 0;
        while (!activity.orders.get(i).orderCode.equals(orderCode)) i++;
        // The row is clicked only when the adapter's selectedPosition differs, so an already
        // expanded row is left as it is.
        if (activity.adapter.selectedPosition != i) activity.adapter.getView(i, null, activity.listView).performClick();
        // A fresh row view is built after the click so it reflects the new selection and shows the
        // menu.
        View row = activity.adapter.getView(i, null, activity.listView);
        assertEquals(View.VISIBLE, row.findViewById(R.id.ll_part_content).getVisibility());
        ViewGroup items = (ViewGroup) row.findViewById(R.id.ll_nemu_content_max5);
        for (int j = 0; j < items.getChildCount(); j++) {
            if (name.equals(((TextView) items.getChildAt(j).findViewById(R.id.tvCodeNum)).getText().toString())) {
                items.getChildAt(j).performClick();
                return;
            }
        }
        // Reached only when no menu item in the expanded row carries the label.
        throw new AssertionError("no menu item " + name);
    }

    /**
     * Depth-first search that returns the first EditText in the tree, or null when there is none.
     */
    static EditText editText(View view) {
        if (view instanceof EditText) return (EditText) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            EditText found = editText(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    Intent next() {
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void menuItemsOpenTheirScreens() {
        // The newest order comes first in the loaded list.
        assertEquals("D24060701", activity.orders.get(0).orderCode);
        menu("D24060701", "审核订单");
        assertEquals(ShenHeGoodsActivity.class.getName(), next().getComponent().getClassName());
        menu("D24060301", "查看详情");
        Intent details = next();
        assertEquals(SalesmanOrderDetailsFragmentActicity.class.getName(), details.getComponent().getClassName());
        assertEquals("D24060301", details.getStringExtra("orderCode"));
        // The tab items open the same details screen, with flags "2", "3" and "4" choosing its
        // logistics, receipts and exceptions tabs.
        String[][] tabs = {{"查看物流", "2"}, {"查看回单", "3"}, {"查看异常", "4"}};
        for (String[] tab : tabs) {
            menu("D24060301", tab[0]);
            assertEquals(tab[1], next().getStringExtra("flag"));
        }
    }

    @Test
    public void searchesByShopName() throws Exception {
        ((EditText) activity.findViewById(R.id.search_input)).setText("汉口");
        // Clicking search_hint sends the search with the typed shop name.
        activity.findViewById(R.id.search_hint).performClick();
        TestServer.await(() -> activity.adapter.getCount() == 1);
        assertEquals("汉口便民药店", activity.orders.get(0).shop_name);
        // The total is changed on the loaded model, and the rebuilt row then shows an empty total
        // text.
        activity.orders.get(0).sumAmount = ""; // a total sent as an empty string
        assertEquals("", ((TextView) activity.adapter.getView(0, null, activity.listView).findViewById(R.id.tv_content)).getText().toString());
    }

    @Test
    public void cancelTakesAReasonAndTheListShowsTheOrderCancelled() throws Exception {
        menu("D24060701", "取消订单");
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The reason field is found by walking the dialog's decor view, since the test holds no
        // reference to it.
        editText(dialog.getWindow().getDecorView()).setText("门店不要了");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The wait ends once the reloaded order carries handleStatus "4".
        TestServer.await(() -> "4".equals(activity.orders.get(0).handleStatus));
        assertEquals("订单已取消", ShadowToast.getTextOfLatestToast());
        assertEquals("门店不要了", server.find("orders", "orderCode", "D24060701").get("cancelRemark").getAsString());
        assertTrue(((TextView) activity.adapter.getView(0, null, activity.listView).findViewById(R.id.tv_status)).getText().toString().contains("已取消"));
    }
}
