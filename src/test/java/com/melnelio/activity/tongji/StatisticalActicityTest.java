/*
 * Tests the monthly summary screen. It starts with zero counts, then shows a picked year and
 * month's order count, total and freight. Its two analysis buttons pass that year and month on.
 * choose() is shared with the chart test to tap a row in either chooser popup.
 */
package com.melnelio.activity.tongji;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.melnelio.R;
import com.melnelio.TestServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StatisticalActicityTest {
    @Before
    public void setUp() throws Exception {
        TestServer.reset();
        TestServer.login("md01");
    }

    /** Taps row i of the year or month chooser's list. */
    static void choose(android.widget.PopupWindow popup, int i) {
        // Both popups use the same "year_list" id, so one helper serves the year and month
        // choosers.
        ListView list = (ListView) popup.getContentView().findViewById(R.id.year_list);
        View row = list.getAdapter().getView(i, null, list);
        // The row is tried first and the list second, since performClick returns false when the
        // row has no click listener.
        if (!row.performClick()) list.performItemClick(row, i, i);
    }

    @Test
    public void showsTheChosenMonthAndOpensTheAnalyses() throws Exception {
        StatisticalActicity a = Robolectric.buildActivity(StatisticalActicity.class).setup().get();
        // The test waits for the first load to fill the text; before any data arrives the totals
        // show "--".
        TestServer.await(() -> a.orderCountText.getText().length() > 0);
        assertEquals("0次", a.orderCountText.getText().toString());
        assertEquals("￥--", a.totalAmountText.getText().toString());
        assertEquals("￥--", a.freightText.getText().toString());

        a.yearText.performClick();
        // Year rows count from 2016, so 2024 is row 8.
        choose(a.yearPopup, 2024 - 2016);
        a.monthText.performClick();
        // Month rows count from January at 0, so row 5 is June, shown as "6月".
        choose(a.monthPopup, 5);
        assertEquals("6月", a.monthText.getText().toString());
        TestServer.await(() -> a.orderCountText.getText().toString().equals("5次"));
        assertEquals("￥1644.00", a.totalAmountText.getText().toString());
        assertEquals("￥10.00", a.freightText.getText().toString());

        a.cgfxButton.performClick();
        Intent cisu = shadowOf(a).getNextStartedActivity();
        assertEquals(CiSuStatisticalActicity.class.getName(), cisu.getComponent().getClassName());
        assertEquals("2024", cisu.getStringExtra("year"));
        // The month is passed on zero-padded as "06".
        assertEquals("06", cisu.getStringExtra("month"));
        a.fyfxButton.performClick();
        assertEquals(FyStatisticalActicity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }
}
