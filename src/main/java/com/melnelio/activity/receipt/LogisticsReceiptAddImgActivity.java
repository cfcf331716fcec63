/*
 * Screen for attaching up to five receipt photos to an order and uploading them. onCreate reads
 * the order code and either takes the group code from the intent or fetches it from the server,
 * then wires the back and save buttons. capturePhoto and pickFromGallery record the target slot in
 * pendingImgIndex before starting an activity for result. onActivityResult then compresses the
 * returned image, shows it in that slot's view and stores its path in the matching imgPath field.
 * The save listener reads those fields together with groupCode, which the query callback may fill
 * in later.
 */
package com.melnelio.activity.receipt;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.melnelio.R;
import com.melnelio.http.HttpUtil;
import com.melnelio.utils.AppUtils;
import com.melnelio.utils.AutoUtils;
import com.melnelio.utils.BitmapUtils;
import com.melnelio.utils.ImageUtil;
import com.melnelio.widget.AppLoading;
import com.melnelio.widget.ToasAlert;

import java.io.File;

public class LogisticsReceiptAddImgActivity extends AppCompatActivity {

    /**
     * Order whose receipt is uploaded; it is read from the "orderCode" extra and passed to both
     * the group query and the upload.
     */
    String orderCode;
    /**
     * Group code sent with the upload. It is set from the intent or by the group list callback,
     * and the save button will not upload while it is empty.
     */
    String groupCode;
    /**
     * Raw "group_code" extra, copied into groupCode only when the "count" extra is not "1".
     */
    String intentGroupCode;

    ImageView backBt;
    TextView textView;
    Button save_btn;
    SimpleDraweeView img1View;
    SimpleDraweeView img2View;
    SimpleDraweeView img3View;
    SimpleDraweeView img4View;
    SimpleDraweeView img5View;
    /**
     * Compressed image paths of the five slots, null while a slot is empty. Slot 1 is required by
     * the save button; slots 2 to 5 are optional.
     */
    String imgPath1;
    String imgPath2;
    String imgPath3;
    String imgPath4;
    String imgPath5;
    /**
     * Slot (1 to 5) that the next camera or gallery result belongs to. The default 0 matches no
     * branch in onActivityResult, so such a result is dropped.
     */
    int pendingImgIndex = 0;

    /**
     * Per-slot delete buttons. They are hidden in onCreate and shown when a gallery image fills
     * their slot.
     */
    ImageView clearImg1Btn;
    ImageView clearImg2Btn;
    ImageView clearImg3Btn;
    ImageView clearImg4Btn;
    ImageView clearImg5Btn;

    /**
     * 选择图片途径(拍照or相册)
     */
    private void showPickDialog(int position) {
        // The item listener gets the slot position along with the tapped index: 0 for taking a
        // photo, 1 for choosing one.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setNegativeButton(android.R.string.cancel, null);
        builder.setItems(new String[]{"拍照", "选择照片"}, new LogisticsReceiptAddImgActivity$4(this, position));
        builder.create().show();
    }

    /**
     * sd卡是否挂载
     */
    private boolean isSdCardMounted() {
        // The camera writes its photo to external storage, so both capture and the camera result
        // check this first.
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

    // capture photo，暗转相机
    public void capturePhoto(int position) {
        // The slot is stored before anything else so that onActivityResult knows where the photo
        // goes.
        pendingImgIndex = position;
        if (isSdCardMounted()) {
            // Drops the previous capture, so a left-over file is not picked up by the exists()
            // check in onActivityResult.
            if (tempPhotoFile != null && tempPhotoFile.exists()) {
                tempPhotoFile.delete();
            }
            File file = new File(Environment.getExternalStorageDirectory() + "/melnelio/");
            if (!file.exists()) file.mkdir();
            try {
                tempPhotoFile = new File(file, "ivtemp_photo.jpg");    //随便起的名字，每次都覆盖
            } catch (Exception e) {
                e.printStackTrace();
                ToasAlert.show("请打开手机文件读写权限");
                return;
            }
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // EXTRA_OUTPUT makes the camera write the image to tempPhotoFile instead of returning
            // it, which is why request code 1 is handled with a null intent.
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(tempPhotoFile));
            startActivityForResult(intent, 1);
        } else {
            ToasAlert.show("无内存卡~");
        }
    }

    /**
     * Static, so every instance of this screen shares one temp file; it is reassigned on each
     * capture.
     */
    public static File tempPhotoFile = null;

    // pick photo from gallery，从相册随意选一张图片
    public void pickFromGallery(int position) {
        pendingImgIndex = position;
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        // Request code 2 selects the gallery branch of onActivityResult, where the returned data
        // Uri is resolved to a file path.
        startActivityForResult(intent, 2);
    }

    /**
     * bind click listeners
     */
    public void bindClickListeners() {
        this.backBt.setOnClickListener(new LogisticsReceiptAddImgActivity$2(this));

        // The listener reads groupCode, orderCode and the imgPath fields at tap time, so values
        // set after binding are still used.
        save_btn.setOnClickListener(new LogisticsReceiptAddImgActivity$3(this));
    }

    public void fetchGroupCode(String orderCode) {
        // The callback hides the overlay in both its reply and error paths.
        AppLoading.show(this);
        HttpUtil.getInstance().queryGroupList(orderCode, new LogisticsReceiptAddImgActivity$1(this));
    }

    public void readIntentExtras() {
        String count = getIntent().getStringExtra("count");
        // Must be set before the fetch below, which queries by this code.
        orderCode = getIntent().getStringExtra("orderCode");
        intentGroupCode = getIntent().getStringExtra("group_code");
        // When "count" is "1" the group code is fetched by orderCode. For any other value,
        // including a missing extra, groupCode takes the group_code extra, which may be null.
        if ("1".equals(count)) {
            fetchGroupCode(orderCode);
        } else {
            this.groupCode = intentGroupCode;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_receipts_add_img);
        AutoUtils.autoSize(this);
        // Runs after setContentView so the layout's views exist to bind; backBt and save_btn are
        // not assigned anywhere else in this class.
        ButterKnife.inject(this);
        // Needs backBt, bound by the line above.
        AppUtils.expandTouchArea(backBt, 30, 30, 50, 50);
        BitmapUtils.init();

        img1View = (SimpleDraweeView) findViewById(R.id.image1);
        img2View = (SimpleDraweeView) findViewById(R.id.image2);
        img3View = (SimpleDraweeView) findViewById(R.id.image3);
        img4View = (SimpleDraweeView) findViewById(R.id.image4);
        img5View = (SimpleDraweeView) findViewById(R.id.image5);
        clearImg1Btn =(ImageView) findViewById(R.id.add1_iv_del);
        clearImg2Btn =(ImageView) findViewById(R.id.add2_iv_del);
        clearImg3Btn =(ImageView) findViewById(R.id.add3_iv_del);
        clearImg4Btn =(ImageView) findViewById(R.id.add4_iv_del);
        clearImg5Btn =(ImageView) findViewById(R.id.add5_iv_del);
        // Every slot starts empty, so all delete buttons start hidden.
        clearImg1Btn.setVisibility(View.GONE);
        clearImg2Btn.setVisibility(View.GONE);
        clearImg3Btn.setVisibility(View.GONE);
        clearImg4Btn.setVisibility(View.GONE);
        clearImg5Btn.setVisibility(View.GONE);
        // Extras are read before the listeners are bound, so orderCode is set by the time the save
        // button can be tapped.
        this.readIntentExtras();
        this.bindClickListeners();
    }

    /**
     * ######################## picture result ########################
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // The gallery branch does not look at resultCode; it only requires a non-null intent.
        if (requestCode == 2) {    //pick
            if (intent != null) {
                // picture select by album
                String fPath = BitmapUtils.compressImage(ImageUtil.getImagePath(this, intent.getData()));
                // The same path string is wrapped as a file URI for the view and kept raw in the
                // imgPath field.
                Uri uri = Uri.parse("file://包名(实际可以是任何字符串甚至留空)/" + fPath);
                // For example, with slot 3 chosen pendingImgIndex is 3, so image3 shows the
                // picture, imgPath3 holds fPath and its delete button appears; 0 or a value above
                // 5 changes nothing.
                if (pendingImgIndex == 1) {
                    img1View.setImageURI(uri);    //更新ImageView
                    imgPath1 = fPath;
                    clearImg1Btn.setVisibility(View.VISIBLE);
                } else if (pendingImgIndex == 2) {
                    img2View.setImageURI(uri);    //更新ImageView
                    imgPath2 = fPath;
                    clearImg2Btn.setVisibility(View.VISIBLE);
                } else if (pendingImgIndex == 3) {
                    img3View.setImageURI(uri);    //更新ImageView
                    imgPath3 = fPath;
                    clearImg3Btn.setVisibility(View.VISIBLE);
                } else if (pendingImgIndex == 4) {
                    img4View.setImageURI(uri);    //更新ImageView
                    imgPath4 = fPath;
                    clearImg4Btn.setVisibility(View.VISIBLE);
                } else if (pendingImgIndex == 5) {
                    img5View.setImageURI(uri);    //更新ImageView
                    imgPath5 = fPath;
                    clearImg5Btn.setVisibility(View.VISIBLE);
                }
            }
        } else {
            // Every request code other than 2 lands here, but only code 1 with an OK result is
            // processed.
            if (resultCode == Activity.RESULT_OK) {
                // the camera writes into tempPhotoFile, so no data comes back
                if (requestCode == 1 && intent == null && isSdCardMounted()
                        && tempPhotoFile != null && tempPhotoFile.exists()) {
                    String fPath = BitmapUtils.compressImage(tempPhotoFile.getAbsolutePath());
                    Uri uri = Uri.parse("file://包名(实际可以是任何字符串甚至留空)/" + fPath);
                    // Same slot dispatch as the gallery branch, applied to the compressed capture.
                    if (pendingImgIndex == 1) {
                        img1View.setImageURI(uri);    //更新ImageView
                        imgPath1 = fPath;
                    } else if (pendingImgIndex == 2) {
                        img2View.setImageURI(uri);    //更新ImageView
                        imgPath2 = fPath;
                    } else if (pendingImgIndex == 3) {
                        img3View.setImageURI(uri);    //更新ImageView
                        imgPath3 = fPath;
                    } else if (pendingImgIndex == 4) {
                        img4View.setImageURI(uri);    //更新ImageView
                        imgPath4 = fPath;
                    } else if (pendingImgIndex == 5) {
                        img5View.setImageURI(uri);    //更新ImageView
                        imgPath5 = fPath;
                    }
                }
            }
        }
        // Called last so the superclass can still dispatch the result after this screen has
        // handled it.
        super.onActivityResult(requestCode, resultCode, intent);
    }

    /**
     * ######################## doOnClick ########################
     */
    void add1_iv(View v) {
        // Each addN_iv hands its slot number N to the dialog; capturePhoto and pickFromGallery
        // store it in pendingImgIndex.
        showPickDialog(1);
    }
    void add2_iv(View v) {
        showPickDialog(2);
    }
    void add3_iv(View v) {
        showPickDialog(3);
    }
    void add4_iv(View v) {
        showPickDialog(4);
    }
    void add5_iv(View v) {
        showPickDialog(5);
    }

    void add1_iv_del(View v) {
        // A null path drops the slot from the next upload; after slot 1 is cleared, save asks for
        // a receipt image again.
        imgPath1 = null;
        // A null Uri clears the image shown in the slot.
        img1View.setImageURI((Uri) null);
        clearImg1Btn.setVisibility(View.GONE);
    }
    void add2_iv_del(View v) {
        imgPath2 = null;
        img2View.setImageURI((Uri) null);
        clearImg2Btn.setVisibility(View.GONE);
    }
    void add3_iv_del(View v) {
        imgPath3 = null;
        img3View.setImageURI((Uri) null);
        clearImg3Btn.setVisibility(View.GONE);
    }
    void add4_iv_del(View v) {
        imgPath4 = null;
        img4View.setImageURI((Uri) null);
        clearImg4Btn.setVisibility(View.GONE);
    }
    void add5_iv_del(View v) {
        imgPath5 = null;
        img5View.setImageURI((Uri) null);
        clearImg5Btn.setVisibility(View.GONE);
    }
}
