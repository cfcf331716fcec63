/*
 * Tests the address chooser used when submitting. The "position" extra marks which address is
 * currently ticked. Tapping an address row returns it with result code 202. Tapping the header
 * returns position -1 with the shop JSON, and the manage link opens the address manager.
 */
package com.melnelio.activity.shippingaddress;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.melnelio.R;
import com.melnelio.TestServer;
import com.melnelio.model.ShopAddress;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ShippingAddressSubmitActicityTest {

    @Before
    public void setUp() throws Exception {
        TestServer.reset();
        TestServer.login("md01");
    }

    /**
     * Each call builds a new chooser, because a tap finishes the one before it.
     */
    ShippingAddressSubmitActicity open(int position) throws Exception {
        ShippingAddressSubmitActicity a = Robolectric.buildActivity(ShippingAddressSubmitActicity.class,
                new Intent().putExtra("position", position)).setup().get();
        TestServer.await(() -> a.listView.getAdapter() != null);
        return a;
    }

    @Test
    public void ticksTheCurrentAddressAndReturnsTheChosenOne() throws Exception {
        // Position 0 refers to the first extra address, which sits in adapter row 1 behind the
        // header.
        ShippingAddressSubmitActicity a = open(0);
        View header = a.listView.getAdapter().getView(0, null, a.listView), row = a.listView.getAdapter().getView(1, null, a.listView);
        // Only the row matching the passed position shows the tick, so the header's tick stays
        // hidden.
        assertEquals(View.GONE, header.findViewById(R.id.checked_icon).getVisibility());
        assertEquals(View.VISIBLE, row.findViewById(R.id.checked_icon).getVisibility());
        row.performClick();
        assertEquals(202, shadowOf(a).getResultCode());
        // The address is returned as a serialized ShopAddress under "ADDRESS", and its id here is
        // "AD0".
        assertEquals("AD0", ((ShopAddress) shadowOf(a).getResultIntent().getSerializableExtra("ADDRESS")).id);

        a = open(0);
        a.listView.getAdapter().getView(0, null, a.listView).performClick();
        // -1 in "position" marks the header choice; the default read value of 0 would not match.
        assertEquals(-1, shadowOf(a).getResultIntent().getIntExtra("position", 0));
        // The shop comes back as a JSON string whose "shopId" is "S01".
        assertEquals("S01", new org.json.JSONObject(shadowOf(a).getResultIntent().getStringExtra("shop")).getString("shopId"));
        a.manageText.performClick();
        assertEquals(ShippingAddressActicity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }
}
