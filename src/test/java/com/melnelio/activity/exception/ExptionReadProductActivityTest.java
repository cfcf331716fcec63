/*
 * Builds ExptionReadProductActivity with no extras and no server setup, then checks that it lists
 * eleven rows, can render the first one, and finishes when back is pressed.
 */
package com.melnelio.activity.exception;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ExptionReadProductActivityTest {
    @Test
    public void showsItsRowsAndBackCloses() {
        ExptionReadProductActivity read = Robolectric.buildActivity(ExptionReadProductActivity.class).setup().get();
        assertEquals(11, read.listView.getAdapter().getCount());
        // The rendered row is not inspected; the call only shows that the adapter can build a row
        // view.
        read.listView.getAdapter().getView(0, null, read.listView);
        read.backButton.performClick();
        assertTrue(read.isFinishing());
    }
}
