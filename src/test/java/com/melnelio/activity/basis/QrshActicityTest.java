/*
 * Tests for the receipt confirmation screen QrshActicity on order D24060201 and its waybill
 * G24060201, which shows a single SKU row. The tests cover a full confirmation, a refused
 * over-quantity entry, reporting an exception through the popup, deleting an existing exception by
 * unticking its box, and a failed list load. confirmDialog presses the positive button of
 * whichever AlertDialog opened last, so it serves both the quantity input and the submit
 * confirmation. waybill reads the server record again on each call, so assertions see the state
 * after the request.
 */
package com.melnelio.activity.basis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.melnelio.R;
import com.melnelio.TestServer;
import com.melnelio.activity.receipt.ReceiptWaybillSelectAddActivityTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import scmserver.ScmServer;

@RunWith(RobolectricTestRunner.class)
public class QrshActicityTest {
    ScmServer server;

    @Before
    public void setUp() throws Exception {
        server = TestServer.reset();
        TestServer.login("md01");
        // Because the factor is given as 50.0, the screen must parse a decimal factor. The row
        // then shows the sent quantity as 1 case and 0 loose units.
        server.find("products", "skuCode", "SKU002").addProperty("equation_factor", "50.0"); // a factor in decimal form
    }

    QrshActicity open() throws Exception {
        QrshActicity act = Robolectric.buildActivity(QrshActicity.class,
                new Intent().putExtra("orderCode", "D24060201").putExtra("groupCode", "G24060201")).setup().get();
        // The list loads asynchronously, so the wait ends once its single row is laid out.
        TestServer.await(() -> act.qrshRecyclerView.getChildCount() == 1);
        return act;
    }

    static void confirmDialog() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    JsonObject waybill() {
        return server.find("waybills", "group_code", "G24060201");
    }

    @Test
    public void confirmingSignsTheWaybillWithTheReceivedQuantities() throws Exception {
        QrshActicity act = open();
        View row = act.qrshRecyclerView.getChildAt(0);
        assertEquals("维生素C片", QrshExceptionActicityTest.text(row, R.id.sp_name_tv));
        assertEquals("实发:1箱0瓶", QrshExceptionActicityTest.text(row, R.id.daishou_num_tv));
        act.submitTextView.performClick();
        confirmDialog();
        TestServer.await(act::isFinishing);
        assertEquals("确认收货成功!", ShadowToast.getTextOfLatestToast());
        // After confirming, both the waybill batchState and the order handleStatus become 3.
        assertEquals("3", waybill().get("batchState").getAsString());
        // The received quantity is counted in loose units: 1 case × 50 + 0 = 50.
        assertEquals("50", waybill().getAsJsonArray("skus").get(0).getAsJsonObject().get("recivedQty").getAsString());
        assertEquals("3", server.find("orders", "orderCode", "D24060201").get("handleStatus").getAsString());
    }

    @Test
    public void receivedQuantityOverWhatWasSentIsRefused() throws Exception {
        QrshActicity act = open();
        act.qrshRecyclerView.getChildAt(0).findViewById(R.id.dai_num).performClick();
        AlertDialog input = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.error_assist_number)).setText("2");
        confirmDialog();
        act.submitTextView.performClick();
        confirmDialog();
        TestServer.await(() -> "提交失败!".equals(ShadowToast.getTextOfLatestToast()));
        // The refused submit leaves the waybill at batchState 2.
        assertEquals("2", waybill().get("batchState").getAsString());
    }

    @Test
    public void tickedSkuGetsAnExceptionWithTypesNoteAndPhoto() throws Exception {
        QrshActicity act = open();
        // Ticking a SKU's checkbox opens the exception popup for that SKU.
        act.qrshRecyclerView.getChildAt(0).findViewById(R.id.checkbox_Button1).performClick();
        View popup = act.exceptionPopupWindow.getContentView();
        act.exceptionPopupWindow.photoView.findViewById(R.id.photo_addition).performClick();
        ReceiptWaybillSelectAddActivityTest.pickPhoto(act);
        // The picked photo is added asynchronously, so the test waits for imageList before
        // submitting.
        TestServer.await(() -> act.imageList.size() == 1);
        popup.findViewById(R.id.type1).performClick();
        // Types 1 and 3 are both selected, and they are stored as the joined string "1,3".
        popup.findViewById(R.id.type3).performClick();
        ((EditText) popup.findViewById(R.id.et_inst)).setText("少了一瓶");
        // The first submit goes to an unreachable endpoint. It must show the connection toast and
        // end the loading state before the endpoint is cleared and the submit is repeated.
        TestServer.unreachable.add("saveException.do");
        popup.findViewById(R.id.btn_submit).performClick();
        TestServer.toast("连接服务器失败");
        TestServer.loadingEnds();
        TestServer.unreachable.clear();
        popup.findViewById(R.id.btn_submit).performClick();
        TestServer.await(() -> server.find("skuExceptions", "tplId", "T0201") != null);
        JsonObject e = server.find("skuExceptions", "tplId", "T0201");
        assertEquals("1,3", e.get("error_status").getAsString());
        assertEquals("少了一瓶", e.get("remark").getAsString());
        assertEquals(1, e.getAsJsonArray("imgList").size());
        TestServer.await(() -> !act.exceptionPopupWindow.isShowing());
        assertEquals("保存异常成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void untickingAReportedSkuDeletesItsException() throws Exception {
        // A seeded exception for T0201 makes the row's checkbox load already ticked.
        server.db.getAsJsonArray("skuExceptions").add(JsonParser.parseString("{\"tplId\":\"T0201\",\"error_status\":\"2\"}"));
        QrshActicity act = open();
        CheckBox box = (CheckBox) act.qrshRecyclerView.getChildAt(0).findViewById(R.id.checkbox_Button1);
        assertTrue(box.isChecked());
        box.performClick();
        // Unticking asks for confirmation; the exception is deleted only after it is accepted.
        confirmDialog();
        TestServer.await(() -> server.find("skuExceptions", "tplId", "T0201") == null);
        // The child view is fetched again because the row is rebound once the list refreshes, and
        // the old view would not show the new state.
        TestServer.await(() -> !((CheckBox) act.qrshRecyclerView.getChildAt(0).findViewById(R.id.checkbox_Button1)).isChecked());
    }

    @Test
    public void unreachableServerEndsTheLoading() throws Exception {
        // With the list endpoint unreachable, the screen must still show the failure toast and end
        // its loading state.
        TestServer.unreachable.add("getQrshList.do");
        Robolectric.buildActivity(QrshActicity.class, new Intent().putExtra("orderCode", "D24060201").putExtra("groupCode", "G24060201")).setup();
        TestServer.toast("连接服务器失败");
        TestServer.loadingEnds();
    }
}
