/*
 * Builds the delivery detail screen from a JSON list of goods passed in the intent, and checks how
 * each row shows style, conversion factor and quantity. The first item has an assist unit and a
 * factor of 20; the second has no assist unit and a factor of 1.00.
 */
package com.melnelio;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LogisticsDetailDeliveryActivityTest {
    @Test
    public void deliveredGoodsShowStyleWithFactorAndQuantityInBothUnits() {
        String skus = "[{\"skuName\":\"板蓝根颗粒\",\"styleno\":\"10g*20袋\",\"equation_factor\":\"20\",\"sendQty\":\"30\",\"uom_default\":\"盒\",\"assist_unit\":\"件\"},"
                + "{\"skuName\":\"医用口罩\",\"styleno\":\"50只\",\"equation_factor\":\"1.00\",\"sendQty\":\"5.5\",\"uom_default\":\"包\"}]";
        LogisticsDetailDeliveryActivity act = Robolectric.buildActivity(LogisticsDetailDeliveryActivity.class, new Intent()
                .putExtra("batchSkus", skus).putExtra("group_code", "G24060301").putExtra("price_type", "2")).setup().get();
        ListView list = act.findViewById(R.id.order_list);
        View first = list.getAdapter().getView(0, null, list), second = list.getAdapter().getView(1, null, list);
        assertEquals("运单编号:G24060301", text(first, R.id.address_tv));
        // Factor 20 puts the conversion after the style: one assist unit equals 20 default units.
        assertEquals("10g*20袋(1件=20盒)", text(first, R.id.style_tv));
        // 30 sent with factor 20 splits into 1 assist unit plus 10.0 default units.
        assertEquals("1件10.0盒", text(first, R.id.quantity_tv));
        // Only the first row shows the header with the waybill code.
        assertEquals(View.GONE, second.findViewById(R.id.order_detail_header_layout).getVisibility());
        assertEquals("50只", text(second, R.id.style_tv));
        // With no assist unit, the quantity 5.5 is shown in the default unit unchanged.
        assertEquals("5.5包", text(second, R.id.quantity_tv));
    }

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }
}
