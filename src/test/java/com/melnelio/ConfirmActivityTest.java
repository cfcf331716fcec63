/*
 * Robolectric tests of ConfirmActivity against an in-process ScmServer that TestServer resets and
 * logs in as md01 before each test. Each test adds lines to the local cart table, opens the
 * activity and waits for the default address. It then drives the submit button, the merge dialog
 * or the address header, and checks the server's orders array, the cart and the started activity.
 * The order count taken in setUp is the baseline for the merge checks.
 */
package com.melnelio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.google.gson.JsonObject;
import com.melnelio.activity.shippingaddress.ShippingAddressSubmitActicity;
import com.melnelio.db.DatabaseHelper;
import com.melnelio.http.HttpBase;
import com.melnelio.model.Product;
import com.melnelio.model.ShopAddress;
import com.melnelio.widget.ConfirmOrderDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import scmserver.ScmServer;

@RunWith(RobolectricTestRunner.class)
public class ConfirmActivityTest {
    ScmServer server;
    /**
     * This holds the number of orders in the server data before the test acts.
     */
    int seeded;

    @Before
    public void setUp() throws Exception {
        server = TestServer.reset();
        TestServer.login("md01");
        seeded = server.db.getAsJsonArray("orders").size();
        // The local cart is emptied so each test sees only the lines it adds.
        DatabaseHelper.getInstance(RuntimeEnvironment.getApplication()).getProductDao().deleteBuilder().delete();
    }

    JsonObject lastOrder() {
        // The newest order is the last element of the array.
        return server.db.getAsJsonArray("orders").get(server.db.getAsJsonArray("orders").size() - 1).getAsJsonObject();
    }

    /** Puts a line into the logged-in account's cart. */
    static void cart(String skuCode, String num, String price, String wm) throws Exception {
        Product p = new Product();
        // The line is saved under the account the app is logged in as, so the activity's cart for
        // that account includes it.
        p.setAccount(HttpBase.getAccount(RuntimeEnvironment.getApplication()));
        p.setName(skuCode);
        p.setSkuCode(skuCode);
        p.setNum(num);
        // Factor 1 keeps the totals plain, e.g. num 2 at price 25 gives 50.00.
        p.setEquation_factor("1");
        p.setUom_default("盒");
        p.currPrice = price;
        p.wm_code = wm;
        DatabaseHelper.getInstance(RuntimeEnvironment.getApplication()).getProductDao().create(p);
    }

    static ConfirmActivity open() throws Exception {
        ConfirmActivity a = Robolectric.buildActivity(ConfirmActivity.class).setup().get();
        // setup runs the full lifecycle, and a non-null receiveAddress shows the address reply has
        // arrived.
        TestServer.await(() -> a.receiveAddress != null);
        return a;
    }

    long cartSize() throws Exception {
        return DatabaseHelper.getInstance(RuntimeEnvironment.getApplication()).getProductDao().countOf();
    }

    ConfirmOrderDialog submitForMerge(ConfirmActivity a) throws Exception {
        a.submitButton.performClick();
        // Waits for the merge dialog, then checks that its message offers three orders.
        TestServer.await(() -> ShadowDialog.getLatestDialog() instanceof ConfirmOrderDialog);
        ConfirmOrderDialog d = (ConfirmOrderDialog) ShadowDialog.getLatestDialog();
        assertEquals("该门店共有【3笔订单】可以合并，合并后将生成合并订单，方便后续统一发货和签收，请确认是否需要合并:", d.totalView.getText().toString());
        // The cart is already empty while the merge question is still open.
        assertEquals(0, cartSize());
        return d;
    }

    void assertSubmitted(ConfirmActivity a) throws Exception {
        // Submission ends with the activity finishing and OrderSubmitAcitivity started next.
        TestServer.await(a::isFinishing);
        assertEquals(OrderSubmitAcitivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void showsTheCartAndDefaultAddressAndSubmitsAnOrderPerWarehouse() throws Exception {
        // One line of 2 at 25 in warehouse W02 gives one order totalling 50.00.
        cart("SKU003", "2", "25", "W02");
        ConfirmActivity a = open();
        assertEquals("1", a.orderCountText.getText().toString());
        assertEquals("￥50.00", a.totalPriceText.getText().toString());
        assertEquals("赵店长 13800000004 (默认)湖北省武汉市光谷大道1号", a.singleContactNameView.getText() + " "
                + a.singleContactPhoneView.getText() + " " + a.addressView.getText());
        a.noteEdit.setText("下午送");
        a.submitButton.performClick();
        assertSubmitted(a);
        assertEquals(0, cartSize());
        JsonObject order = lastOrder();
        // The stored order carries W02, status 9, total 50.00, quantity 2, the default receiver
        // and address, and the typed note.
        assertEquals("W02 9 50.00 2 赵店长 光谷大道1号 下午送", order.get("wm_code").getAsString() + " " + order.get("handleStatus").getAsString()
                + " " + order.get("sumAmount").getAsString() + " " + order.get("sumQty").getAsString() + " " + order.get("receiveName").getAsString()
                + " " + order.get("receiveAddress").getAsString() + " " + order.get("note").getAsString());
    }

    @Test
    public void mergesTheShopsWaitingOrdersWhenTheUserAgrees() throws Exception {
        // For this cart the server offers to merge three orders.
        cart("SKU001", "2", "18.5", "W01");
        ConfirmActivity a = open();
        submitForMerge(a).findViewById(R.id.bt_confirm).performClick();
        assertSubmitted(a);
        assertEquals("合并订单成功！", ShadowToast.getTextOfLatestToast());
        // Agreeing gives seeded + 1 new order − 3 merged + 1 merged order = seeded − 1. The merged
        // order has status 9, total 631.00 and four SKUs.
        assertEquals(seeded - 1, server.db.getAsJsonArray("orders").size());
        JsonObject merged = lastOrder();
        assertEquals("9 631.00 4", merged.get("handleStatus").getAsString() + " " + merged.get("sumAmount").getAsString() + " "
                + merged.getAsJsonArray("skus").size());
    }

    @Test
    public void keepsTheOrdersApartWhenTheUserDeclines() throws Exception {
        cart("SKU001", "2", "18.5", "W01");
        ConfirmActivity a = open();
        submitForMerge(a).findViewById(R.id.bt_cancel).performClick();
        assertSubmitted(a);
        // Declining keeps the new order separate, so the count is one above seeded.
        assertEquals(seeded + 1, server.db.getAsJsonArray("orders").size());
    }

    @Test
    public void anEmptyCartIsRefused() throws Exception {
        ConfirmActivity a = open();
        assertEquals("0", a.orderCountText.getText().toString());
        a.submitButton.performClick();
        // With no cart lines, submit only shows the toast and the activity stays open.
        TestServer.await(() -> "请先选择商品".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(a.isFinishing());
    }

    @Test
    public void theHeaderPicksAnotherAddressOnlyWhenTheAddressIsEditable() throws Exception {
        ConfirmActivity a = open();
        // Row 0 of the list adapter is the address header, built here directly and clicked.
        View header = a.listView.getAdapter().getView(0, null, a.listView);
        header.performClick();
        Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(ShippingAddressSubmitActicity.class.getName(), pick.getComponent().getClassName());
        // The pick is started with position -1; the result below comes back with position 0 and
        // result code 202.
        assertEquals(-1, pick.getIntExtra("position", 0));
        ShopAddress address = new ShopAddress();
        address.contact_name = "钱店员";
        address.contact_name2 = "孙仓管";
        address.contact_address = "关山大道18号";
        address.province = "湖北省";
        address.province_id = "18";
        address.city = "武汉市";
        address.city_id = "200";
        // An address with two contact names switches the header to the layout that shows both
        // names.
        shadowOf(a).receiveResult(pick, 202, new Intent().putExtra("ADDRESS", address).putExtra("position", 0));
        assertEquals("钱店员 孙仓管 湖北省武汉市关山大道18号", a.contactName1View.getText() + " " + a.contactName2View.getText() + " "
                + a.addressView.getText());
        assertEquals(View.VISIBLE, a.multiContactLayout.getVisibility());

        // With addressEditMode set to "1", a newly opened activity's header click starts nothing
        // and the next view is hidden.
        HttpBase.addressEditMode = "1";
        a = open();
        a.listView.getAdapter().getView(0, null, a.listView).performClick();
        assertEquals(null, shadowOf(a).getNextStartedActivityForResult());
        assertEquals(View.GONE, a.findViewById(R.id.next).getVisibility());
    }
}
