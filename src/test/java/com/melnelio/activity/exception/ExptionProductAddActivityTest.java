/*
 * Covers reporting a SKU exception end to end. The SKU list for waybill G24060201 opens
 * ExptionProductAddActivity. The form refuses to save until a type is chosen, then saves the
 * chosen types, the description and two photos to the server. The test then checks that the SKU
 * list refreshes to show the exception, and that the order search menu now offers the exception
 * view.
 */
package com.melnelio.activity.exception;

import static com.melnelio.activity.basis.QrshExceptionActicityTest.text;
import static com.melnelio.activity.receipt.ReceiptWaybillSelectAddActivityTest.pickPhoto;
import static com.melnelio.activity.receipt.ReceiptWaybillSelectAddActivityTest.takePhoto;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.google.gson.JsonObject;
import com.melnelio.R;
import com.melnelio.TestServer;
import com.melnelio.activity.order.NewSearchOrderActivityTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import scmserver.ScmServer;

@RunWith(RobolectricTestRunner.class)
public class ExptionProductAddActivityTest {
    ScmServer server;

    @Before
    public void setUp() throws Exception {
        server = TestServer.reset();
        TestServer.login("md01");
    }

    @Test
    public void reportsTheSkusTypesDescriptionAndPhotoThenTheListShowsIt() throws Exception {
        // group_code is given directly, so the waybill lookup is skipped.
        ExptionSelectUpProductActivity skus = Robolectric.buildActivity(ExptionSelectUpProductActivity.class, new Intent()
                .putExtra("orderCode", "D24060201").putExtra("price_type", "2").putExtra("group_code", "G24060201")).setup().get();
        TestServer.await(() -> skus.listView.getAdapter() != null);
        skus.listView.getAdapter().getView(0, null, skus.listView).findViewById(R.id.exception_product_add_bt).performClick();
        Intent started = shadowOf(skus).getNextStartedActivity();
        assertEquals("D24060201", started.getStringExtra("orderCode"));
        ExptionProductAddActivity add = Robolectric.buildActivity(ExptionProductAddActivity.class, started).setup().get();
        assertEquals("维生素C片", add.skuNameText.getText().toString());
        // The add screen shows the received quantity in the same decimal form as the SKU list.
        assertEquals("实收:1箱0.0瓶", add.receiveQtyText.getText().toString());

        add.descriptionEdit.setText("少了两瓶");
        add.findViewById(R.id.saveBtn).performClick();
        // A description alone is not enough; the type check runs first and shows a toast.
        assertEquals("请选择异常类型！", ShadowToast.getTextOfLatestToast());
        // Type clicks toggle on and off. lx1 is clicked twice, on and then off, so only types 3
        // and 5 remain, stored as "3,5".
        for (int id : new int[]{R.id.lx1, R.id.lx3, R.id.lx1, R.id.lx5}) add.findViewById(id).performClick();
        add.findViewById(R.id.add1_iv).performClick();
        takePhoto(add);
        // A camera photo goes into slot 1 and a gallery photo into slot 2, and each filled slot
        // shows its delete button.
        assertEquals(View.VISIBLE, add.deleteButton1.getVisibility());
        add.findViewById(R.id.add2_iv).performClick();
        pickPhoto(add);
        assertEquals(View.VISIBLE, add.deleteButton2.getVisibility());
        add.findViewById(R.id.saveBtn).performClick();
        TestServer.await(add::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        JsonObject e = server.find("skuExceptions", "tplId", "T0201");
        assertEquals("3,5", e.get("error_status").getAsString());
        assertEquals("少了两瓶", e.get("remark").getAsString());
        // Both photos reach the server record.
        assertEquals(2, e.getAsJsonArray("imgList").size());

        // The list refreshes asynchronously after the add screen finishes, so the test waits for
        // the add button to disappear.
        TestServer.await(() -> skus.listView.getAdapter().getView(0, null, skus.listView).findViewById(R.id.exception_product_add_bt).getVisibility() == View.GONE);
        assertEquals("异常说明:少了两瓶", text(skus.listView.getAdapter().getView(0, null, skus.listView), R.id.miss_product_add_exception_tv));

        // The order search menu for position 4 now lists five actions, the exception view among
        // them.
        assertEquals("[查看详情, 查看物流, 查看异常, 上传回单, 确认收货]", NewSearchOrderActivityTest.menu(NewSearchOrderActivityTest.open(), 4).toString());
    }
}
