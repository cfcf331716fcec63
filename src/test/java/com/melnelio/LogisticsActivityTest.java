/*
 * Tests the logistics screen of an order for md01. The first case is a signed batch, with its
 * freight, exception link and timeline detail. The second is an unsigned batch, whose receipt
 * photo is picked, uploaded and submitted through a popup. open waits for the asynchronously
 * loaded adapter. Rows come from calling the adapter's getView directly with no recycled view, so
 * each call inflates and binds a fresh row. The second test also makes the submit endpoint
 * unreachable once, to check the failure path before the successful one.
 */
package com.melnelio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.melnelio.activity.basis.QrshActicity;
import com.melnelio.activity.basis.QrshExceptionActicity;
import com.melnelio.activity.receipt.ReceiptWaybillSelectAddActivityTest;
import com.melnelio.widget.ItemLogisticsListView;

import org.json.JSONObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LogisticsActivityTest {
    @Before
    public void setUp() throws Exception {
        TestServer.reset();
        TestServer.login("md01");
    }

    /**
     * Waits on act.adapter, which stays null until the batches for the order code have loaded.
     */
    static LogisticsActivity open(String orderCode) throws Exception {
        LogisticsActivity act = Robolectric.buildActivity(LogisticsActivity.class, new Intent().putExtra("orderCode", orderCode)).setup().get();
        TestServer.await(() -> act.adapter != null);
        return act;
    }

    /**
     * Reads the displayed text of a TextView under any parent view, such as a row or a window's
     * decor view.
     */
    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    @Test
    public void signedBatchShowsFreightAndOpensItsExceptionsAndTimeline() throws Exception {
        TestServer.httpsOnly();
        LogisticsActivity act = open("D24060301");
        assertEquals("10.0", act.freightView.getText().toString());
        View row = act.adapter.getView(0, null, act.listView);
        assertEquals("运单号:WL24060301", text(row, R.id.id_logistics_no));
        assertEquals("已签收", text(row, R.id.id_status));
        assertEquals("查看异常", text(row, R.id.id_action));
        // On a signed batch the action button opens the exception list for the batch's group code,
        // not the confirm screen.
        row.findViewById(R.id.id_action).performClick();
        Intent exceptions = shadowOf(act).getNextStartedActivity();
        assertEquals(QrshExceptionActicity.class.getName(), exceptions.getComponent().getClassName());
        assertEquals("G24060301", exceptions.getStringExtra("groupCode"));

        row.findViewById(R.id.id_detail).performClick();
        // The detail screen is started from the intent the row queued, so its timeline can be
        // inspected directly.
        LogisticsDetailActivity detail = Robolectric.buildActivity(LogisticsDetailActivity.class, shadowOf(act).getNextStartedActivity()).setup().get();
        ListView steps = (ListView) detail.findViewById(R.id.order_list);
        assertEquals("物流单号:SF24060301", text(detail.getWindow().getDecorView(), R.id.address_tv));
        assertEquals("状态:已签收", text(detail.getWindow().getDecorView(), R.id.status_tv));
        // The timeline has two steps, and the first one shown is the store's signing.
        assertEquals(2, steps.getAdapter().getCount());
        assertEquals("门店已签收(签收)", text(steps.getAdapter().getView(0, null, steps), R.id.state_tv));

        ((ItemLogisticsListView) row).bindData(new JSONObject().put("batchState", "3"), "3"); // a batch without batchSkus
        assertEquals(0, ((ListView) row.findViewById(R.id.id_list)).getAdapter().getCount());
    }

    @Test
    public void receiptPhotoFromTheGalleryIsUploadedSubmittedAndShownOnTheRow() throws Exception {
        TestServer.reset().find("products", "skuCode", "SKU002").addProperty("equation_factor", "50.0"); // a factor in decimal form
        TestServer.login("md01");
        LogisticsActivity act = open("D24060201");
        View row = act.adapter.getView(0, null, act.listView);
        ListView skus = (ListView) row.findViewById(R.id.id_list);
        // Even with the factor stored in decimal form as 50.0, the goods row shows a plain
        // quantity of one box.
        assertEquals("发货数量:1箱", text(skus.getAdapter().getView(0, null, skus), R.id.id_total));
        assertEquals("确认收货", text(row, R.id.id_action));
        // An unsigned batch offers receipt confirmation, which opens the confirm screen with the
        // batch's group code.
        row.findViewById(R.id.id_action).performClick();
        Intent confirm = shadowOf(act).getNextStartedActivity();
        assertEquals(QrshActicity.class.getName(), confirm.getComponent().getClassName());
        assertEquals("G24060201", confirm.getStringExtra("groupCode"));

        row.findViewById(R.id.id_logistics_image11).performClick();
        // The photo popup is reached through the application's shadow, because it is not an
        // activity.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View window = popup.getContentView();
        window.findViewById(R.id.recycler_photo1).performClick();
        ReceiptWaybillSelectAddActivityTest.pickPhoto(act);
        // The delete badge becomes visible only once the picked photo has been uploaded.
        TestServer.await(() -> window.findViewById(R.id.photo_delete1).getVisibility() == View.VISIBLE);
        // Blocks only the submit call, so the upload already done is kept and the first submit
        // reports the connection failure.
        TestServer.unreachable.add("submitReceipts.do");
        window.findViewById(R.id.logistics_receipts_bottom_button).performClick();
        TestServer.toast("连接服务器失败");
        // The loading indicator must be ended after the failure before the retry.
        TestServer.loadingEnds();
        TestServer.unreachable.clear();
        window.findViewById(R.id.logistics_receipts_bottom_button).performClick();
        // After success, the batch's stored image list begins with a count and the uploaded path,
        // as in 1,/upload/... .
        TestServer.await(() -> act.batchNos.optJSONObject(0).optString("orderSepImgs").startsWith("1,/upload/"));
        assertTrue(!popup.isShowing());
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());

        // A freshly bound row reflects the new data: the title changes, and tapping the image
        // opens a viewer whose url extra is the server address followed by the stored /upload/
        // path.
        row = act.adapter.getView(0, null, act.listView);
        assertEquals("回执单照片", text(row, R.id.id_logistics_title));
        row.findViewById(R.id.id_logistics_image11).performClick();
        assertTrue(shadowOf(act).getNextStartedActivity().getStringExtra("url").startsWith("http://scm.example/scm/upload/"));
    }
}
