/*
 * Tests the driver home screen for login "sj02". The order tab lists orders by status, excluding
 * another warehouse's order and one awaiting audit, and opens a picked order's details. The
 * settings tab shows the account. Startup offers a newer version. A first back press only warns,
 * and destroying the screen unregisters it from EventBus.
 */
package com.melnelio.driver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.widget.ListView;
import android.widget.TextView;

import com.melnelio.R;
import com.melnelio.TestServer;
import com.melnelio.vp.datil.VpOrderDetailsFragmentActicity;

import de.greenrobot.event.EventBus;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DriverHomePageActivityTest {
    DriverHomePageActivity home;

    @Before
    public void setUp() throws Exception {
        TestServer.reset();
        TestServer.login("sj02");
        // httpsOnly is set before the activity is built, so its startup requests run under that
        // setting.
        TestServer.httpsOnly();
        home = Robolectric.buildActivity(DriverHomePageActivity.class).setup().get();
    }

    @Test
    public void orderTabListsTheOrdersOfTheDriversWarehouseInDeliveryAndOpensOne() throws Exception {
        // The list lives inside the order fragment's view, not the activity's own layout.
        ListView list = (ListView) home.orderFragmentNew.getView().findViewById(R.id.rel_listview);
        TestServer.await(() -> list.getAdapter().getCount() > 0);
        StringBuilder codes = new StringBuilder();
        for (int i = 0; i < list.getCount(); i++) {
            // Each row's code and status text are joined with ';' so that a single contains check
            // verifies both content and order.
            codes.append(((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.textView1)).getText()).append(';');
        }
        assertTrue(codes.toString().contains("D24060101  待配送;D24060201  配送中;D24060301  已签收;"));
        assertFalse(codes.toString().contains("D24060401")); // another warehouse
        assertFalse(codes.toString().contains("D24060501")); // awaiting audit
        // Item 1 is "D24060201", the order in delivery.
        shadowOf(list).performItemClick(1);
        Intent detail = shadowOf(home).getNextStartedActivity();
        assertEquals(VpOrderDetailsFragmentActicity.class.getName(), detail.getComponent().getClassName());
        assertEquals("D24060201", detail.getStringExtra("orderCode"));
        // The detail intent carries the payment status as a string.
        assertEquals("1", detail.getStringExtra("payStatus"));
    }

    @Test
    public void settingsTabShowsTheDriversAccount() {
        home.settingRadioButton.performClick();
        // Page 1 is the settings page and page 0 is the orders page.
        assertEquals(1, home.viewPager.getCurrentItem());
        assertEquals("账号:sj02", ((TextView) home.findViewById(R.id.name)).getText().toString());
        assertEquals("所属公司:美尼利奥供应链", ((TextView) home.findViewById(R.id.panpay_name)).getText().toString());
        assertEquals("李司机", ((TextView) home.findViewById(R.id.username)).getText().toString());
        assertEquals("13800000002", ((TextView) home.findViewById(R.id.phone)).getText().toString());

        home.orderRadioButton.performClick();
        assertEquals(0, home.viewPager.getCurrentItem());
    }

    @Test
    public void startOffersTheNewerVersion() throws Exception {
        // The test passes once a showing AlertDialog appears, which the startup version check
        // produces.
        TestServer.await(() -> ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof AlertDialog && d.isShowing()));
    }

    @Test
    public void firstBackOnlyWarns() {
        // true means the key was consumed, so the activity stays open and only the toast appears.
        assertTrue(home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals("再按一次退出应用", ShadowToast.getTextOfLatestToast());
        assertFalse(home.isFinishing());
    }

    @Test
    public void destroyedHomeLeavesTheEventBus() {
        assertTrue(EventBus.getDefault().isRegistered(home));
        // A second screen is destroyed so that setUp's instance stays registered for the check
        // above.
        ActivityController<DriverHomePageActivity> again = Robolectric.buildActivity(DriverHomePageActivity.class).setup();
        again.destroy();
        assertFalse(EventBus.getDefault().isRegistered(again.get()));
    }
}
