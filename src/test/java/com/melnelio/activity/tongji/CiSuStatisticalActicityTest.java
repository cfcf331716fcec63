/*
 * Checks the per-product monthly statistics screen: it takes year and month strings, shows them as
 * a title, and lists each product's quantity and amount for that month.
 */
package com.melnelio.activity.tongji;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.melnelio.R;
import com.melnelio.TestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CiSuStatisticalActicityTest {
    @Test
    public void listsEachProductsQuantityAndAmountOfTheMonth() throws Exception {
        TestServer.reset();
        TestServer.login("md01");
        CiSuStatisticalActicity a = Robolectric.buildActivity(CiSuStatisticalActicity.class,
                new Intent().putExtra("year", "2024").putExtra("month", "06")).setup().get();
        // The month extra "06" is shown without its leading zero.
        assertEquals("2024年6月", a.timeText.getText().toString());
        TestServer.await(() -> a.values.size() > 0);
        // The server data for June 2024 holds three products.
        assertEquals(3, a.listView.getCount());
        View row = a.adapter.getView(0, null, a.listView);
        assertEquals("板蓝根颗粒", ((TextView) row.findViewById(R.id.cisu_name)).getText().toString());
        assertEquals("50盒", ((TextView) row.findViewById(R.id.cisu_qty)).getText().toString());
        // The amount is shown with a ￥ sign and two decimal places.
        assertEquals("￥925.00", ((TextView) row.findViewById(R.id.cisu_amount)).getText().toString());
    }
}
