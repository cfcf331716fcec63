/*
 * Runs a supplier registration form: it reads promoter and company identifiers from the launching
 * intent, fetches promoter data into the application object, and collects company, contact,
 * address, an optional description and an optional photo. The photo comes from the camera (request
 * 1) or the gallery (request 2), is compressed, and its path is kept in imagePath. The province
 * screen replies with resultCode 200 and replaces the location fields. Saving checks the required
 * fields in a fixed order, posts a JSON body plus the photo list, and on an "optFlag" of "yes"
 * opens the success screen with the same three extras and finishes.
 */
package com.melnelio.activity.reg;

import android.Manifest;
import android.app.Activity;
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
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.melnelio.R;
import com.melnelio.application.MyApplication;
import com.melnelio.http.HttpUtil;
import com.melnelio.model.RegDataModel;
import com.melnelio.utils.AppUtils;
import com.melnelio.utils.AutoUtils;
import com.melnelio.utils.BitmapUtils;
import com.melnelio.utils.ImageUtil;
import com.melnelio.widget.AppLoading;
import com.melnelio.widget.ToasAlert;
import com.melnelio.zoomimage.PicturePreviewActivity;
import com.orhanobut.logger.Logger;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class regVpZbActicity extends Activity {

    /**
     * Static, so one temp photo file is shared by all instances; takePhoto replaces it and the
     * camera branch of onActivityResult reads the captured image from it.
     */
    public static File photoFile = null;

    ImageView backButton;
    TextView titleView;
    Button saveButton;
    EditText companyNameEdit;
    EditText contactNameEdit;
    EditText supDescEdit;
    EditText contactPhoneEdit;
    TextView storeAddressView;
    TextView storeDetailAddressView;
    TextView promoterView;
    SimpleDraweeView addImageView;
    ImageView addImageDeleteView;

    /**
     * These three values come from the intent extras and are passed on unchanged to the success
     * screen after registration.
     */
    String promoterName;
    String promoterCode;
    String companyId;

    /**
     * Path of the compressed image, or null after deletion; when empty, onAddImageClick opens the
     * picker instead of the preview and onSaveClick uploads no file.
     */
    String imagePath;

    private String[] requiredPermissions = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION
    };
    boolean flagUnused = false;

    /**
     * Location sent with the registration until the province screen returns a choice; the defaults
     * agree with the "湖北武汉市" text that loadIntentData puts in the address view.
     */
    String shengID = "18", cityID = "200", shengName = "湖北", cityName = "武汉市";

    /**
     * Writes to the view fields, so it has to run after onCreate has set the layout and called
     * ButterKnife.inject.
     */
    private void loadIntentData() {
        Intent intent = getIntent();
        promoterName = intent.getStringExtra("promoter_name");
        promoterView.setText(promoterName);
        promoterCode = intent.getStringExtra("promoter_code");
        companyId = intent.getStringExtra("company_id");
        storeAddressView.setText("湖北武汉市");
        addImageDeleteView.setVisibility(View.GONE);
        contactPhoneEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Nothing is done when the phone field loses focus
                if (!hasFocus && !TextUtils.isEmpty(contactPhoneEdit.getText().toString())) {

                }
            }
        });
    }

    /**
     * Shows the loading overlay and requests promoter data for the company; the overlay is
     * dismissed on error and on every response.
     */
    private void loadPromoterInfo(String companyId) {
        AppLoading.show(this);
        HttpUtil.getInstance().getPromoterInfo(companyId, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                AppLoading.dismiss();
            }

            @Override
            public void onResponse(String response, int id) {
                onPromoterSuccess(response, id);
            }

            public void onPromoterSuccess(String response, int id) {
                AppLoading.dismiss();
                Logger.a("app2.0", response);
                JSONObject json = null;
                try {
                    // A body that is not JSON is logged and ignored; no model is stored.
                    json = new JSONObject(response);
                } catch (JSONException e) {
                    e.printStackTrace();
                    return;
                }
                // optString gives an empty string for a missing key, so a response without
                // "optFlag" simply stores nothing.
                if (json.optString("optFlag").equals("yes")) {
                    RegDataModel rdm = new Gson().fromJson(response, RegDataModel.class);
                    // The parsed model goes into the application-wide instance rather than this
                    // activity, so other screens can read it.
                    MyApplication.instance.regDataModel = rdm;
                }
            }
        });
    }

    private boolean isSdCardMounted() {
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

    /**
     * The value given here becomes pickTarget; item 0 takes a photo, item 1 opens the gallery, and
     * cancel does nothing.
     */
    private void showPickDialog(final int which) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("选择");
        builder.setNegativeButton(android.R.string.cancel, null);
        builder.setItems(new String[]{"拍照", "选择照片"}, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int item) {
                if (item == 0) {
                    takePhoto(which);
                } else if (item == 1) {
                    pickFromGallery(which);
                }
            }
        });
        builder.create().show();
    }

    /**
     * Which image slot a returned picture belongs to; onActivityResult only fills the image view
     * when it is 1.
     */
    int pickTarget = 0;

    /**
     * Request code 2 is how onActivityResult recognises the gallery reply.
     */
    public void pickFromGallery(int which) {
        pickTarget = which;
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        startActivityForResult(intent, 2);
    }

    void onBackClick(View view) {
        finish();
    }

    /**
     * Deletes any earlier temp file first, so the exists() check after capture only succeeds for a
     * newly written photo; the camera reply uses request code 1.
     */
    public void takePhoto(int which) {
        pickTarget = which;
        if (isSdCardMounted()) {
            if (photoFile != null && photoFile.exists()) {
                photoFile.delete();
            }
            File sdCardDir = new File(Environment.getExternalStorageDirectory() + "/sampleapp/");
            if (!sdCardDir.exists()) {
                // mkdir creates just this one directory level under external storage.
                sdCardDir.mkdir();
            }
            try {
                photoFile = new File(sdCardDir, "ivtemp_photo.jpg");
            } catch (Exception e) {
                e.printStackTrace();
                ToasAlert.show("请打开手机文件读写权限");
                return;
            }
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // Passing EXTRA_OUTPUT makes the camera write to photoFile, which is why the result
            // branch looks at the file rather than at the returned data.
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
            startActivityForResult(intent, 1);
        } else {
            ToasAlert.show("无内存卡~");
        }
    }

    /**
     * Required fields are checked in order: company name, contact name, phone, store address,
     * detail address; the first blank one shows its prompt and nothing is sent. Example: company
     * and contact filled but phone blank gives the phone prompt.
     */
    void onSaveClick(View view) {
        if (!TextUtils.isEmpty(companyNameEdit.getText().toString().trim())) {
            if (!TextUtils.isEmpty(contactNameEdit.getText().toString().trim())) {
                if (!TextUtils.isEmpty(contactPhoneEdit.getText().toString().trim())) {
                        if (!TextUtils.isEmpty(storeAddressView.getText().toString().trim())) {
                            if (!TextUtils.isEmpty(storeDetailAddressView.getText().toString().trim())) {
                                // When no image was chosen the list stays empty and register is
                                // still called with it.
                                List<File> files = new ArrayList<File>();
                                if (!TextUtils.isEmpty(imagePath)) {
                                    files.add(new File(imagePath));
                                }
                                JSONObject jobj = new JSONObject();
                                try {
                                    jobj.put("province", shengID);
                                    jobj.put("city", cityID);
                                    jobj.put("cityCn", cityName);
                                    jobj.put("provinceStr", shengName);
                                    jobj.put("companyId", companyId);
                                    jobj.put("supplierName", companyNameEdit.getText().toString());
                                    jobj.put("supplierCname", contactNameEdit.getText().toString());
                                    jobj.put("supplierTel", contactPhoneEdit.getText().toString());
                                    jobj.put("supplierAddress", storeDetailAddressView.getText().toString().trim());
                                    // The description is optional, so the key is left out entirely
                                    // when the field is blank.
                                    if (!TextUtils.isEmpty(supDescEdit.getText().toString().trim())) {
                                        jobj.put("supDesc", supDescEdit.getText().toString().trim());
                                    }
                                    jobj.put("promoterCode", promoterCode);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }

                                AppLoading.show(this);
                                HttpUtil.getInstance().register(jobj.toString(), files, new StringCallback() {
                                    @Override
                                    public void onError(Call call, Exception e, int id) {
                                        AppLoading.dismiss();
                                        ToasAlert.show("连接服务器失败！");
                                    }

                                    @Override
                                    public void onResponse(String response, int id) {
                                        onSuccess(response, id);

                                    }

                                    public void onSuccess(String response, int id) {
                                        AppLoading.dismiss();
                                        Logger.a("app2.0", response);
                                        JSONObject json = null;
                                        try {
                                            json = new JSONObject(response);
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                            ToasAlert.show("连接服务器失败！");
                                            return;
                                        }
                                        // Writing "yes".equals(...) keeps the comparison safe
                                        // whatever optString returns.
                                        if ("yes".equals(json.optString("optFlag"))) {
                                            // Success forwards the same identifiers and finishes
                                            // this screen, so Back does not return to the filled
                                            // form.
                                            Intent intent = new Intent(regVpZbActicity.this, RegVpSuccActicity.class);
                                            intent.putExtra("company_id", companyId);
                                            intent.putExtra("promoter_name", promoterName);
                                            intent.putExtra("promoter_code", promoterCode);
                                            startActivity(intent);
                                            finish();
                                        } else {
                                            // Any other flag shows the server's own "optDesc"
                                            // text.
                                            ToasAlert.show(json.optString("optDesc"));
                                        }
                                    }
                                });

                            } else {
                                ToasAlert.show("请填写门店详细地址");
                            }
                        } else {
                            ToasAlert.show("请选择门店地址");
                        }
                } else {
                    ToasAlert.show("请填写联系人电话");
                }
            } else {
                ToasAlert.show("请填写联系人姓名");
            }
        } else {
            ToasAlert.show("请填写企业名称");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * The province screen gets the company id; its reply is recognised by resultCode 200 in
     * onActivityResult.
     */
    void onSelectProvinceClick(View view) {
        Intent intent = new Intent(this, ProvinceActicity.class);
        intent.putExtra("company_id", companyId);
        startActivityForResult(intent, 200);
    }

    /**
     * Tapping an existing image opens a preview; with no image it opens the source picker for slot
     * 1.
     */
    void onAddImageClick(View view) {
        if (!TextUtils.isEmpty(imagePath)) {
            Intent intent = new Intent(this, PicturePreviewActivity.class);
            intent.putExtra("url", imagePath);
            intent.putExtra("indentify", 0);
            startActivity(intent);
        } else {
            showPickDialog(1);
        }
    }

    /**
     * Clears the path as well as the view, so the next save uploads no file and the next tap opens
     * the picker again.
     */
    void onDeleteImageClick(View view) {
        imagePath = null;
        addImageView.setImageURI((Uri) null);
        addImageDeleteView.setVisibility(View.GONE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Checked on resultCode, independent of requestCode; the returned IDs and names replace
        // the defaults and are what onSaveClick puts into the JSON.
        if (resultCode == 200) {
            String address = data.getStringExtra("dz");
            shengID = data.getStringExtra("provinceid");
            shengName = data.getStringExtra("province_name");
            cityName = data.getStringExtra("city_name");
            cityID = data.getStringExtra("cityid");
            storeAddressView.setText(address);
        }
        // The gallery reply is handled whenever data is present, whatever the resultCode; the
        // content URI is resolved to a file path, compressed, and the compressed path is both
        // shown and stored.
        if (requestCode == 2) {
            if (data != null) {
                String imgPath = ImageUtil.getImagePath(this, data.getData());
                String path = BitmapUtils.compressImage(imgPath);
                Uri imgUri = Uri.parse("file://包名(实际可以是任何字符串甚至留空)/" + path);
                if (pickTarget == 1) {
                    addImageView.setImageURI(imgUri);
                    imagePath = path;
                    addImageDeleteView.setVisibility(View.VISIBLE);
                }
            }
        } else if (resultCode == RESULT_OK && requestCode == 1) {
            // Only a camera reply without data is handled, reading the photo from photoFile,
            // compressing it, and showing it in slot 1.
            if (data == null && isSdCardMounted()) {
                if (photoFile != null && photoFile.exists()) {
                    String path = BitmapUtils.compressImage(photoFile.getAbsolutePath());
                    Uri imgUri = Uri.parse("file://包名(实际可以是任何字符串甚至留空)/" + path);
                    if (pickTarget == 1) {
                        addImageView.setImageURI(imgUri);
                        imagePath = path;
                        addImageDeleteView.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
    }

    /**
     * Order matters: the layout and view binding come before loadIntentData writes to views, and
     * loadIntentData sets companyId before loadPromoterInfo uses it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.supplier_reg_ydgj);
        AutoUtils.autoSize(this);
        ButterKnife.inject(this);
        // Enlarges the back button's touch area beyond its drawn size.
        AppUtils.expandTouchArea(backButton, 30, 30, 50, 50);
        loadIntentData();
        loadPromoterInfo(companyId);
    }

}
