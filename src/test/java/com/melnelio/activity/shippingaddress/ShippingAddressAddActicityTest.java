/*
 * Tests the add-address screen. open() waits for the region data, fills in the contact fields and
 * opens the region picker. pick() answers one level of that picker at a time, province first and
 * then city. added() submits the form and returns the newest server row. The tests check the
 * stored province and city ids and the second receiver. They also check that an address manager
 * opened earlier reloads, and that a province with no child cities is stored as its own city.
 */
package com.melnelio.activity.shippingaddress;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.melnelio.TestServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import scmserver.ScmServer;

@RunWith(RobolectricTestRunner.class)
public class ShippingAddressAddActicityTest {
    ScmServer server;

    @Before
    public void setUp() throws Exception {
        server = TestServer.reset();
        TestServer.login("md01");
    }

    /**
     * This clicks an item in the most recent alert dialog. The first call after open() therefore
     * answers the province list, and the next call answers the city list that follows it.
     */
    static void pick(int item) {
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
    }

    /**
     * The fields are filled only after cityListJson has loaded. The last step opens the region
     * picker, so callers must follow with two pick calls.
     */
    ShippingAddressAddActicity open() throws Exception {
        ShippingAddressAddActicity a = Robolectric.buildActivity(ShippingAddressAddActicity.class).setup().get();
        TestServer.await(() -> a.cityListJson != null);
        a.contactNameEdit.setText("李四");
        a.contactPhoneEdit.setText("13900000001");
        a.detailEdit.setText("珞喻路1号");
        a.addressText.performClick();
        return a;
    }

    /**
     * The new row is taken as the last element, so this relies on inserts being appended to
     * "shopAddresses".
     */
    JsonObject added(ShippingAddressAddActicity a) throws Exception {
        a.addAddress.performClick();
        TestServer.await(a::isFinishing);
        JsonArray rows = server.db.getAsJsonArray("shopAddresses");
        return rows.get(rows.size() - 1).getAsJsonObject();
    }

    @Test
    public void addsAnAddressWithCityAndAnotherReceiverAndTheManagerReloads() throws Exception {
        // The manager is opened first so the test can later check that it reloads after the add.
        ShippingAddressActicity manager = Robolectric.buildActivity(ShippingAddressActicity.class).setup().get();
        TestServer.await(() -> manager.addressList != null);
        ShippingAddressAddActicity a = open();
        pick(0);
        // Province item 0 followed by city item 1 gives "湖北省 宜昌市", stored below as ids 18 and 201.
        pick(1);
        assertEquals("湖北省 宜昌市", a.addressText.getText().toString());
        a.tjShr.performClick();
        Intent asked = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(QtLianxirenRenameActicity.class.getName(), asked.getComponent().getClassName());
        // Code 201 plus the "renameEtVal" and "phoneEtVal" extras mimic what the receiver editor
        // returns.
        shadowOf(a).receiveResult(asked, 201, new Intent().putExtra("renameEtVal", "王五").putExtra("phoneEtVal", "13900000002"));

        JsonObject row = added(a);
        assertEquals("李四 13900000001 王五 18 201 珞喻路1号", row.get("contact_name").getAsString() + " " + row.get("contact_phone").getAsString()
                + " " + row.get("contact_name2").getAsString() + " " + row.get("province_id").getAsString() + " "
                + row.get("city_id").getAsString() + " " + row.get("contact_address").getAsString());
        // The count grows from the one seeded extra address to 2 once the manager reloads.
        TestServer.await(() -> manager.addressList.size() == 2);
    }

    @Test
    public void aProvinceWithoutCitiesIsItsOwnCity() throws Exception {
        JsonObject beijing = new JsonObject();
        beijing.addProperty("id", "1");
        // A "parentid" of "0" marks the row as a province. It has no child rows here, so it has no
        // cities of its own.
        beijing.addProperty("parentid", "0");
        beijing.addProperty("title", "北京市");
        server.db.getAsJsonArray("regions").add(beijing);
        ShippingAddressAddActicity a = open();
        // The appended Beijing row is the third province, so it is item 2. Its city list then
        // offers Beijing itself as item 0.
        pick(2);
        pick(0);
        // The label has a trailing space because the city part is empty.
        assertEquals("北京市 ", a.addressText.getText().toString());
        JsonObject row = added(a);
        // The stored city id equals the province id "1".
        assertEquals("1", row.get("city_id").getAsString());
    }
}
