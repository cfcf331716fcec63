/*
 * Tests the default-shop editor, reached through the manager header and the read screen. It waits
 * for the region picker data, checks the prefilled contact, and moves the shop to a new province
 * and city with a new street. It then checks the stored shop and that the manager header shows the
 * new address.
 */
package com.melnelio.activity.shippingaddress;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import com.google.gson.JsonObject;
import com.melnelio.TestServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import scmserver.ScmServer;

@RunWith(RobolectricTestRunner.class)
public class ShippingAddressUpdateDefaultActicityTest {
    ScmServer server;

    @Before
    public void setUp() throws Exception {
        server = TestServer.reset();
        TestServer.login("md01");
    }

    @Test
    public void movesTheDefaultShopToAnotherCity() throws Exception {
        ShippingAddressActicity manager = Robolectric.buildActivity(ShippingAddressActicity.class).setup().get();
        TestServer.await(() -> manager.addressList != null);
        manager.listView.getAdapter().getView(0, null, manager.listView).performClick();
        ShippingAddressReadActicity read = Robolectric.buildActivity(ShippingAddressReadActicity.class,
                shadowOf(manager).getNextStartedActivity()).setup().get();
        read.update.performClick();
        ShippingAddressUpdateDefaultActicity a = Robolectric.buildActivity(ShippingAddressUpdateDefaultActicity.class,
                shadowOf(read).getNextStartedActivity()).setup().get();
        // Region choices are only possible once pickerData has loaded.
        TestServer.await(() -> a.pickerData != null);
        assertEquals("赵店长", a.nameEt.getText().toString());
        a.addressEt.performClick();
        // The add-address test's pick helper is reused: province item 1, then city item 0, giving
        // "湖南省 长沙市".
        ShippingAddressAddActicityTest.pick(1);
        ShippingAddressAddActicityTest.pick(0);
        assertEquals("湖南省 长沙市", a.addressEt.getText().toString());
        a.detailEt.setText("五一大道2号");
        a.addAddressBt.performClick();
        TestServer.await(read::isFinishing);
        JsonObject shop = server.find("shops", "id", "S01");
        // The shop row stores ids, 19 for the province and 210 for the city, and not the names
        // shown in the label.
        assertEquals("19 210 五一大道2号", shop.get("province").getAsString() + " " + shop.get("city").getAsString() + " "
                + shop.get("address").getAsString());
        // The manager refreshes its header only asynchronously, so the test polls for the joined
        // new address.
        TestServer.await(() -> manager.addressText.getText().toString().equals("(默认)湖南省长沙市五一大道2号"));
    }
}
