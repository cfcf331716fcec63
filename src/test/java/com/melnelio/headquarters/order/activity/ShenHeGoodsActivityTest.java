/*
 * Drives the order review screen for one order as the "zb01" login against a reset test server. A
 * line's price, quantity and gift quantity are edited through dialogs, and the shown total is
 * checked after each edit. Submitting must store the edited figures on the server and finish the
 * activity. setUp opens the screen and waits for the list's adapter, so every test starts with
 * rows loaded; cell() and click() build a fresh row from that adapter, and answer() fills and
 * confirms whichever dialog opened last.
 */
package com.melnelio.headquarters.order.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.melnelio.R;
import com.melnelio.TestServer;
import com.melnelio.http.HttpBase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import scmserver.ScmServer;

@RunWith(RobolectricTestRunner.class)
public class ShenHeGoodsActivityTest {
    ScmServer server;
    ShenHeGoodsActivity activity;

    @Before
    public void setUp() throws Exception {
        server = TestServer.reset();
        TestServer.login("zb01");
        activity = Robolectric.buildActivity(ShenHeGoodsActivity.class, new Intent().putExtra("orderCode", "D24060701")).setup().get();
        TestServer.await(() -> activity.listView.getAdapter() != null);
    }

    /**
     * Builds the row with a null convertView each time, so the returned TextView shows the
     * adapter's current data rather than a view the list already holds.
     */
    TextView cell(int row, int id) {
        return (TextView) activity.listView.getAdapter().getView(row, null, activity.listView).findViewById(id);
    }

    void click(int row, int id) {
        cell(row, id).performClick();
    }

    /** Fills the open ErrorDialog's inputs (in the order given by ids) and confirms. */
    static void answer(int[] ids, String... values) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Pairs ids[i] with values[i]; passing fewer values than ids throws
        // ArrayIndexOutOfBoundsException.
        for (int i = 0; i < ids.length; i++) ((EditText) dialog.findViewById(ids[i])).setText(values[i]);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the work the positive button posted to the main looper, so the total is updated
        // before the caller reads it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    String total() {
        return activity.totalPriceTv.getText().toString();
    }

    @Test
    public void editedPricesAndQuantitiesRecomputeTheTotalAndAreSubmitted() throws Exception {
        assertEquals("￥1274.00", total());
        assertEquals("2", cell(0, R.id.jian).getText().toString());
        // Row 0 holds 40 units (see the detail line checked at the end), so the rise from 1274 to
        // 1314 means its unit price went up by 40 / 40 = 1, to 18.
        click(0, R.id.price);
        answer(new int[]{R.id.qr_price}, "18");
        assertEquals("￥1314.00", total());
        click(1, R.id.dai_num);
        answer(new int[]{R.id.error_assist_number, R.id.error_major_number}, "2", "0");
        assertEquals("￥1710.00", total());
        // A gift quantity change leaves the total at 1710, as the stored sumAmount confirms.
        click(0, R.id.gift_dai_num);
        answer(new int[]{R.id.error_assist_number, R.id.error_major_number}, "0", "3");
        assertEquals("3", cell(0, R.id.gift_dai_num).getText().toString());

        activity.findViewById(R.id.btn_submit).performClick();
        TestServer.await(activity::isFinishing);
        assertEquals("审核成功", ShadowToast.getTextOfLatestToast());
        JsonObject order = server.find("orders", "orderCode", "D24060701");
        assertEquals("1", order.get("handleStatus").getAsString());
        assertEquals("1710.00", order.get("sumAmount").getAsString());
        JsonObject line = order.getAsJsonArray("skus").get(0).getAsJsonObject();
        assertEquals(18, line.get("price").getAsDouble(), 0);
        assertEquals(3, line.getAsJsonArray("gifts").get(0).getAsJsonObject().get("qty").getAsDouble(), 0);
        assertEquals(100, order.getAsJsonArray("skus").get(1).getAsJsonObject().get("qty").getAsDouble(), 0);

        // Reopens the order through the detail test's helpers to check that the saved price is the
        // one the detail page now lists.
        LinearLayout lines = (LinearLayout) SalesmanOrderDetailsFragmentActicityTest.page(SalesmanOrderDetailsFragmentActicityTest.open("D24060701", null), 0)
                .getView().findViewById(R.id.sku_layout);
        TestServer.await(() -> lines.getChildCount() == 2);
        assertEquals("40盒 × ￥18.0", ((TextView) lines.getChildAt(0).findViewById(R.id.order_id_tv)).getText().toString());
    }

    @Test
    public void lockedPriceOpensNoDialog() {
        HttpBase.priceLocked = "1";
        click(0, R.id.price);
        // Also passes when no dialog was opened at all, since null is not an instance of
        // AlertDialog.
        assertFalse(ShadowDialog.getLatestDialog() instanceof AlertDialog);
    }
}
