/*
 * Tests the daily cost chart for a month. The chart has one point per day with data, and the first
 * day is shown by default. Selecting a point shows that day's purchase and freight. Choosing a
 * month with no data hides the chart and shows dashes.
 */
package com.melnelio.activity.tongji;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import com.melnelio.TestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import lecho.lib.hellocharts.model.SelectedValue;

@RunWith(RobolectricTestRunner.class)
public class FyStatisticalActicityTest {
    @Test
    public void chartsEachDayAndShowsATappedPoint() throws Exception {
        TestServer.reset();
        TestServer.login("md01");
        FyStatisticalActicity a = Robolectric.buildActivity(FyStatisticalActicity.class,
                new Intent().putExtra("year", "2024").putExtra("month", "06")).setup().get();
        TestServer.await(() -> a.statistics != null);
        // The first line has five points, one for each day of data in June 2024.
        assertEquals(5, a.chart.getLineChartData().getLines().get(0).getValues().size());
        assertEquals("2024-06-01", a.timeText.getText().toString());
        assertEquals("￥495.00", a.purchaseValueText.getText().toString());

        a.chart.selectValue(new SelectedValue(0, 2, SelectedValue.SelectedValueType.NONE));
        assertEquals("2024-06-03", a.timeText.getText().toString());
        assertEquals("￥370.00", a.purchaseValueText.getText().toString());
        assertEquals("￥10.00", a.freightValueText.getText().toString());

        a.monthText.performClick();
        // Month row 6 is July, because row 5 is June in the statistics test; the server has no
        // July data.
        StatisticalActicityTest.choose(a.monthPopup, 6);
        TestServer.await(() -> "该月暂无数据！".equals(ShadowToast.getTextOfLatestToast()));
        // INVISIBLE keeps the chart's layout space while hiding the empty chart.
        assertEquals(View.INVISIBLE, a.chart.getVisibility());
        assertEquals("￥---", a.purchaseValueText.getText().toString());
    }
}
