/*
 * Tests editing an extra address end to end: manager, then read screen, then editor. The editor is
 * prefilled with the stored region. Renaming the receiver and deleting the second receiver saves
 * the row with its province and city unchanged, and both the editor and the read screen close.
 */
package com.melnelio.activity.shippingaddress;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;

import com.google.gson.JsonObject;
import com.melnelio.TestServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import scmserver.ScmServer;

@RunWith(RobolectricTestRunner.class)
public class ShippingAddressUpdateActicityTest {
    ScmServer server;

    @Before
    public void setUp() throws Exception {
        server = TestServer.reset();
        TestServer.login("md01");
    }

    @Test
    public void savesAnEditedAddressKeepingItsCityAndClosesTheReadScreen() throws Exception {
        ShippingAddressActicity manager = Robolectric.buildActivity(ShippingAddressActicity.class).setup().get();
        TestServer.await(() -> manager.addressList != null);
        ((ViewGroup) manager.listView.getAdapter().getView(1, null, manager.listView)).getChildAt(0).performClick();
        ShippingAddressReadActicity read = Robolectric.buildActivity(ShippingAddressReadActicity.class,
                shadowOf(manager).getNextStartedActivity()).setup().get();
        // The update button starts the editor with the read screen's address.
        read.update.performClick();
        Intent edit = shadowOf(read).getNextStartedActivity();
        ShippingAddressUpdateActicity a = Robolectric.buildActivity(ShippingAddressUpdateActicity.class, edit).setup().get();
        // The region text is only filled once cityListJson has loaded.
        TestServer.await(() -> a.cityListJson != null);
        assertEquals("湖北省 武汉市", a.addressEt.getText().toString());
        a.nameEt.setText("钱经理");
        // This clears the second receiver, so "contact_name2" is stored empty.
        a.qt_name_img1_del.performClick();
        a.addAddress.performClick();
        // The read screen is awaited because it closes after the editor's save, so editing cannot
        // return to stale details.
        TestServer.await(read::isFinishing);
        assertEquals(true, a.isFinishing());
        JsonObject row = server.db.getAsJsonArray("shopAddresses").get(0).getAsJsonObject();
        // The double space comes from the empty second receiver; 18 and 200 are the kept province
        // and city ids.
        assertEquals("钱经理  18 200", row.get("contact_name").getAsString() + " " + row.get("contact_name2").getAsString()
                + " " + row.get("province_id").getAsString() + " " + row.get("city_id").getAsString());
    }
}
