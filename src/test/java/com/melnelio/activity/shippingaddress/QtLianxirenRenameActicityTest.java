/*
 * Checks the screen that edits an extra receiver: it is prefilled from intent extras, rejects a
 * malformed phone number with a toast, and returns the edited values with result code 201.
 */
package com.melnelio.activity.shippingaddress;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class QtLianxirenRenameActicityTest {

    @Test
    public void editsAReceiverAndChecksThePhone() {
        // The "tjshr" extra together with the second-contact extras is what makes the screen fill
        // in an existing receiver.
        Intent in = new Intent().putExtra("tjshr", "tjshr").putExtra("contact_name2", "王五").putExtra("contact_phone2", "13900000002");
        QtLianxirenRenameActicity a = Robolectric.buildActivity(QtLianxirenRenameActicity.class, in).setup().get();
        assertEquals("王五", a.renameEt.getText().toString());
        // "12345" is too short to pass the phone check, so the first save shows the error and sets
        // no result.
        a.phoneEt.setText("12345");
        a.saveBtn.performClick();
        assertEquals("请您输入正确号码！", ShadowToast.getTextOfLatestToast());
        a.phoneEt.setText("13900000003");
        a.saveBtn.performClick();
        // 201 is the result code that the add screen's test also feeds back when it plays this
        // screen.
        assertEquals(201, shadowOf(a).getResultCode());
        assertEquals("13900000003", shadowOf(a).getResultIntent().getStringExtra("phoneEtVal"));
    }
}
