/*
 * Tests the order search screen, which queries by the typed code as the text changes. A partial
 * code lists its orders, and a row opens the detail screen with the Order as a serializable extra.
 * A code with no orders empties the list, and the clear button empties it and hides itself. Quick
 * typing keeps only the last code's results. setUp signs in and builds the screen before each
 * test.
 */
package com.melnelio.activity.order;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.melnelio.OrderDetailActivity;
import com.melnelio.R;
import com.melnelio.TestServer;
import com.melnelio.model.Order;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SearchOrderActivityTest {
    SearchOrderActivity activity;

    @Before
    public void setUp() throws Exception {
        TestServer.reset();
        TestServer.login("md01");
        activity = Robolectric.buildActivity(SearchOrderActivity.class).setup().get();
    }

    @Test
    public void typingACodeListsItsOrdersAndARowOpensTheDetail() throws Exception {
        activity.searchInput.setText("0602");
        TestServer.await(() -> activity.listView.getAdapter() != null && activity.listView.getCount() == 1);
        View row = activity.listView.getAdapter().getView(0, null, activity.listView);
        assertEquals("订单号: D24060201", ((TextView) row.findViewById(R.id.item_order_code)).getText().toString());
        // Each result row holds its own inner ListView, and a click on its first item starts the
        // detail screen.
        shadowOf((ListView) row.findViewById(R.id.order_list)).performItemClick(0);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("D24060201", ((Order) started.getSerializableExtra("order")).orderCode);
    }

    @Test
    public void aCodeNoOrderHasListsNothingAndClearingEmptiesTheList() throws Exception {
        activity.searchInput.setText("D2406");
        TestServer.await(() -> activity.listView.getAdapter() != null && activity.listView.getCount() == 5);
        // A code with no match must empty the list rather than keep the previous five orders.
        activity.searchInput.setText("X99");
        TestServer.await(() -> activity.listView.getCount() == 0);
        activity.searchInput.setText("D2406");
        TestServer.await(() -> activity.listView.getCount() == 5);
        // Clearing empties the list at once, with no request to wait for, and hides the clear
        // button.
        activity.findViewById(R.id.search_clear).performClick();
        assertEquals(0, activity.listView.getCount());
        assertEquals(View.GONE, activity.clearButton.getVisibility());
    }

    @Test
    public void quickTypingKeepsTheLastCodesResultsAndItsNextPage() throws Exception {
        // Two codes are typed without waiting between them. After settle only the 0602 result
        // remains, so the D2406 reply must not overwrite it. pageNumber 2 means the next page
        // follows the last code's first page.
        activity.searchInput.setText("D2406");
        activity.searchInput.setText("0602");
        TestServer.settle();
        assertEquals(1, activity.listView.getCount());
        assertEquals(2, activity.pageNumber);
    }
}
