/*
 * Tests the receipt upload flow for one waybill, using a freshly reset test server and the "md01"
 * login. The waybill list for order "D24060201" opens first. Its upload button starts the image
 * screen, which must refuse to save until a photo is picked. After the save, the uploaded path is
 * read back from the server and the list is awaited until it is empty. The two static helpers
 * answer the photo-source dialog. Each assumes that dialog is the latest one shown and that the
 * next activity started for a result is the picker or camera.
 */
package com.melnelio.activity.receipt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.view.View;

import com.melnelio.R;
import com.melnelio.TestServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import scmserver.ScmServer;

@RunWith(RobolectricTestRunner.class)
public class ReceiptWaybillSelectAddActivityTest {
    /**
     * Handle returned by TestServer.reset, kept so the test can read back the rows the app wrote.
     */
    ScmServer server;

    @Before
    public void setUp() throws Exception {
        // The reset runs before the login, so each test logs in against fresh server state.
        server = TestServer.reset();
        TestServer.login("md01");
    }

    @Test
    public void receiptPhotoIsRequiredThenUploadedAndTheWaybillLeavesTheList() throws Exception {
        ReceiptWaybillSelectAddActivity select = Robolectric.buildActivity(ReceiptWaybillSelectAddActivity.class,
                new Intent().putExtra("orderCode", "D24060201")).setup().get();
        // The adapter is only set once the server replies, so the test polls for it instead of
        // reading it right away.
        TestServer.await(() -> select.listView.getAdapter() != null);
        assertEquals(1, select.listView.getAdapter().getCount());
        // getView with a null convertView builds a new row, and clicking that row's upload button
        // is what starts the image screen.
        select.listView.getAdapter().getView(0, null, select.listView).findViewById(R.id.uploadButton).performClick();
        Intent started = shadowOf(select).getNextStartedActivity();
        assertEquals("G24060201", started.getStringExtra("group_code"));
        // The captured intent is passed on so the image screen gets the "group_code" extra checked
        // above.
        LogisticsReceiptAddImgActivity add = Robolectric.buildActivity(LogisticsReceiptAddImgActivity.class, started).setup().get();

        // No photo has been added yet, so this save must stop at the warning toast.
        add.save_btn.performClick();
        assertEquals("请上传回执单图片", ShadowToast.getTextOfLatestToast());

        add.findViewById(R.id.add1_iv).performClick();
        pickPhoto(add);
        assertEquals(View.VISIBLE, add.findViewById(R.id.add1_iv_del).getVisibility());
        add.save_btn.performClick();
        // Finishing is the signal that the upload call has returned.
        TestServer.await(add::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        // Only the prefix is checked: the stored value begins with "1," followed by a server
        // "/upload/" path.
        assertTrue(server.find("waybillInfo", "group_code", "G24060201").get("orderSepImgs").getAsString().startsWith("1,/upload/"));
        // The selection list reloads on its own once the image screen is done, and the reload is
        // asynchronous.
        TestServer.await(() -> select.listView.getAdapter().getCount() == 0);
    }

    /** Chooses "选择照片" in the photo dialog and answers the gallery with a small image file. */
    public static void pickPhoto(Activity activity) throws Exception {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        // A real 8x8 PNG is written so that image decoding of the returned Uri has a valid file to
        // read.
        File photo = File.createTempFile("photo", ".png");
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", photo);
        // This must come after the item click, because that click is what starts the gallery
        // request.
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
    }

    /** Chooses "拍照" in the photo dialog; the camera writes the output file and, as some camera apps do, returns an intent. */
    public static void takePhoto(Activity activity) throws Exception {
        // Storage is marked as mounted before the camera item is clicked, so the state is already
        // in place when the activity handles the choice.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        // The camera intent carries the EXTRA_OUTPUT Uri; writing a JPEG at its path plays the
        // part of the camera app.
        Intent camera = shadowOf(activity).getNextStartedActivityForResult().intent;
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "jpg",
                new File(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()));
        // The result data is an empty Intent rather than null.
        shadowOf(activity).receiveResult(camera, Activity.RESULT_OK, new Intent());
    }
}
