/*
 * Shows a bottom-sliding popup where the user reports an exception for one item, shown by its
 * skuName: they toggle any of five exception types, type a note, attach photos by camera or
 * gallery, and submit. The hosting context must be a QrshActicity, because camera and gallery
 * requests are launched through it and its own imageList supplies the image ids that are sent.
 * Submitting posts the type codes, note and ids through HttpUtil. On a "yes" reply it sets the
 * activity's pendingFlag and closes the popup.
 */
package com.melnelio.widget;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.jingchen.pulltorefresh.PullableRecyclerView;
import com.melnelio.R;
import com.melnelio.activity.basis.QrshActicity;
import com.melnelio.adapter.ImageAdapter;
import com.melnelio.http.HttpUtil;
import com.melnelio.model.ImageResult;
import com.melnelio.model.Qrsh;
import com.melnelio.model.RequestConFirm;
import com.melnelio.utils.AppUtils;
import com.melnelio.utils.AutoUtils;
import com.orhanobut.logger.Logger;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The constructor inflates and wires the layout, so a new instance is ready to show with the given
 * shValue.
 */
public class ExceptionPopupWindow extends PopupWindow {

    QrshActicity activity;

    Context context;

    private View contentView;

    public PullableRecyclerView recyclerView;

    /**
     * Starts empty and backs imageAdapter; submitException does not read it.
     */
    public List<ImageResult.Img> imageList;

    public ImageAdapter imageAdapter;

    /**
     * The add-photo tile placed in the horizontal photo list; tapping it opens the
     * camera-or-gallery choice.
     */
    public View photoView;

    Qrsh.SHValue shValue;

    private RequestConFirm.TplRcv tplValue;

    /**
     * Static, so the file of the last camera shot outlives this popup and is shared by all
     * instances; openCamera deletes the previous file before creating the next one.
     */
    public static File photoFile = null;

    public ExceptionPopupWindow(Context context, Qrsh.SHValue shValue, RequestConFirm.TplRcv tplValue) {
        super(context);

        this.activity = (QrshActicity) this.context;
        this.context = context;
        this.shValue = shValue;
        this.tplValue = tplValue;

        LayoutInflater layoutInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        contentView = layoutInflater.inflate(R.layout.popoup_exception, null);

        // Applies the app's screen-size scaling to the inflated layout before its views are looked
        // up and wired.
        AutoUtils.autoSize(contentView);

        initViews(contentView);

        setContentView(contentView);

        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);

        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        // Focusable so the note EditText can receive keyboard input while the popup is open.
        this.setFocusable(true);

        this.setAnimationStyle(R.style.AnimBottom);

        // A fully transparent background, so only the inflated layout is visible.
        this.setBackgroundDrawable(new ColorDrawable(0x00000000));

    }

    /**
     * Incremented on each camera launch so each shot gets a new file name, for example
     * iv1temp_photo.jpg and then iv2temp_photo.jpg.
     */
    int photoCount = 0;

    /**
     * Item 0 opens the camera and item 1 opens the gallery, both for this popup's shValue; Cancel
     * has no listener and just closes the dialog.
     */
    final void showPhotoDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setNegativeButton(android.R.string.cancel, null);
        builder.setItems(new String[]{"拍照", "选择照片"}, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (which == 0) {
                    openCamera(shValue);
                } else if (which == 1) {
                    openGallery(shValue);
                }
            }
        });
        builder.create().show();
    }

    private void initViews(View view) {
        TextView nameView = (TextView) view.findViewById(R.id.tv_name);
        nameView.setText(shValue.skuName);
        recyclerView = (PullableRecyclerView) view.findViewById(R.id.recycleview_photo);
        TextView btn_cancel = (TextView) view.findViewById(R.id.btn_cancel);
        // Enlarges the cancel button's touch area on all four sides so the small text view is
        // easier to hit.
        AppUtils.expandTouchArea(btn_cancel, 50, 50, 50, 50);

        final TextView type1 = (TextView) view.findViewById(R.id.type1);
        final TextView type2 = (TextView) view.findViewById(R.id.type2);
        final TextView type3 = (TextView) view.findViewById(R.id.type3);
        final TextView type4 = (TextView) view.findViewById(R.id.type4);
        final TextView type5 = (TextView) view.findViewById(R.id.type5);

        final EditText et_inst = (EditText) view.findViewById(R.id.et_inst);

        Button btn_ensure = (Button) view.findViewById(R.id.btn_submit);

        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        // Horizontal, so attached photos scroll in a single row.
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);

        imageList = new ArrayList<>();
        imageAdapter = new ImageAdapter(context, imageList, new ArrayList<>());
        photoView = View.inflate(context, R.layout.photo_addition, null);
        AutoUtils.autoSize(photoView);
        SimpleDraweeView photoAddition = (SimpleDraweeView) photoView.findViewById(R.id.photo_addition);
        photoAddition.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPhotoDialog();
            }
        });
        recyclerView.i(photoView);
        recyclerView.setAdapter(imageAdapter);

        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        btn_ensure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty result means no type is toggled on, so the user is asked to pick one
                // and nothing is sent.
                String selectedTypes = getSelectedTypes(type1, type2, type3, type4, type5);

                if (TextUtils.isEmpty(selectedTypes)) {
                    ToasAlert.show("请选择异常种类！");
                } else {
                    submitException(selectedTypes, et_inst.getText().toString(), shValue);
                }
            }
        });

        // Each of the five type views toggles the same way: its selected state is what
        // getSelectedTypes reads, and its text turns white when selected and grey (#666666) when
        // not.
        type1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (type1.isSelected()) {
                    type1.setSelected(false);
                    type1.setTextColor(Color.parseColor("#666666"));
                } else {
                    type1.setSelected(true);
                    type1.setTextColor(Color.parseColor("#FFFFFFFF"));
                }
            }
        });

        type2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (type2.isSelected()) {
                    type2.setSelected(false);
                    type2.setTextColor(Color.parseColor("#666666"));
                } else {
                    type2.setSelected(true);
                    type2.setTextColor(Color.parseColor("#FFFFFFFF"));
                }
            }
        });

        type3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (type3.isSelected()) {
                    type3.setSelected(false);
                    type3.setTextColor(Color.parseColor("#666666"));
                } else {
                    type3.setSelected(true);
                    type3.setTextColor(Color.parseColor("#FFFFFFFF"));
                }
            }
        });

        type4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (type4.isSelected()) {
                    type4.setSelected(false);
                    type4.setTextColor(Color.parseColor("#666666"));
                } else {
                    type4.setSelected(true);
                    type4.setTextColor(Color.parseColor("#FFFFFFFF"));
                }
            }
        });

        type5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (type5.isSelected()) {
                    type5.setSelected(false);
                    type5.setTextColor(Color.parseColor("#666666"));
                } else {
                    type5.setSelected(true);
                    type5.setTextColor(Color.parseColor("#FFFFFFFF"));
                }
            }
        });

    }

    /**
     * True only for MEDIA_MOUNTED, so read-only or absent external storage counts as unavailable.
     */
    private boolean isSdCardMounted() {
        return Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED);
    }

    /**
     * Builds a comma-separated list of the selected codes 1 to 5. For example, with type2 and
     * type4 selected it builds ",2,4" and strips the leading comma to return "2,4". With none
     * selected it returns "".
     */
    public String getSelectedTypes(TextView type1, TextView type2, TextView type3, TextView type4, TextView type5) {
        String types = "";
        if (type1.isSelected()) {
            types += "" + "1";
        }
        if (type2.isSelected()) {
            types += "," + "2";
        }
        if (type3.isSelected()) {
            types += "," + "3";
        }
        if (type4.isSelected()) {
            types += "," + "4";
        }
        if (type5.isSelected()) {
            types += "," + "5";
        }
        // A leading comma appears only when type1 is off and some later type is on, because type1
        // is the only code appended without one.
        if (types.startsWith(",")) {
            types = types.substring(1);
        }
        return types;
    }

    /**
     * Launches a content picker limited to images with request code 2. The activity's shValue is
     * set first so the item is known when the picture comes back.
     */
    public void openGallery(Qrsh.SHValue shValue) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        QrshActicity qrshActicity = (QrshActicity) this.context;
        qrshActicity.shValue = shValue;
        qrshActicity.startActivityForResult(intent, 2);
    }

    public void openCamera(Qrsh.SHValue shValue) {
        // 判断是否挂载了SD卡
        if (isSdCardMounted()) {
            // Incremented before the file is created, so the first shot is named with 1.
            photoCount++;

            // Removes the previous temporary shot so repeated captures do not pile up files.
            if (photoFile != null && photoFile.exists()) {
                photoFile.delete();
            }

            File file = new File((Environment.getExternalStorageDirectory()) + "/melnelio/");
            if (!file.exists()) {
                // mkdir creates only the last directory, which is enough because its parent is the
                // external storage root.
                file.mkdir();
            }

            try {
                photoFile = new File(file, "iv" + photoCount + "temp_photo.jpg");

            } catch (Exception e) {
                e.printStackTrace();
                ToasAlert.show("请打开手机文件读写权限");
                return;
            }

            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra("tplId", shValue.tplId);
            // The camera app writes the full-size image to photoFile instead of returning a
            // thumbnail.
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));

            QrshActicity qrshActicity = (QrshActicity) this.context;
            qrshActicity.shValue = shValue;
            // Request code 1 marks a camera result, and code 2 marks a gallery result.
            qrshActicity.startActivityForResult(intent, 1);
        } else {
            ToasAlert.show("无内存卡~");
        }
    }

    /**
     * Shows a loading indicator, which both server callbacks dismiss, then sends the template id,
     * type codes, note and image ids.
     */
    void submitException(String selectedType, String inst, Qrsh.SHValue shValue) {
        AppLoading.show(context);

        String img_ids = "";
        QrshActicity mactivity = (QrshActicity) context;
        // Ids come from the activity's imageList and are joined with commas, and the trailing
        // comma is cut. For example, ids 7 and 9 give "7,9," and then "7,9". An empty or null list
        // sends "".
        if (mactivity.imageList != null && mactivity.imageList.size() > 0) {
            for (ImageResult.Img img : mactivity.imageList) {
                img_ids += img.imgId + ",";
            }
            img_ids = img_ids.substring(0, img_ids.length() - 1);
        }

        HttpUtil.getInstance().saveException(shValue.tplId, selectedType, inst, img_ids, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                AppLoading.dismiss();
                ToasAlert.show("连接服务器失败");
            }

            @Override
            public void onResponse(String response, int id) {
                Logger.a("app2.0", response);
                AppLoading.dismiss();
                JSONObject jsonObject = null;
                try {
                    // A body that is not JSON leaves jsonObject null, which falls through to the
                    // failure message.
                    jsonObject = new JSONObject(response);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Success needs optFlag to be exactly "yes"; a missing field gives "" and counts
                // as failure.
                if (jsonObject != null && jsonObject.optString("optFlag").equals("yes")) {
                    Gson gson = new Gson();
                    ToasAlert.show("保存异常成功");
                    ((QrshActicity) context).pendingFlag = true;
                    // The popup closes only on success, so after a failure the user's selections
                    // and note stay for another try.
                    dismiss();
                } else {
                    ToasAlert.show("保存异常失败");
                }
            }
        });

    }

}
