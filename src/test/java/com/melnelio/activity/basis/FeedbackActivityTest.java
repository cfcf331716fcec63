/*
 * One Robolectric test fills the feedback form with text, a gallery photo, a camera photo and a QQ
 * contact, then submits it. It reuses the photo helpers of ReceiptWaybillSelectAddActivityTest and
 * checks the first record stored in the server's feedbacks array.
 */
package com.melnelio.activity.basis;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.PopupWindow;

import com.google.gson.JsonObject;
import com.melnelio.R;
import com.melnelio.TestServer;
import com.melnelio.activity.receipt.ReceiptWaybillSelectAddActivityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import scmserver.ScmServer;

@RunWith(RobolectricTestRunner.class)
public class FeedbackActivityTest {
    @Test
    public void sendsTextPhotoAndQq() throws Exception {
        ScmServer server = TestServer.reset();
        TestServer.login("md01");
        FeedbackActivity a = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        a.contents_et.setText("包装有破损");
        // Each image_add click is followed by a helper that completes the pick or the capture. The
        // first photo fills image1 and the second fills image2.
        a.image_add.performClick();
        ReceiptWaybillSelectAddActivityTest.pickPhoto(a);
        assertEquals(1, a.imagePaths.size());
        assertEquals(View.VISIBLE, a.image1.getVisibility());
        a.image_add.performClick();
        ReceiptWaybillSelectAddActivityTest.takePhoto(a);
        assertEquals(View.VISIBLE, a.image2.getVisibility());

        // Clicking the contact-type field opens phonePopup, and choosing the QQ entry writes that
        // label into the field.
        a.phoneEt.performClick();
        PopupWindow popup = a.phonePopup;
        popup.getContentView().findViewById(R.id.tv_qq).performClick();
        assertEquals("QQ", a.phoneEt.getText().toString());
        a.phoneEtEt.setText("12345678");
        a.saveBtn.performClick();
        TestServer.await(a::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        JsonObject f = server.db.getAsJsonArray("feedbacks").get(0).getAsJsonObject();
        assertEquals("包装有破损", f.get("content").getAsString());
        // Choosing QQ is sent as phoneType 1.
        assertEquals("1", f.get("phoneType").getAsString());
        assertEquals("12345678", f.get("phone").getAsString());
        // Both photos, gallery and camera, are uploaded with the feedback.
        assertEquals(2, f.getAsJsonArray("images").size());
    }
}
