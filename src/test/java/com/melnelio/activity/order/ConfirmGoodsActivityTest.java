/*
 * Exercises the receipt confirmation screen for order D24060201. It lists the waybill's goods,
 * lets the received quantity be changed through a dialog, and on confirm marks the waybill and the
 * order as received on the server. The second test checks that a reused row updates the spec
 * view's visibility for the line it is bound to. Both tests reset the server and sign in
 * themselves, then wait for the recycler adapter before reading any rows.
 */
package com.melnelio.activity.order;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.melnelio.R;
import com.melnelio.TestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import scmserver.ScmServer;

@RunWith(RobolectricTestRunner.class)
public class ConfirmGoodsActivityTest {

    @Test
    public void receivedQuantityIsEnteredAndTheWaybillIsSigned() throws Exception {
        ScmServer server = TestServer.reset();
        TestServer.login("md01");
        ConfirmGoodsActivity activity = Robolectric.buildActivity(ConfirmGoodsActivity.class,
                new Intent().putExtra("count", "1").putExtra("orderCode", "D24060201").putExtra("price_type", "2")).setup().get();
        RecyclerView list = activity.recyclerView;
        TestServer.await(() -> list.getAdapter() != null);
        assertEquals("运单编号:G24060201", activity.orderCodeView.getText().toString());
        // A RecyclerView creates no child views until it is measured and laid out, so the test
        // sizes it by hand to 480 by 1600 before reading row 0.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 1600);
        View row = list.getChildAt(0);
        assertEquals("维生素C片", ((TextView) row.findViewById(R.id.sp_name_tv)).getText().toString());
        // The quantity field starts at the sent quantity of 50.
        assertEquals("50", ((TextView) row.findViewById(R.id.jian)).getText().toString());

        // Tapping the quantity opens a dialog with two inputs; 0 in the assist field and 40 in the
        // major field must give a received quantity of 40.0.
        row.findViewById(R.id.jian).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.error_assist_number)).setText("0");
        ((TextView) dialog.findViewById(R.id.error_major_number)).setText("40");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs the posted update, and a second layout rebinds row 0 so it shows the new
        // value.
        shadowOf(Looper.getMainLooper()).idle();
        list.layout(0, 0, 480, 1600);
        assertEquals("40.0", ((TextView) list.getChildAt(0).findViewById(R.id.jian)).getText().toString());

        // Confirming opens a second dialog; accepting it sends the request, and the screen
        // finishes only after that request succeeds.
        activity.confirmButton.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestServer.await(activity::isFinishing);
        assertEquals("确认收货成功!", ShadowToast.getTextOfLatestToast());
        // The server must now hold batchState 3 on the waybill, 40.0 as the first sku's
        // recivedQty, and handleStatus 3 on the order.
        JsonObject waybill = server.find("waybills", "group_code", "G24060201");
        assertEquals("3", waybill.get("batchState").getAsString());
        assertEquals("40.0", waybill.getAsJsonArray("skus").get(0).getAsJsonObject().get("recivedQty").getAsString());
        assertEquals("3", server.find("orders", "orderCode", "D24060201").get("handleStatus").getAsString());
    }

    @Test
    public void aRecycledRowShowsTheSpecOfItsNewLine() throws Exception {
        ScmServer server = TestServer.reset();
        TestServer.login("md01");
        // Clearing SKU003's styleno and adding it as a second waybill line gives one line with an
        // empty spec and one line with a spec.
        server.find("products", "skuCode", "SKU003").addProperty("styleno", "");
        server.find("waybills", "group_code", "G24060201").getAsJsonArray("skus")
                .add(JsonParser.parseString("{'tplId':'T0202','skuCode':'SKU003','sendQty':'5'}"));
        ConfirmGoodsActivity activity = Robolectric.buildActivity(ConfirmGoodsActivity.class,
                new Intent().putExtra("count", "1").putExtra("orderCode", "D24060201").putExtra("price_type", "2")).setup().get();
        TestServer.await(() -> activity.recyclerView.getAdapter() != null);
        @SuppressWarnings("unchecked")
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = activity.recyclerView.getAdapter();
        // One holder is bound to position 1 and then to position 0, as recycling would do. The
        // spec view must be hidden for the empty spec and shown again for the other line.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(activity.recyclerView, adapter.getItemViewType(1));
        adapter.bindViewHolder(holder, 1);
        assertEquals(View.GONE, holder.itemView.findViewById(R.id.sp_guig_tv).getVisibility());
        adapter.bindViewHolder(holder, 0);
        assertEquals(View.VISIBLE, holder.itemView.findViewById(R.id.sp_guig_tv).getVisibility());
    }
}
