/*
 * Tests the path for viewing exceptions. The waybill list for order D24060301 opens
 * ExptionSeeProductActivity through the row's action. That screen shows the SKU's received
 * quantity, its status labels in order, the handler's reply and a photo thumbnail whose click
 * starts a viewer carrying the image URL.
 */
package com.melnelio.activity.exception;

import static com.melnelio.activity.basis.QrshExceptionActicityTest.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.melnelio.R;
import com.melnelio.TestServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import scmserver.ScmServer;

@RunWith(RobolectricTestRunner.class)
public class ExceptionSeeWaybillSelectActivityTest {
    @Before
    public void setUp() throws Exception {
        ScmServer server = TestServer.reset();
        // A handle_msg is added to exception T0301 so that the reply line has text to show.
        server.find("skuExceptions", "tplId", "T0301").addProperty("handle_msg", "已安排补发");
        server.find("products", "skuCode", "SKU001").addProperty("equation_factor", "20.0"); // a factor in decimal form
        TestServer.login("md01");
    }

    @Test
    public void waybillShowsItsExceptionsWithReplyAndPhotoPreview() throws Exception {
        ExceptionSeeWaybillSelectActivity select = Robolectric.buildActivity(ExceptionSeeWaybillSelectActivity.class,
                new Intent().putExtra("orderCode", "D24060301")).setup().get();
        TestServer.await(() -> select.listView.getAdapter() != null);
        // Rows are rendered straight from the adapter with no parent recycling, which is enough to
        // read their texts.
        View row = select.listView.getAdapter().getView(0, null, select.listView);
        assertEquals("查看异常", text(row, R.id.logistics_action_for_receipt));
        row.findViewById(R.id.logistics_action_for_receipt).performClick();

        ExptionSeeProductActivity see = Robolectric.buildActivity(ExptionSeeProductActivity.class, shadowOf(select).getNextStartedActivity()).setup().get();
        TestServer.await(() -> see.productListView.getAdapter() != null);
        assertEquals("运单编号:G24060301", see.orderCodeView.getText().toString());
        View sku = see.productListView.getAdapter().getView(0, null, see.productListView);
        // With a factor of 20.0, the received quantity is shown as 1 whole piece and 0 loose
        // units.
        assertEquals("实收:1件0盒", text(sku, R.id.realCollection));
        assertEquals(View.VISIBLE, sku.findViewById(R.id.error_layout).getVisibility());
        ViewGroup states = sku.findViewById(R.id.error_status_container);
        // The stored status types become labelled chips, in the order they are stored.
        assertEquals("货品解冻", text(states.getChildAt(0), R.id.error_status_item));
        assertEquals("其他", text(states.getChildAt(1), R.id.error_status_item));
        assertEquals("回复:已安排补发", text(sku, R.id.handle_msg));
        ((ViewGroup) sku.findViewById(R.id.product_picture_container)).getChildAt(0).performClick();
        // Clicking the first thumbnail starts an activity whose url extra holds the full image
        // address.
        assertEquals("http://scm.example/scm/upload/e0301.jpg", shadowOf(see).getNextStartedActivity().getStringExtra("url"));
    }
}
