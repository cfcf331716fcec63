/*
 * Tests the read-only address screen, reached from the manager's list. The manager is built in
 * setUp, and read() clicks either its header or one of its rows. Deleting an extra address asks
 * for confirmation, then removes the server row and empties the manager's list. The default shop
 * hides its delete button and opens the default-shop editor instead.
 */
package com.melnelio.activity.shippingaddress;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;

import com.melnelio.TestServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import scmserver.ScmServer;

@RunWith(RobolectricTestRunner.class)
public class ShippingAddressReadActicityTest {
    ScmServer server;
    /**
     * The manager is kept so read() can click its list and so the tests can check that it reloads
     * after changes.
     */
    ShippingAddressActicity manager;

    @Before
    public void setUp() throws Exception {
        server = TestServer.reset();
        TestServer.login("md01");
        manager = Robolectric.buildActivity(ShippingAddressActicity.class).setup().get();
        // read() needs the list filled, so setUp waits for addressList before any test runs.
        TestServer.await(() -> manager.addressList != null);
    }

    /** The manager's tap on its header (-1) or on an address row opens the Read screen. */
    ShippingAddressReadActicity read(int row) {
        (row < 0 ? manager.listView.getAdapter().getView(0, null, manager.listView)
                : ((ViewGroup) manager.listView.getAdapter().getView(row + 1, null, manager.listView)).getChildAt(0)).performClick();
        // The intent the manager started is reused to build the read screen, which carries over
        // its extras.
        Intent intent = shadowOf(manager).getNextStartedActivity();
        return Robolectric.buildActivity(ShippingAddressReadActicity.class, intent).setup().get();
    }

    @Test
    public void deletesAnAddressAfterConfirming() throws Exception {
        ShippingAddressReadActicity a = read(0);
        // Each label is padded with full-width spaces before the value, and the assertions include
        // that padding.
        assertEquals("收货人　　　　钱店员", a.nameEt.getText().toString());
        // The second receiver's name is shown in its own field with the same padding.
        assertEquals("收货人　　　　孙仓管", a.mrshrNameEt1.getText().toString());
        a.delAddress.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The screen finishes only after the delete call returns, so the table check below comes
        // after the server change.
        TestServer.await(a::isFinishing);
        assertEquals(0, server.db.getAsJsonArray("shopAddresses").size());
        TestServer.await(() -> manager.addressList.isEmpty());
    }

    @Test
    public void theDefaultShopCannotBeDeletedAndIsEditedAsTheShop() {
        // -1 selects the header, which is the default shop.
        ShippingAddressReadActicity a = read(-1);
        assertEquals("所在地区　　　湖北省 武汉市", a.addressEt.getText().toString());
        // GONE, not merely disabled, is the rule for the default shop.
        assertEquals(View.GONE, a.delAddress.getVisibility());
        a.update.performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(ShippingAddressUpdateDefaultActicity.class.getName(), next.getComponent().getClassName());
        // The shop is passed as its toString text, so the editor gets the same JSON the manager
        // holds.
        assertEquals(manager.shop.toString(), next.getStringExtra("shop"));
    }
}
