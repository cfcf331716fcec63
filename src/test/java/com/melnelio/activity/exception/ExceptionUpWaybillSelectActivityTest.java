/*
 * Tests the path for uploading exceptions. The waybill list for order D24060201, with price_type
 * 2, passes the chosen waybill to ExptionSelectUpProductActivity as group_code. That screen lists
 * the waybill's SKUs, with an add button for any SKU that has no exception yet. A second test
 * starts the SKU screen with count 1 and no group_code; the screen then finds order D24060301's
 * waybill itself and shows the exception already stored there.
 */
package com.melnelio.activity.exception;

import static com.melnelio.activity.basis.QrshExceptionActicityTest.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.melnelio.R;
import com.melnelio.TestServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ExceptionUpWaybillSelectActivityTest {
    @Before
    public void setUp() throws Exception {
        TestServer.reset();
        TestServer.login("md01");
    }

    @Test
    public void waybillOpensItsSkusWithTheirExceptionState() throws Exception {
        ExceptionUpWaybillSelectActivity select = Robolectric.buildActivity(ExceptionUpWaybillSelectActivity.class,
                new Intent().putExtra("orderCode", "D24060201").putExtra("price_type", "2")).setup().get();
        TestServer.await(() -> select.listView.getAdapter() != null);
        View row = select.listView.getAdapter().getView(0, null, select.listView);
        assertEquals("运单编号:G24060201", text(row, R.id.logistics_code_for_receipt));
        assertEquals("上传异常", text(row, R.id.logistics_action_for_receipt));
        row.findViewById(R.id.logistics_action_for_receipt).performClick();
        Intent started = shadowOf(select).getNextStartedActivity();
        // The waybill code is handed to the next screen in the group_code extra.
        assertEquals("G24060201", started.getStringExtra("group_code"));

        ExptionSelectUpProductActivity skus = Robolectric.buildActivity(ExptionSelectUpProductActivity.class, started).setup().get();
        TestServer.await(() -> skus.listView.getAdapter() != null);
        assertEquals("运单编号:G24060201", skus.orderCodeText.getText().toString());
        View sku = skus.listView.getAdapter().getView(0, null, skus.listView);
        assertEquals("维生素C片", text(sku, R.id.miss_product_name_tv));
        // This screen shows the loose part as a decimal, 0.0, for the same SKU that QrshActicity
        // shows as 0.
        assertEquals("实发:1箱0.0瓶", text(sku, R.id.miss_product_send_qty_tv));
        // With no exception yet, the add button is shown and the exception block is hidden.
        assertEquals(View.VISIBLE, sku.findViewById(R.id.exception_product_add_bt).getVisibility());
        assertEquals(View.GONE, sku.findViewById(R.id.exception_product_layout_root).getVisibility());
    }

    @Test
    public void countOneLooksUpTheOrdersWaybill() throws Exception {
        // No group_code is given here, and count 1 makes the screen look up the order's waybill on
        // its own.
        ExptionSelectUpProductActivity skus = Robolectric.buildActivity(ExptionSelectUpProductActivity.class, new Intent()
                .putExtra("count", "1").putExtra("orderCode", "D24060301").putExtra("price_type", "2")).setup().get();
        TestServer.await(() -> skus.listView.getAdapter() != null);
        assertEquals("运单编号:G24060301", skus.orderCodeText.getText().toString());
        View sku = skus.listView.getAdapter().getView(0, null, skus.listView);
        // An existing exception hides the add button and shows the remark together with its two
        // state labels.
        assertEquals(View.GONE, sku.findViewById(R.id.exception_product_add_bt).getVisibility());
        assertEquals("异常说明:外包装破损", text(sku, R.id.miss_product_add_exception_tv));
        assertEquals(2, ((android.view.ViewGroup) sku.findViewById(R.id.exception_product_state_root)).getChildCount());
    }
}
