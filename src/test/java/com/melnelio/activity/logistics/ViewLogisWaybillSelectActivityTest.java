/*
 * Follows a waybill of order D24060301 from the select list into the logistics screen. It checks
 * that the row's detail button passes the waybill code as group_code, and that the steps list
 * shows three entries with the newest first. setUp resets the server and signs in as md01 before
 * each test.
 */
package com.melnelio.activity.logistics;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.melnelio.R;
import com.melnelio.TestServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ViewLogisWaybillSelectActivityTest {
    @Before
    public void setUp() throws Exception {
        TestServer.reset();
        TestServer.login("md01");
    }

    @Test
    public void pickedWaybillShowsItsLogisticsNewestFirst() throws Exception {
        ViewLogisWaybillSelectActivity select = Robolectric.buildActivity(ViewLogisWaybillSelectActivity.class,
                new Intent().putExtra("orderCode", "D24060301")).setup().get();
        // The adapter is set only after the waybill request returns; getView with a null
        // convertView then builds a fresh row to read.
        TestServer.await(() -> select.hdListView.getAdapter() != null);
        View row = select.hdListView.getAdapter().getView(0, null, select.hdListView);
        assertEquals("运单编号:G24060301", ((TextView) row.findViewById(R.id.waybillCode)).getText().toString());
        row.findViewById(R.id.detailButton).performClick();

        Intent started = shadowOf(select).getNextStartedActivity();
        assertEquals(LogisticsViewLogisActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("G24060301", started.getStringExtra("group_code"));
        LogisticsViewLogisActivity logis = Robolectric.buildActivity(LogisticsViewLogisActivity.class, started).setup().get();
        ListView steps = (ListView) logis.findViewById(R.id.order_list);
        // The logistics screen loads its steps with its own request, so the test waits again
        // before counting them.
        TestServer.await(() -> steps.getAdapter() != null);
        // Three steps are expected, and the first row carries the latest timestamp, which matches
        // newest-first order.
        assertEquals(3, steps.getAdapter().getCount());
        View first = steps.getAdapter().getView(0, null, steps);
        assertEquals("门店已签收", ((TextView) first.findViewById(R.id.state_tv)).getText().toString());
        assertEquals("2024-06-04 09:00:00", ((TextView) first.findViewById(R.id.notes_tv)).getText().toString());
    }
}
