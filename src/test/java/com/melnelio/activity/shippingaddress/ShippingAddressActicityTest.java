/*
 * Tests the address manager screen. Its header shows the default shop, and its list rows show the
 * extra addresses. Swipe-deleting the only extra address empties both the list and the server
 * table. A second test makes the address call fail and checks that tapping the header then opens
 * nothing.
 */
package com.melnelio.activity.shippingaddress;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.melnelio.R;
import com.melnelio.TestServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import scmserver.ScmServer;

@RunWith(RobolectricTestRunner.class)
public class ShippingAddressActicityTest {
    ScmServer server;

    @Before
    public void setUp() throws Exception {
        server = TestServer.reset();
        TestServer.login("md01");
    }

    @Test
    public void listsTheDefaultShopAndExtraAddressesAndSwipeDeletes() throws Exception {
        ShippingAddressActicity a = Robolectric.buildActivity(ShippingAddressActicity.class).setup().get();
        TestServer.await(() -> a.addressList != null);
        // The header combines a "(默认)" prefix with the shop's province, city and street, written
        // without separators.
        assertEquals("(默认)湖北省武汉市光谷大道1号", a.addressText.getText().toString());
        assertEquals("赵店长", a.singleNameText.getText().toString());
        ListAdapter adapter = a.listView.getAdapter();
        // Adapter position 0 is the header, so position 1 is the first extra address.
        ViewGroup row = (ViewGroup) adapter.getView(1, null, a.listView);
        assertEquals("孙仓管", ((TextView) row.findViewById(R.id.tv_multi_contact_name_second)).getText().toString());
        assertEquals("湖北省武汉市关山大道18号", ((TextView) row.findViewById(R.id.tv_read_contact_address)).getText().toString());

        // Child 1 of the row is the delete action; child 0 is the tappable content that other
        // tests use to open the address.
        row.getChildAt(1).performClick();
        TestServer.await(() -> a.addressList.isEmpty());
        assertEquals("删除地址成功", ShadowToast.getTextOfLatestToast());
        // An empty table confirms that the delete reached the server and not just the local list.
        assertEquals(0, server.db.getAsJsonArray("shopAddresses").size());

        a.addAddressButton.performClick();
        assertEquals(ShippingAddressAddActicity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void headerTappedBeforeTheShopArrivesStays() throws Exception {
        // Marking "getShopAddressList.do" unreachable makes the load fail, so no shop data ever
        // arrives.
        TestServer.unreachable.add("getShopAddressList.do");
        ShippingAddressActicity a = Robolectric.buildActivity(ShippingAddressActicity.class).setup().get();
        // This waits for the connection-failure toast, so the click below happens after the failed
        // load.
        TestServer.toast("连接服务器失败，请稍后再试！");
        a.singleNameText.getRootView().performClick(); // the header, not yet laid out in the list
        // A null result shows that the header click started nothing while the shop was missing.
        assertEquals(null, shadowOf(a).getNextStartedActivity());
    }
}
