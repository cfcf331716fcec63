/*
 * Tests the customer list fragment on the HQ home page against a reset server logged in as "zb01".
 * customers() and text() are static and also used by AddCustomerActicityTest. customers() switches
 * to the customers tab, waits for a given row count, then lays the RecyclerView out at a fixed
 * size so findViewByPosition returns real rows. Tests cover row content and visibility,
 * pull-to-refresh, non-JSON replies, an empty list, ordering for a shop through a confirm dialog
 * (which fills HttpBase static fields), a shop removed on the server, and the companyFlag rule for
 * the order button.
 */
package com.melnelio.headquarters.customer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.melnelio.R;
import com.melnelio.TestServer;
import com.melnelio.activity.homepage2.MainActivity11Ywy;
import com.melnelio.headquarters.HomePageActivity;
import com.melnelio.headquarters.HomePageActivityTest;
import com.melnelio.headquarters.customer.fragment.CustomerFragment;
import com.melnelio.http.HttpBase;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import scmserver.ScmServer;

@RunWith(RobolectricTestRunner.class)
public class CustomerFragmentTest {
    ScmServer server;
    HomePageActivity home;
    RecyclerView list;

    @Before
    public void setUp() throws Exception {
        server = TestServer.reset();
        TestServer.login("zb01");
    }

    /** Opens the customers tab of the HQ home and waits for n rows. */
    static RecyclerView customers(HomePageActivity home, int n) throws Exception {
        // Clicking the tab button makes the CustomerFragment show; its view is then found by
        // scanning the fragment manager.
        home.customerRb.performClick();
        View page = null;
        // When several CustomerFragments are present the last one wins; with none, page stays null
        // and the next line throws.
        for (Fragment f : home.getSupportFragmentManager().getFragments()) if (f instanceof CustomerFragment) page = f.getView();
        RecyclerView list = (RecyclerView) page.findViewById(R.id.mRecyclerView);
        // Both checks are needed: the adapter is set only once the list reply arrives.
        TestServer.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == n);
        // Without a measure and layout pass the layout manager holds no child views and
        // findViewByPosition returns null; the fixed 1080 by 5000 size gives the few rows here
        // room to be laid out.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 5000);
        return list;
    }

    /**
     * The row must lie inside the laid-out area, or findViewByPosition returns null and this
     * throws.
     */
    static String text(RecyclerView list, int row, int id) {
        return ((TextView) list.getLayoutManager().findViewByPosition(row).findViewById(id)).getText().toString();
    }

    private void open(int n) throws Exception {
        home = Robolectric.buildActivity(HomePageActivity.class).setup().get();
        list = customers(home, n);
    }

    private int visibility(int row, int id) {
        return list.getLayoutManager().findViewByPosition(row).findViewById(id).getVisibility();
    }

    /**
     * Sends DOWN at y 10, then MOVE and UP at y 10 + dy, all at x 100 with one timestamp; for dy
     * 400 that is 10, 410, 410, a downward drag on the refresh layout.
     */
    private void pull(View layout, float dy) {
        long t = SystemClock.uptimeMillis();
        for (int[] e : new int[][]{{MotionEvent.ACTION_DOWN, 0}, {MotionEvent.ACTION_MOVE, (int) dy}, {MotionEvent.ACTION_UP, (int) dy}}) {
            MotionEvent ev = MotionEvent.obtain(t, t, e[0], 100, 10 + e[1], 0);
            layout.dispatchTouchEvent(ev);
            ev.recycle();
        }
    }

    @After
    public void tearDown() {
        HomePageActivityTest.close(home);
    }

    @Test
    public void listShowsCustomersWithTheirContactsAndPullRefreshes() throws Exception {
        open(3);
        assertEquals("光谷大药房", text(list, 0, R.id.shop_name));
        assertEquals("光谷大道1号", text(list, 0, R.id.address));
        assertEquals("赵店长", text(list, 0, R.id.yige_name));
        // Row 0 has no third contact, so its third-contact block is gone while row 1 shows one.
        assertEquals(View.GONE, visibility(0, R.id.sange_ll));
        assertEquals(View.VISIBLE, visibility(1, R.id.sange_ll));
        assertEquals("吴会计", text(list, 1, R.id.name3));
        assertEquals("13800000010", text(list, 2, R.id.phone_et2));
        assertEquals(View.GONE, visibility(2, R.id.rl3));

        // The fourth shop is written straight into the server data under salesman "zb01", so only
        // a refresh can bring it into the list.
        server.db.getAsJsonArray("shops").add(JsonParser.parseString("{'id':'S09','shopName':'新开药店','salesman':'zb01','contactName':'陈','phone':'1'}"));
        pull((View) list.getParent(), 400);
        // The refresh rebinds the rows, so the list is waited on and laid out again before row 3
        // is read.
        list = customers(home, 4);
        assertEquals("新开药店", text(list, 3, R.id.shop_name));
    }

    @Test
    public void repliesThatAreNotJsonShowTheFailure() throws Exception {
        // The shop list request fails while the home page starts; the home page is closed and the
        // list cleared before a normal reopen.
        TestServer.notJson.add("getShopList.do");
        home = Robolectric.buildActivity(HomePageActivity.class).setup().get();
        TestServer.toast("连接服务器失败");
        HomePageActivityTest.close(home);
        TestServer.notJson.clear();
        open(3);
        // Only the order request fails now, after the confirm dialog's positive button is pressed.
        TestServer.notJson.add("orderForShop.do");
        list.getLayoutManager().findViewByPosition(0).findViewById(R.id.dcai_bt).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestServer.toast("连接服务器失败");
    }

    @Test
    public void noCustomersSaysSo() throws Exception {
        // JsonObject.add replaces the existing member, so the server's "shops" becomes empty.
        server.db.add("shops", new JsonArray());
        home = Robolectric.buildActivity(HomePageActivity.class).setup().get();
        TestServer.await(() -> "没有查询到客户数据！".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void orderForCustomerTakesOnTheShopAndOpensOrdering() throws Exception {
        open(3);
        assertEquals(View.VISIBLE, visibility(0, R.id.dcai_bt));
        list.getLayoutManager().findViewByPosition(0).findViewById(R.id.dcai_bt).performClick();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // A one-slot array holds the started intent because the lambda may only capture
        // effectively final locals; each poll overwrites it until it is non-null.
        Intent[] started = new Intent[1];
        TestServer.await(() -> (started[0] = shadowOf(home).getNextStartedActivity()) != null);
        assertEquals(MainActivity11Ywy.class.getName(), started[0].getComponent().getClassName());
        // Confirming the order stores the shop and login details in HttpBase static fields before
        // the ordering screen starts.
        assertEquals("光谷大药房", HttpBase.customerName);
        assertEquals("S01", HttpBase.shopId);
        assertEquals("1", HttpBase.skuType);
        assertEquals("zb01", HttpBase.account);
    }

    @Test
    public void orderForAGoneShopShowsTheServersMessage() throws Exception {
        open(3);
        // The shop is removed on the server after the list has loaded, so row 0 still shows it but
        // the order request is refused.
        server.db.getAsJsonArray("shops").remove(0);
        list.getLayoutManager().findViewByPosition(0).findViewById(R.id.dcai_bt).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestServer.await(() -> "门店不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(null, shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void orderButtonOnlyForCompanyFlagOne() throws Exception {
        // The static flag is set before the activity is built, so the rows are bound with the
        // order button hidden.
        HttpBase.companyFlag = "0";
        open(3);
        assertEquals(View.GONE, visibility(0, R.id.dcai_bt));
    }
}
