/*
 * Screen that lists the shipped items of one order and group, records per-item exceptions with
 * photos, and confirms receipt. onCreate reads the orderCode and groupCode extras and calls
 * loadQrshList, whose response fills qrsh and, on the first successful load only, builds
 * requestConFirm with one TplRcv per item. The adapter reports checkbox changes: one path asks to
 * delete a submitted exception and reloads, the other opens an ExceptionPopupWindow. Photos picked
 * or taken come back through onActivityResult, are compressed and uploaded, and collect in
 * imageList and imagePaths until the popup is dismissed. confirmReceipt submits requestConFirm
 * and, on success, posts a CartEvent and closes the screen.
 */
package com.melnelio.activity.basis;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.jingchen.pulltorefresh.PullableRecyclerView;
import com.melnelio.R;
import com.melnelio.adapter.ImageAdapter;
import com.melnelio.adapter.QrshAdapter;
import com.melnelio.adapter.QrshAdapter$PopLinter;
import com.melnelio.event.CartEvent;
import com.melnelio.http.HttpBase;
import com.melnelio.http.HttpUtil;
import com.melnelio.model.ImageResult;
import com.melnelio.model.Qrsh;
import com.melnelio.model.RequestConFirm;
import com.melnelio.utils.AppUtils;
import com.melnelio.utils.AutoUtils;
import com.melnelio.utils.BitmapUtils;
import com.melnelio.utils.ImageUtil;
import com.melnelio.widget.AppLoading;
import com.melnelio.widget.ExceptionPopupWindow;
import com.melnelio.widget.ToasAlert;
import com.orhanobut.logger.Logger;
import com.zhy.http.okhttp.callback.StringCallback;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class QrshActicity extends Activity {

    TextView rightText;
    ImageView backButton;

    /**
     * Anchor view for the exception popup, which is shown at the bottom of this layout.
     */
    public LinearLayout rootLayout;

    TextView submitTextView;

    PullableRecyclerView qrshRecyclerView;

    /**
     * Latest parsed list response; replaced on every successful load.
     */
    Qrsh qrsh;
    /**
     * Created once, on the first successful load, and kept across reloads, so quantities edited
     * through the adapter survive a refresh; this same object is what confirmReceipt submits.
     */
    RequestConFirm requestConFirm;

    public ExceptionPopupWindow exceptionPopupWindow;

    public String orderCode;
    public String groupCode;
    public Qrsh.SHValue shValue;

    public boolean pendingFlag = false;
    /**
     * Parallel lists: entry i of imageList is the server result for the file at entry i of
     * imagePaths. Both are cleared when the popup closes.
     */
    public List<ImageResult.Img> imageList = new ArrayList<>();
    List<String> imagePaths = new ArrayList<>();

    /**
     * 设置添加屏幕的背景透明度
     *
     * @param bgAlpha alpha from 0.0 to 1.0
     */
    private void setWindowAlpha(float bgAlpha) {
        // Changes the alpha of this activity's own window, so 0.5f half-fades the screen behind
        // the popup and 1f restores it; FLAG_DIM_BEHIND is added on every call.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(lp);
    }

    private boolean isExternalStorageMounted() {
        // Only the exact MEDIA_MOUNTED state counts, so a read-only mount
        // (MEDIA_MOUNTED_READ_ONLY) returns false.
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

    void confirmReceipt(View view) {

        // The request is sent only from the positive button; cancelling does nothing.
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.DialogTheme);
        builder.setMessage("确认收货吗？");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                HttpUtil.getInstance().submitConfirm(requestConFirm, new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        handleConfirmResponse(response, id);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToasAlert.show("连接服务器失败!");
                    }

                    public void handleConfirmResponse(String response, int id) {
                        Logger.b("app2.0", response);
                        AppLoading.dismiss();
                        // If the body is not valid JSON, jsonObject stays null and the failure
                        // toast below is shown instead of throwing.
                        JSONObject jsonObject = null;
                        try {
                            jsonObject = new JSONObject(response);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        // Success requires the optFlag field to equal "yes"; a missing field
                        // yields an empty string from optString and counts as failure.
                        if (jsonObject != null && jsonObject.optString("optFlag").equals("yes")) {
                            ToasAlert.show("确认收货成功!");
                            // The "confirm_event" CartEvent goes out on the default EventBus
                            // before finish(), so any subscribers hear about the receipt as this
                            // screen closes.
                            CartEvent cartEvent = new CartEvent();
                            cartEvent.type = "confirm_event";
                            EventBus.getDefault().post(cartEvent);
                            finish();
                        } else {
                            ToasAlert.show("提交失败!");
                        }
                    }
                });
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        builder.create().show();
    }

    public void deleteShValue(Qrsh.SHValue shValue) {
        // The server deletes the exception identified by the item's tplId.
        HttpUtil.getInstance().deleteQrshException(shValue.tplId, new StringCallback() {
            @Override
            public void onResponse(String response, int id) {
                handleDeleteResponse(response, id);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                ToasAlert.show("连接服务器失败");
            }

            public void handleDeleteResponse(String response, int id) {
                Logger.a("app2.0", response);
                AppLoading.dismiss();
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(response);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (jsonObject != null && jsonObject.optString("optFlag").equals("yes")) {
                    // On success the whole list is fetched again with this activity's orderCode
                    // and groupCode, rather than the item being removed locally.
                    loadQrshList(orderCode, groupCode);
                } else {
                    ToasAlert.show("删除失败");
                }
            }
        });
    }

    public void uploadImage(String explain, final File file) {
        // The loading indicator is dismissed in both onError and the response handler.
        AppLoading.show(this);
        HttpUtil.getInstance().uploadImage(file, explain, new StringCallback() {
            @Override
            public void onResponse(String response, int id) {
                handleUploadResponse(response, id);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                AppLoading.dismiss();
                ToasAlert.show("连接服务器失败");
            }

            public void handleUploadResponse(String response, int id) {
                Logger.a("app2.0", response);
                AppLoading.dismiss();
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(response);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                if (jsonObject != null && jsonObject.optString("optFlag").equals("yes")) {
                    // The response is parsed twice: first as a JSONObject to check optFlag, then
                    // with Gson into ImageResult for its res and optDesc fields.
                    ImageResult imageResult = new Gson().fromJson(response, ImageResult.class);
                    ToasAlert.show(imageResult.optDesc);
                    // These null checks recreate the lists if they were ever set to null; normally
                    // they are already created with the field declarations.
                    if (imageList == null) imageList = new ArrayList<>();
                    if (imagePaths == null) {
                        imagePaths = new ArrayList<>();
                    }
                    imageList.add(imageResult.res);
                    imagePaths.add(file.getAbsolutePath());
                    // A new ImageAdapter is built on each upload from the full accumulated lists,
                    // so the popup's grid shows every image uploaded since it opened.
                    ImageAdapter imageAdapter = new ImageAdapter(QrshActicity.this, imageList, imagePaths);
                    exceptionPopupWindow.recyclerView.setAdapter(imageAdapter);
                    // The photo button is hidden once more than two images exist; for example,
                    // after the third upload the size is 3 and the button disappears.
                    if (imagePaths.size() > 2) {
                        exceptionPopupWindow.photoView.setVisibility(View.GONE);
                    }
                } else {
                    ToasAlert.show("上传图片失败");
                }
            }
        });
    }

    /**
     * The parameters shadow the fields of the same names, and the callbacks below capture these
     * parameter values.
     */
    public void loadQrshList(final String orderCode, final String groupCode) {
        AppLoading.show(this);
        HttpUtil.getInstance().getQrshList(orderCode, groupCode, new StringCallback() {
            @Override
            public void onResponse(String response, int id) {
                handleListResponse(response, id);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                AppLoading.dismiss();
                ToasAlert.show("连接服务器失败");
            }

            public void handleListResponse(String response, int id) {
                Logger.b("app2.0", response);
                AppLoading.dismiss();
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(response);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                if (jsonObject != null && jsonObject.optString("optFlag").equals("yes")) {
                    Gson gson = new Gson();
                    qrsh = gson.fromJson(response, Qrsh.class);

                    // Only the first successful load builds the request; later reloads reuse it
                    // and ignore any change in the server's item list.
                    if (requestConFirm == null) {
                        requestConFirm = new RequestConFirm();
                        requestConFirm.tplRcvList = new ArrayList<>();
                        for (Qrsh.SHValue value : qrsh.res) {
                            RequestConFirm.TplRcv tplRcv = requestConFirm.new TplRcv();
                            tplRcv.tplId = value.tplId;
                            // Every item starts with a received quantity equal to its sent
                            // quantity, so confirming without edits reports everything as received
                            // in full.
                            tplRcv.recivedQty = value.sendQty;
                            requestConFirm.tplRcvList.add(tplRcv);
                        }
                    }
                    // A new layout manager and adapter are set on each load, replacing the
                    // previous list contents.
                    LinearLayoutManager layoutManager = new LinearLayoutManager(QrshActicity.this);
                    qrshRecyclerView.setLayoutManager(layoutManager);
                    // The adapter receives both qrsh.res and the shared tplRcvList, so its edits
                    // land in the object confirmReceipt later sends.
                    QrshAdapter adapter = new QrshAdapter(QrshActicity.this, qrsh.res, requestConFirm.tplRcvList, new QrshAdapter$PopLinter() {
                        @Override
                        public void onCheckChanged(final Qrsh.SHValue shValue, final CheckBox box) {
                            // Non-cancelable dialog: the user must pick one of the two buttons,
                            // and only "确定" triggers the delete.
                            AlertDialog.Builder builder = new AlertDialog.Builder(QrshActicity.this, R.style.DialogTheme);
                            builder.setTitle("提示");
                            builder.setMessage("确认删除提交的商品异常吗？");
                            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    deleteShValue(shValue);
                                }
                            });
                            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Cancelling sets the box back to checked, restoring its state
                                    // from before the change that opened this dialog.
                                    box.setChecked(true);
                                }
                            });
                            builder.setCancelable(false);
                            builder.create().show();
                        }

                        @Override
                        public void onCheckedWithRcv(Qrsh.SHValue shValue, CheckBox box, RequestConFirm.TplRcv tplRcv) {
                            BitmapUtils.init();
                            setWindowAlpha(0.5f);
                            // The popup receives this item's TplRcv, so changes made in it write
                            // into the shared confirm request.
                            exceptionPopupWindow = new ExceptionPopupWindow(QrshActicity.this, shValue, tplRcv);
                            exceptionPopupWindow.showAtLocation(rootLayout, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                            exceptionPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                                @Override
                                public void onDismiss() {
                                    // Dismissing undoes the dimming, refreshes the list, and
                                    // empties the image lists so the next popup starts with no
                                    // images.
                                    setWindowAlpha(1f);
                                    // reload with the same arguments this list was loaded with
                                    loadQrshList(orderCode, groupCode);
                                    imageList.clear();
                                    imagePaths.clear();
                                }
                            });
                            setWindowAlpha(0.5f);
                        }
                    });
                    qrshRecyclerView.setAdapter(adapter);
                } else {
                    ToasAlert.show("获取数据失败");
                }
            }
        });
    }

    void openExceptionPage(View view) {
        // Passes on the same order and group codes this screen was opened with.
        Intent intent = new Intent(this, QrshExceptionActicity.class);
        intent.putExtra("orderCode", orderCode);
        intent.putExtra("groupCode", groupCode);
        startActivity(intent);
    }

    void onBackClick(View view) {
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Request code 2 is the gallery pick and 1 is the camera capture, as labelled below; both
        // upload under the public shValue field's tplId.
        switch (requestCode) {
            // image picked from the gallery
            case 2:
                // The gallery branch does not check resultCode; a cancelled pick returns no intent
                // and is skipped by this null check.
                if (intent != null) {
                    Uri uri = intent.getData();
                    String imagePath = ImageUtil.getImagePath(this, uri);
                    // The compressed copy at the returned path is what gets uploaded, not the
                    // picked original.
                    String scaleFilePath = BitmapUtils.compressImage(imagePath);
                    File file = new File(scaleFilePath);
                    uploadImage(shValue.tplId, file);
                }
                break;
            // photo taken with the camera into the popup's photo file
            case 1:
                // The camera result has no data intent, so the photo is read from the static
                // ExceptionPopupWindow.photoFile, and only if it exists on mounted storage.
                if (resultCode == Activity.RESULT_OK && requestCode == 1) {
                    if (isExternalStorageMounted()) {
                        if (ExceptionPopupWindow.photoFile != null && ExceptionPopupWindow.photoFile.exists()) {
                            String scaleFilePath = BitmapUtils.compressImage(ExceptionPopupWindow.photoFile.getAbsolutePath());
                            File file = new File(scaleFilePath);
                            uploadImage(shValue.tplId, file);
                        }
                    }
                }
                break;
        }
        // The superclass call runs after either branch, including for unknown request codes.
        super.onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Only delegates; the screen keeps its state and does not reload on a configuration
        // change.
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qrsh);

        // recreated after process death: set up networking and screen adaptation again
        if (savedInstanceState != null){
            HttpBase.restoreLoginInfo(this);
            AutoUtils.setSize(this, true, 720, 1280);
            com.jingchen.pulltorefresh.AutoUtils.a(this, true, 720, 1280);
        }

        AutoUtils.autoSize(this);

        // Binds the view fields after setContentView and before backButton is used below.
        ButterKnife.inject(this);

        // Enlarges the back button's touch area so taps near it still register.
        AppUtils.expandTouchArea(backButton, 30, 30, 50, 50);


        Intent intent = getIntent();
        orderCode = intent.getStringExtra("orderCode");
        groupCode = intent.getStringExtra("groupCode");
        // The codes come only from the launching intent, including after recreation; the first
        // load also builds requestConFirm.
        loadQrshList(orderCode, groupCode);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Only logs; no screen state is restored here, so lists and edits are rebuilt from the new
        // load in onCreate.
        Logger.b("onRestoreInstanceState");
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only logs; nothing beyond the superclass's default state is saved.
        Logger.b("onSaveInstanceState");
    }
}
