/*
 * Checks the receipt viewer for order D24060301. A waybill row captions its receipt and goods
 * photos, hides unused image slots, and opens a preview with the image URL on a tap. When the row
 * is rebound on a reused view with an empty image group, it must hide the images and captions
 * rather than keep the old ones.
 */
package com.melnelio.activity.receipt;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.melnelio.R;
import com.melnelio.TestServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LogisticsReceiptReadActivityTest {
    @Before
    public void setUp() throws Exception {
        TestServer.reset();
        TestServer.login("md01");
    }

    @Test
    public void receiptAndGoodsPhotosAreCaptionedAndOpenThePreview() throws Exception {
        LogisticsReceiptReadActivity read = Robolectric.buildActivity(LogisticsReceiptReadActivity.class,
                new Intent().putExtra("orderCode", "D24060301")).setup().get();
        TestServer.await(() -> read.hdListView.getAdapter() != null);
        View row = read.hdListView.getAdapter().getView(0, null, read.hdListView);
        assertEquals("运单编号:G24060301", ((TextView) row.findViewById(R.id.orderNo)).getText().toString());
        assertEquals("回执单", ((TextView) row.findViewById(R.id.caption1)).getText().toString());
        assertEquals("货品照片", ((TextView) row.findViewById(R.id.caption2)).getText().toString());
        // Only two photos exist here, so the third slot is hidden.
        assertEquals(View.GONE, row.findViewById(R.id.image3).getVisibility());

        // Tapping the second image starts the preview with its full address in the url extra.
        row.findViewById(R.id.image2).performClick();
        assertEquals("http://receipts.example/files/upload/g0301.jpg", shadowOf(read).getNextStartedActivity().getStringExtra("url"));

        ((LogisticsReceiptReadActivity.LogisticsReceiptAdapter) read.hdListView.getAdapter()).images.get(0).imageArr.clear();
        // Passing the old row as convertView makes the adapter reuse it, so visibility left over
        // from the first bind would still show unless the adapter resets it.
        row = read.hdListView.getAdapter().getView(0, row, read.hdListView); // a group without images, on a recycled row
        assertEquals(View.GONE, row.findViewById(R.id.image1).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.caption1).getVisibility());
    }
}
