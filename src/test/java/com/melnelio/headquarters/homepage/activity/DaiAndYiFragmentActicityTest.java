/*
 * Tests the screen that splits waybill exceptions into a pending and a handled tab, against a
 * reset server logged in as "zb01". open() passes "flag", which picks the starting tab: "0" the
 * first and "1" the second. list() takes a tab's fragment from the FragmentPagerAdapter and
 * returns its ListView, so that fragment must already have a view. One test follows a pending
 * waybill into its exception goods screen; the other marks an exception as answered on the server
 * and posts a refresh event so the row moves tabs.
 */
package com.melnelio.headquarters.homepage.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.melnelio.R;
import com.melnelio.TestServer;
import com.melnelio.headquarters.homepage.fragment.DaiAndYiExptionActivity;

import de.greenrobot.event.EventBus;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import scmserver.ScmServer;

@RunWith(RobolectricTestRunner.class)
public class DaiAndYiFragmentActicityTest {
    ScmServer server;

    @Before
    public void setUp() throws Exception {
        server = TestServer.reset();
        TestServer.login("zb01");
    }

    static DaiAndYiFragmentActicity open(String flag) {
        return Robolectric.buildActivity(DaiAndYiFragmentActicity.class, new Intent().putExtra("flag", flag)).setup().get();
    }

    static ListView list(DaiAndYiFragmentActicity activity, int tab) {
        return (ListView) ((android.support.v4.app.FragmentPagerAdapter) activity.viewPager.getAdapter()).getItem(tab).getView().findViewById(R.id.hd_listView);
    }

    @Test
    public void pendingWaybillOpensItsExceptionGoods() throws Exception {
        DaiAndYiFragmentActicity activity = open("0");
        assertEquals(0, activity.viewPager.getCurrentItem());
        ListView pending = list(activity, 0);
        TestServer.await(() -> pending.getAdapter().getCount() == 1);
        // getView with a null convertView builds a fresh row to read the text from.
        TextView codes = (TextView) pending.getAdapter().getView(0, null, pending).findViewById(R.id.order_id_tv);
        assertEquals("订单编号:D24060301  运单编号:G24060301", codes.getText().toString());
        // Clicking the row starts the goods screen with the waybill code in "group_code".
        shadowOf(pending).performItemClick(0);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals("G24060301", started.getStringExtra("group_code"));

        // The first goods screen sees a non-JSON reply, and loadingEnds waits for its loading to
        // stop; a second instance is then built from the same intent with normal replies.
        TestServer.notJson.add("loadGroupSkuList.do");
        Robolectric.buildActivity(DaiAndYiExptionActivity.class, started).setup();
        TestServer.loadingEnds();
        TestServer.notJson.clear();
        DaiAndYiExptionActivity goods = Robolectric.buildActivity(DaiAndYiExptionActivity.class, started).setup().get();
        ListView skus = (ListView) goods.findViewById(R.id.hdListView);
        TestServer.await(() -> skus.getAdapter() != null);
        View row = skus.getAdapter().getView(0, null, skus);
        assertEquals("实发:1件0盒", ((TextView) row.findViewById(R.id.send_qty)).getText().toString());
        assertEquals("异常说明:外包装破损", ((TextView) row.findViewById(R.id.err_desc_tv)).getText().toString());
        // For this row the add-exception button is hidden.
        assertEquals(View.GONE, row.findViewById(R.id.exption_add_btn).getVisibility());
    }

    @Test
    public void answeredExceptionsMoveToTheHandledTab() throws Exception {
        DaiAndYiFragmentActicity activity = open("1");
        assertEquals(1, activity.viewPager.getCurrentItem());
        ListView pending = list(activity, 0), handled = list(activity, 1);
        TestServer.await(() -> pending.getAdapter().getCount() == 1);
        // The handled tab starts empty because exception T0301 has no handle message yet.
        assertEquals(0, handled.getAdapter().getCount());
        // Setting handle_msg on the server record is what marks the exception as answered.
        server.find("skuExceptions", "tplId", "T0301").addProperty("handle_msg", "已补发");
        // The "exceptionrefresh" event makes the lists reload; without it, neither tab would ask
        // the server again.
        EventBus.getDefault().post("exceptionrefresh");
        TestServer.await(() -> handled.getAdapter().getCount() == 1 && pending.getAdapter().getCount() == 0);
        assertTrue(((TextView) handled.getAdapter().getView(0, null, handled).findViewById(R.id.shop_name_tv)).getText().toString().startsWith("光谷大药房"));
    }
}
