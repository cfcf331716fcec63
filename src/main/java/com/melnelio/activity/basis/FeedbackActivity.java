/*
 * Collects a feedback message, an optional phone or QQ contact and up to three photos, then
 * submits them through HttpUtil.submitFeedback. Photos come from the camera (request code 1,
 * written to photoFile) or the gallery (request code 2). onActivityResult compresses each photo,
 * shows it in the next free slot and appends its path to imagePaths. The order of imagePaths
 * matches image1 to image3 and their delete buttons; deletions remove by index and refreshImages
 * redraws the slots from the list.
 */
package com.melnelio.activity.basis;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.melnelio.R;
import com.melnelio.headquarters.BaseActivity;
import com.melnelio.http.HttpUtil;
import com.melnelio.utils.AppUtils;
import com.melnelio.utils.AutoUtils;
import com.melnelio.utils.BitmapUtils;
import com.melnelio.utils.ImageUtil;
import com.melnelio.widget.AppLoading;
import com.melnelio.widget.PhoneAndQQpopupwindow;
import com.melnelio.widget.ToasAlert;
import com.orhanobut.logger.Logger;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class FeedbackActivity extends BaseActivity {

    ImageView backBt;
    TextView textView;
    RelativeLayout topLayout;
    EditText contents_et;//反馈意见内容
    SimpleDraweeView image1;
    SimpleDraweeView image2;
    SimpleDraweeView image3;
    ImageView image_add;//添加图片图标
    TextView phoneEt;
    TextView phoneEtFl;
    EditText phoneEtEt;
    Button saveBtn;
    ImageView add_iv_del1;
    ImageView add_iv_del2;
    ImageView add_iv_del3;

    PhoneAndQQpopupwindow phonePopup;

    /**
     * Set by the popup in onPhoneClick and sent alongside the phone text; onSaveClick overwrites
     * it with null when the contact field is blank.
     */
    String phoneType = "0";// 联系方式:  0为电话  1为QQ

    void onBackClick(View v) {
        finish();
    }

    void onImageAddClick(View v) {
        showPhotoChoice();
    }

    /**
     * Validates the content, shows the loading dialog, then posts content, contact and every path
     * in imagePaths in one request; the loading dialog is dismissed in both callbacks.
     */
    void onSaveClick(View v) {
        String content = contents_et.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            ToasAlert.show("请输入您的问题和意见！");
            return;
        }
        String phone = phoneEtEt.getText().toString().trim();
        // A blank contact field sends both the type and the number as null rather than an empty
        // string.
        if (TextUtils.isEmpty(phone)) {
            phoneType = null;
            phone = null;
        }
        AppLoading.show(this);
        HttpUtil.getInstance().submitFeedback(imagePaths, content, phoneType, phone, new StringCallback() {
            @Override
            public void onResponse(String body, int id) {
                Logger.a(body);
                AppLoading.dismiss();
                JSONObject object = null;
                try {
                    object = new JSONObject(body);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Success requires the body to parse as JSON and its optFlag to equal "yes"; a
                // parse failure leaves object null, so a non-JSON body takes the failure toast.
                if (object != null && "yes".equals(object.optString("optFlag"))) {
                    ToasAlert.show("提交成功");
                    // Closing the screen on success means the entered text and photos are not kept
                    // for another submit.
                    finish();
                } else {
                    ToasAlert.show("提交失败");
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                AppLoading.dismiss();
                ToasAlert.show("连接服务器失败，请稍后再试！");
            }
        });
    }

    /**
     * Each delete button removes a fixed index, so with paths [a, b, c], deleting slot 1 leaves
     * [b, c] and refreshImages moves b and c into slots 1 and 2.
     */
    void onDeleteImage1Click(View v) {
        imagePaths.remove(0);
        refreshImages();
    }

    void onDeleteImage2Click(View v) {
        imagePaths.remove(1);
        refreshImages();
    }

    void onDeleteImage3Click(View v) {
        imagePaths.remove(2);
        refreshImages();
    }

    void onPhoneClick(View v) {
        // Each item callback updates the visible label and phoneType together and then dismisses
        // the popup, so the label always matches the type that will be sent.
        phonePopup = new PhoneAndQQpopupwindow(this, R.id.phoneEt, new PhoneAndQQpopupwindow.MyitemsOnClick() {
            @Override
            public void onPhoneClick(View v) {
                phoneEt.setText("电话");
                phoneType = "0";
                phonePopup.dismiss();
            }

            @Override
            public void onQqClick(View v) {
                phoneEt.setText("QQ");
                phoneType = "1";
                phonePopup.dismiss();
            }
        });
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_feedback);
        AutoUtils.autoSize(this);
        ButterKnife.inject(this);
        // Enlarges the back button's touch area beyond its drawn bounds.
        AppUtils.expandTouchArea(backBt, 30, 30, 50, 50);
        AutoUtils.adaptSize(image_add, 115);

        // All three photo slots and their delete buttons start hidden; they appear as paths are
        // added in onActivityResult.
        add_iv_del1.setVisibility(View.GONE);
        image1.setVisibility(View.GONE);
        add_iv_del2.setVisibility(View.GONE);
        image2.setVisibility(View.GONE);
        add_iv_del3.setVisibility(View.GONE);
        image3.setVisibility(View.GONE);

        // Initialises BitmapUtils before any compressImage call in onActivityResult.
        BitmapUtils.init();
    }

    @Override
    public void initData() {

    }


    /**
     * Holds the compressed file paths in slot order; the add icon is hidden once it reaches three
     * entries, which keeps its size at three or fewer.
     */
    public List<String> imagePaths = new ArrayList<>();

    private void showPhotoChoice() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setNegativeButton(android.R.string.cancel, null);
        // Item index 0 opens the camera and 1 the gallery; each passes a different request code,
        // and onActivityResult uses that code to pick its branch.
        builder.setItems(new String[]{"拍照", "选择照片"},
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (which == 0) {
                            openCamera();
                        } else if (which == 1) {
                            openGallery();
                        }
                    }
                });
        builder.create().show();
    }

    /**
     * Shared between openCamera, which creates it, and onActivityResult, which reads the captured
     * photo from it.
     */
    public static File photoFile = null;
    /**
     * Gives each capture a distinct file name, e.g. the second capture writes iv2temp_photo.jpg.
     */
    int photoCount = 0;

    public void openCamera() {
        if (isSdCardMounted()) {
            photoCount++;
            // The previous temporary photo is deleted before a new file object replaces the
            // reference.
            if (photoFile != null && photoFile.exists())
                photoFile.delete();
            File dir = new File(Environment.getExternalStorageDirectory() + "/sampleapp/");
            // mkdir creates only the last directory level and its result is not checked.
            if (!dir.exists())
                dir.mkdir();
            try {
                photoFile = new File(dir, "iv" + photoCount + "temp_photo.jpg");
            } catch (Exception e) {
                e.printStackTrace();
                ToasAlert.show("请打开手机文件读写权限");
                return;
            }
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE); // 启动照相程序
            // With EXTRA_OUTPUT the camera writes the image to photoFile, so the camera branch of
            // onActivityResult reads that file instead of the returned intent.
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile)); // 保存照片
            startActivityForResult(intent, 1);
        } else {
            ToasAlert.show("无内存卡~");
        }
    }

    private boolean isSdCardMounted() {
        String state = Environment.getExternalStorageState();
        // Returns true only when external storage is mounted for reading and writing.
        return state.equals(Environment.MEDIA_MOUNTED);
    }

    public void openGallery() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT); // 选择图片
        // Limits the picker to image MIME types; the chosen content URI is resolved to a file path
        // in onActivityResult.
        intent.setType("image/*");
        startActivityForResult(intent, 2);
    }

    /**
     * The first chain sets visibility for sizes 0 to 2 and the second binds images for sizes 1 to
     * 3. For example, deleting one of three photos leaves size 2: slot 3 and its delete button are
     * hidden, the add icon is shown, and slots 1 and 2 are rebound.
     */
    public void refreshImages() {
        if (imagePaths.size() == 0) {
            add_iv_del1.setVisibility(View.GONE);
            image1.setVisibility(View.GONE);
            add_iv_del2.setVisibility(View.GONE);
            image2.setVisibility(View.GONE);
            add_iv_del3.setVisibility(View.GONE);
            image3.setVisibility(View.GONE);
            image_add.setVisibility(View.VISIBLE);
        } else if (imagePaths.size() == 1) {
            add_iv_del1.setVisibility(View.VISIBLE);
            image1.setVisibility(View.VISIBLE);
            add_iv_del2.setVisibility(View.GONE);
            image2.setVisibility(View.GONE);
            add_iv_del3.setVisibility(View.GONE);
            image3.setVisibility(View.GONE);
            image_add.setVisibility(View.VISIBLE);
        } else if (imagePaths.size() == 2) {
            add_iv_del1.setVisibility(View.VISIBLE);
            image1.setVisibility(View.VISIBLE);
            add_iv_del2.setVisibility(View.VISIBLE);
            image2.setVisibility(View.VISIBLE);
            add_iv_del3.setVisibility(View.GONE);
            image3.setVisibility(View.GONE);
            image_add.setVisibility(View.VISIBLE);
        }
        if (imagePaths.size() == 1) {
            Uri imageUri = Uri.parse("file://包名(实际可以是任何字符串甚至留空)/" + imagePaths.get(0));
            image1.setImageURI(imageUri);
        } else if (imagePaths.size() == 2) {
            Uri imageUri1 = Uri.parse("file://包名(实际可以是任何字符串甚至留空)/" + imagePaths.get(0));
            image1.setImageURI(imageUri1);
            Uri imageUri2 = Uri.parse("file://包名(实际可以是任何字符串甚至留空)/" + imagePaths.get(1));
            image2.setImageURI(imageUri2);
        } else if (imagePaths.size() == 3) {
            Uri imageUri1 = Uri.parse("file://包名(实际可以是任何字符串甚至留空)/" + imagePaths.get(0));
            image1.setImageURI(imageUri1);
            Uri imageUri2 = Uri.parse("file://包名(实际可以是任何字符串甚至留空)/" + imagePaths.get(1));
            image2.setImageURI(imageUri2);
            Uri imageUri3 = Uri.parse("file://包名(实际可以是任何字符串甚至留空)/" + imagePaths.get(2));
            image3.setImageURI(imageUri3);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The gallery branch runs whenever data is non-null.
        if (requestCode == 2) {
            if (data != null) {
                // ImageUtil.getImagePath turns the returned content URI into a file path, and
                // compressImage returns the path that is stored and later uploaded.
                String path = BitmapUtils.compressImage(ImageUtil.getImagePath(this, data.getData()));
                Uri imageUri = Uri.parse("file://包名(实际可以是任何字符串甚至留空)/" + path);
                // The list size before the add picks the slot: size 2 fills slot 3, the add makes
                // the size 3, and the add icon is hidden.
                if (imagePaths.size() == 0) {
                    add_iv_del1.setVisibility(View.VISIBLE);
                    image1.setVisibility(View.VISIBLE);
                    image1.setImageURI(imageUri);

                } else if (imagePaths.size() == 1) {
                    add_iv_del2.setVisibility(View.VISIBLE);
                    image2.setVisibility(View.VISIBLE);
                    image2.setImageURI(imageUri);
                } else if (imagePaths.size() == 2) {
                    add_iv_del3.setVisibility(View.VISIBLE);
                    image3.setVisibility(View.VISIBLE);
                    image3.setImageURI(imageUri);
                }
                imagePaths.add(path);
                if (imagePaths.size() == 3) {
                    image_add.setVisibility(View.GONE);
                }
            }
        } else if (resultCode == RESULT_OK && requestCode == 1) {
            // 拍照时已指定输出文件，照片从 photoFile 读取
                if (isSdCardMounted() && photoFile != null && photoFile.exists()) {
                    // Mirrors the gallery branch, but only after RESULT_OK and only if photoFile
                    // still exists on mounted storage.
                    String path = BitmapUtils.compressImage(photoFile.getAbsolutePath());
                    Uri imageUri = Uri.parse("file://包名(实际可以是任何字符串甚至留空)/" + path);
                    if (imagePaths.size() == 0) {
                        add_iv_del1.setVisibility(View.VISIBLE);
                        image1.setVisibility(View.VISIBLE);
                        image1.setImageURI(imageUri);
                    } else if (imagePaths.size() == 1) {
                        add_iv_del2.setVisibility(View.VISIBLE);
                        image2.setVisibility(View.VISIBLE);
                        image2.setImageURI(imageUri);
                    } else if (imagePaths.size() == 2) {
                        add_iv_del3.setVisibility(View.VISIBLE);
                        image3.setVisibility(View.VISIBLE);
                        image3.setImageURI(imageUri);
                    }
                    imagePaths.add(path);
                    if (imagePaths.size() == 3) {
                        image_add.setVisibility(View.GONE);
                    }
                }
        }
        // Called after both branches so BaseActivity still receives every result.
        super.onActivityResult(requestCode, resultCode, data);
    }
}
