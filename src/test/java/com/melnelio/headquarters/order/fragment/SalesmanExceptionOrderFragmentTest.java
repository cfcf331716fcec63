/*
 * Checks the exceptions tab of an order's detail screen. With the "zb01" login a row offers a deal
 * button, which starts the handling screen. An empty submission there is refused with a toast,
 * while a filled one is stored on the server, after which the tab's row hides the button. With the
 * "vp00" login the same row shows no button at all. setUp only resets the server, so each test
 * logs in itself before exceptionRow opens the screen.
 */
package com.melnelio.headquarters.order.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.melnelio.R;
import com.melnelio.TestServer;
import com.melnelio.headquarters.order.activity.DealWithExceptionActivity;
import com.melnelio.headquarters.order.activity.SalesmanOrderDetailsFragmentActicity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import scmserver.ScmServer;

@RunWith(RobolectricTestRunner.class)
public class SalesmanExceptionOrderFragmentTest {
    ScmServer server;

    @Before
    public void setUp() throws Exception {
        server = TestServer.reset();
    }

    /** The exceptions tab of order D24060301 (flag "4"), loaded; returns its first exception row. */
    static View exceptionRow(SalesmanExceptionOrderFragment[] tab) throws Exception {
        SalesmanOrderDetailsFragmentActicity activity = Robolectric.buildActivity(SalesmanOrderDetailsFragmentActicity.class,
                new Intent().putExtra("orderCode", "D24060301").putExtra("flag", "4")).setup().get();
        ViewPager pager = (ViewPager) activity.findViewById(R.id.id_stickynavlayout_viewpager);
        // Page index 3 is the fourth tab, the one opened with the flag "4" extra.
        tab[0] = (SalesmanExceptionOrderFragment) ((FragmentPagerAdapter) pager.getAdapter()).getItem(3);
        TestServer.await(() -> tab[0].expandableListView.getExpandableListAdapter() != null);
        // Asks for group 0's first child with a null convertView, so a new row is inflated from
        // the adapter's current data.
        return tab[0].expandableListView.getExpandableListAdapter().getChildView(0, 0, true, null, tab[0].expandableListView);
    }

    @Test
    public void dealingWithAnExceptionRepliesAndTheTabShowsTheReply() throws Exception {
        TestServer.login("zb01");
        SalesmanExceptionOrderFragment[] tab = new SalesmanExceptionOrderFragment[1];
        View row = exceptionRow(tab);
        assertEquals("异常说明:外包装破损", ((TextView) row.findViewById(R.id.item_exception_shuoming)).getText().toString());
        row.findViewById(R.id.item_exception_deal).performClick();
        Intent started = shadowOf(tab[0].getActivity()).getNextStartedActivity();
        // The group code handed to the handling screen is the key the waybill record is later
        // looked up by.
        assertEquals("G24060301", started.getStringExtra("group_code"));

        DealWithExceptionActivity deal = Robolectric.buildActivity(DealWithExceptionActivity.class, started).setup().get();
        // Clicking before any text is entered must not submit; instead a toast asks for the
        // handling text.
        deal.findViewById(R.id.commit_btn).performClick();
        assertEquals("请输入处理意见", ShadowToast.getTextOfLatestToast());
        ((EditText) deal.findViewById(R.id.et_inst)).setText("已补发");
        deal.findViewById(R.id.commit_btn).performClick();
        TestServer.await(deal::isFinishing);
        assertEquals("处理成功", ShadowToast.getTextOfLatestToast());
        assertEquals("已补发", server.find("skuExceptions", "tplId", "T0301").get("handle_msg").getAsString());
        // Handling writes the reply into the exception record and sets the waybill's is_status to
        // "2".
        assertEquals("2", server.find("waybillInfo", "group_code", "G24060301").get("is_status").getAsString());

        // Rebuilds the row until its deal button is GONE, which only happens once the tab reloads
        // after the handling screen finishes.
        TestServer.await(() -> tab[0].expandableListView.getExpandableListAdapter().getChildView(0, 0, true, null, tab[0].expandableListView)
                .findViewById(R.id.item_exception_deal).getVisibility() == View.GONE);
    }

    @Test
    public void partnerSeesNoDealButton() throws Exception {
        TestServer.login("vp00");
        View row = exceptionRow(new SalesmanExceptionOrderFragment[1]);
        assertEquals(View.GONE, row.findViewById(R.id.item_exception_deal).getVisibility());
    }
}
