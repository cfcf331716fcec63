/*
 * Checks the three tabs of the order details screen. The receipts tab lists waybills, the
 * exception tab shows recorded exceptions and offers reporting for lines without one, and a
 * non-JSON receipts reply shows an error toast. open resets the server and signs in on each call,
 * so each test starts from fresh data. tearDown dismisses AppLoading so a loading indicator does
 * not carry into the next test.
 */
package com.melnelio.activity.order;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.melnelio.activity.datail.fragment.ReceiptOrderFragment;
import com.melnelio.R;
import com.melnelio.TestServer;
import com.melnelio.activity.exception.ExptionProductAddActivity;
import com.melnelio.widget.AppLoading;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OrderDetailsActicityTest {
    OrderDetailsActicity activity;

    @After
    public void tearDown() {
        AppLoading.dismiss();
    }

    View open(String orderCode, int page) throws Exception {
        TestServer.reset();
        TestServer.login("md01");
        activity = Robolectric.buildActivity(OrderDetailsActicity.class, new Intent().putExtra("orderCode", orderCode)).setup().get();
        // The tab click must switch the pager; this is checked before the page's view is taken
        // from the fragment the adapter returns.
        activity.indicator.getChildAt(page).performClick();
        assertEquals(page, activity.viewPager.getCurrentItem());
        return ((OrderDetailsActicity.OrderDetailsAdapter) activity.viewPager.getAdapter()).getItem(page).getView();
    }

    View exceptionLine(View page) throws Exception {
        ExpandableListView list = (ExpandableListView) page.findViewById(R.id.listView);
        TestServer.await(() -> list.getExpandableListAdapter() != null);
        // Builds the first child of the first group straight from the adapter, without expanding
        // the list.
        return list.getExpandableListAdapter().getChildView(0, 0, true, null, list);
    }

    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    @Test
    public void tabsShowTheWaybillsReceiptsAndExceptions() throws Exception {
        View page = open("D24060301", 1);
        assertEquals(3, activity.indicator.getChildCount());
        assertEquals("回单", ((TextView) activity.indicator.getChildAt(1)).getText().toString());
        ListView receipts = (ListView) page.findViewById(R.id.hd_list_view);
        TestServer.await(() -> receipts.getAdapter() != null && receipts.getCount() == 1);
        assertEquals("运单编号:G24060301", text(receipts.getAdapter().getView(0, null, receipts), R.id.text_order_code));

        activity.indicator.getChildAt(2).performClick();
        View line = exceptionLine(((OrderDetailsActicity.OrderDetailsAdapter) activity.viewPager.getAdapter()).getItem(2).getView());
        assertEquals("板蓝根颗粒", text(line, R.id.skuName));
        assertEquals("异常说明:外包装破损", text(line, R.id.errDesc));
        // A line that already has an exception hides its action button.
        assertEquals(View.GONE, line.findViewById(R.id.action_button).getVisibility());
    }

    @Test
    public void aLineWithoutExceptionCanBeReportedFromTheExceptionTab() throws Exception {
        // Order D24060201 has a line with no exception, so the button is shown and starts the add
        // screen with both the order code and the waybill code.
        View line = exceptionLine(open("D24060201", 2));
        line.findViewById(R.id.action_button).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(ExptionProductAddActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("D24060201", started.getStringExtra("orderCode"));
        assertEquals("G24060201", started.getStringExtra("group_code"));
    }

    @Test
    public void receiptsReplyThatIsNotJsonIsShown() throws Exception {
        open("D24060301", 1);
        // The receipts request is made non-JSON only after the first load, then loadReceipts is
        // called again, so only the second reply fails.
        TestServer.notJson.add("getReceipts.do");
        ((ReceiptOrderFragment) ((OrderDetailsActicity.OrderDetailsAdapter) activity.viewPager.getAdapter()).getItem(1)).loadReceipts();
        TestServer.toast("连接服务器失败");
    }
}
