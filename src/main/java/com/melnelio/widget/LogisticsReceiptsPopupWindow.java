/*
 * Shows a bottom popup for a delivery receipt with five photo slots numbered 1 to 5. Each slot is
 * filled from the camera or gallery, previewed when tapped, and cleared with its delete icon.
 * Picking a photo stores the order and slot number on the hosting LogisticsActivity and starts an
 * activity for result. The popup learns of an uploaded image only through a LogisticsImagePath
 * event, which it records in imagePaths and shows in the matching slot. Submitting joins the
 * recorded image ids and posts them with the order and group codes; on success it broadcasts a
 * refresh string and dismisses. The popup registers with EventBus when built, and unregisters and
 * clears its list on dismiss.
 */
package com.melnelio.widget;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.melnelio.LogisticsActivity;
import com.melnelio.R;
import com.melnelio.http.HttpUtil;
import com.melnelio.model.LogisticsImagePath;
import com.melnelio.model.LogisticsItem;
import com.melnelio.utils.AppUtils;
import com.melnelio.utils.AutoUtils;
import com.melnelio.zoomimage.PicturePreviewActivity;
import com.orhanobut.logger.Logger;
import com.zhy.http.okhttp.callback.StringCallback;

import de.greenrobot.event.EventBus;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * @description 配送回执.
 */
public class LogisticsReceiptsPopupWindow extends PopupWindow {

    /**
     * Images already uploaded for this receipt, one entry per filled slot, matched to a slot by
     * addIndex; cleared on dismiss.
     */
    List<LogisticsImagePath> imagePaths = new ArrayList<>();//照片下载路径

    SimpleDraweeView firstPhoto, secondPhoto, thirdPhoto, fourthPhoto, fifthPhoto;
    ImageView firstRemove, secondRemove, thirdRemove, fourthRemove, fifthRemove;

    TextView cancelView;
    Button submitButton;

    Context context;
    LogisticsActivity activity;
    LogisticsItem logisticsItem;//订单信息
    private View contentView;

    /**
     * The context must be a LogisticsActivity, or the cast fails. Registering with EventBus here
     * pairs with the unregister in dismiss.
     */
    public LogisticsReceiptsPopupWindow(Context context, LogisticsItem logisticsItem) {
        super(context);
        EventBus.getDefault().register(this);
        this.context = context;
        activity = (LogisticsActivity) context;
        this.logisticsItem = logisticsItem;

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent; the popup's own width and height settings below decide its
        // size.
        contentView = inflater.inflate(R.layout.logistics_receipts_popup_window, null);

        AutoUtils.autoSize(contentView);
        bindViews(contentView);
        //设置弹出窗体的View
        this.setContentView(contentView);
        //设置弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        //设置弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        //设置弹出窗体可点击
        this.setFocusable(true);
        //设置弹出窗体的动画效果
        this.setAnimationStyle(R.style.dialogWindowAnim);
        //实例化一个ColorDrawable颜色为透明
        ColorDrawable dw = new ColorDrawable(0x00000000);
        //设置弹出窗体的背景
        this.setBackgroundDrawable(dw);
    }

    /**
     * Wires every control. It is called from bindViews after all view fields are assigned, so none
     * of them is null here.
     */
    private void bindClickListeners() {
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Builds a comma-separated id list: with images of ids 7 and 9 the loop makes
                // ",7,9", and substring(1) strips the leading comma to give "7,9".
                String photoNum = "";
                if (imagePaths != null && imagePaths.size() > 0) {
                    for (LogisticsImagePath logisticsImagePath : imagePaths) {
                        photoNum = photoNum + "," + logisticsImagePath.imgId;
                    }
                    photoNum = photoNum.substring(1);
                }
                // An empty list leaves photoNum empty, so submit is refused until at least one
                // photo is recorded.
                if (TextUtils.isEmpty(photoNum)) {
                    ToasAlert.show("请上传照片");
                } else {
                    uploadReceipts(photoNum);
                }
            }
        });

        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppUtils.expandTouchArea(cancelView, 50, 50, 50, 50);
                dismiss();
            }
        });
        // Each slot listener previews the slot's recorded image if there is one, or else offers
        // camera or gallery for that slot. The preview URL is the fixed server prefix plus the
        // stored relative image_path.
        firstPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (hasImageAt(1)) {
                    String thumbnail = "http://server.example/scm" + getImageByIndex(1).image_path;
                    Intent intent = new Intent(context, PicturePreviewActivity.class);
                    intent.putExtra("url", thumbnail);
                    intent.putExtra("indentify", "getIdentify()");
                    context.startActivity(intent);
                } else {
                    showPhotoChoiceDialog(1);
                }

            }
        });
        secondPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (hasImageAt(2)) {
                    String thumbnail = "http://server.example/scm" + getImageByIndex(2).image_path;
                    Intent intent = new Intent(context, PicturePreviewActivity.class);
                    intent.putExtra("url", thumbnail);
                    intent.putExtra("indentify", "getIdentify()");
                    context.startActivity(intent);
                } else {
                    showPhotoChoiceDialog(2);
                }

            }
        });
        thirdPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (hasImageAt(3)) {
                    String thumbnail = "http://server.example/scm" + getImageByIndex(3).image_path;
                    Intent intent = new Intent(context, PicturePreviewActivity.class);
                    intent.putExtra("url", thumbnail);
                    intent.putExtra("indentify", "getIdentify()");
                    context.startActivity(intent);
                } else {
                    showPhotoChoiceDialog(3);
                }

            }
        });
        fourthPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (hasImageAt(4)) {
                    String thumbnail = "http://server.example/scm" + getImageByIndex(4).image_path;
                    Intent intent = new Intent(context, PicturePreviewActivity.class);
                    intent.putExtra("url", thumbnail);
                    intent.putExtra("indentify", "getIdentify()");
                    context.startActivity(intent);
                } else {
                    showPhotoChoiceDialog(4);
                }

            }
        });
        fifthPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (hasImageAt(5)) {
                    String thumbnail = "http://server.example/scm" + getImageByIndex(5).image_path;
                    Intent intent = new Intent(context, PicturePreviewActivity.class);
                    intent.putExtra("url", thumbnail);
                    intent.putExtra("indentify", "getIdentify()");
                    context.startActivity(intent);
                } else {
                    showPhotoChoiceDialog(5);
                }

            }
        });

        // Removing drops the slot's entry from imagePaths and clears its image. A delete icon is
        // made visible only in onEventMainThread, after an entry for that slot has been added.
        firstRemove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imagePaths.remove(indexOfImage(1));
                // Casting null to Uri selects the Uri overload of setImageURI, which clears the
                // drawee.
                firstPhoto.setImageURI((Uri) null);
                firstRemove.setVisibility(View.GONE);
            }
        });
        secondRemove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imagePaths.remove(indexOfImage(2));
                secondPhoto.setImageURI((Uri) null);
                secondRemove.setVisibility(View.GONE);
            }
        });
        thirdRemove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imagePaths.remove(indexOfImage(3));
                thirdPhoto.setImageURI((Uri) null);
                thirdRemove.setVisibility(View.GONE);
            }
        });
        fourthRemove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imagePaths.remove(indexOfImage(4));
                fourthPhoto.setImageURI((Uri) null);
                fourthRemove.setVisibility(View.GONE);
            }
        });
        fifthRemove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imagePaths.remove(indexOfImage(5));
                fifthPhoto.setImageURI((Uri) null);
                fifthRemove.setVisibility(View.GONE);
            }
        });

    }

    /**
     * Looks up the five photo views and their delete icons. popupView and contentView are the same
     * view here, because the constructor assigns contentView before calling this method.
     */
    private void bindViews(View popupView) {

        firstPhoto = (SimpleDraweeView) popupView.findViewById(R.id.recycler_photo1);
        secondPhoto = (SimpleDraweeView) popupView.findViewById(R.id.recycler_photo2);
        thirdPhoto = (SimpleDraweeView) popupView.findViewById(R.id.recycler_photo3);
        fourthPhoto = (SimpleDraweeView) popupView.findViewById(R.id.recycler_photo4);
        fifthPhoto = (SimpleDraweeView) popupView.findViewById(R.id.recycler_photo5);

        firstRemove = (ImageView) contentView.findViewById(R.id.photo_delete1);
        secondRemove = (ImageView) contentView.findViewById(R.id.photo_delete2);
        thirdRemove = (ImageView) contentView.findViewById(R.id.photo_delete3);
        fourthRemove = (ImageView) contentView.findViewById(R.id.photo_delete4);
        fifthRemove = (ImageView) contentView.findViewById(R.id.photo_delete5);

        // Delete icons start hidden because no slot has an image yet.
        firstRemove.setVisibility(View.GONE);
        secondRemove.setVisibility(View.GONE);
        thirdRemove.setVisibility(View.GONE);
        fourthRemove.setVisibility(View.GONE);
        fifthRemove.setVisibility(View.GONE);

        cancelView = (TextView) popupView.findViewById(R.id.txt_cancel);
        submitButton = (Button) contentView.findViewById(R.id.logistics_receipts_bottom_button);

        bindClickListeners();
    }

    /**
     * 检查sd卡
     */
    private boolean isExternalStorageMounted() {
        // True only when primary external storage is mounted read-write, which takePhoto needs
        // because the camera writes its file there.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            return true;
        } else {
            return false;
        }
    }


    /**
     * 从相机或相册中选择
     */
    final void showPhotoChoiceDialog(final int index) {
        // Choice 0 takes a photo and choice 1 opens the gallery; both carry the slot index so the
        // result can be tied to that slot. Cancel does nothing.
        AlertDialog.Builder dialog = new AlertDialog.Builder(context);
        dialog.setNegativeButton(android.R.string.cancel, null);
        dialog.setItems(new String[]{"拍照", "选择照片"}, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface d, int choice) {
                if (choice == 0) {
                    takePhoto(logisticsItem, index);
                } else if (choice == 1) {
                    openGallery(logisticsItem, index);
                }
            }
        });
        dialog.create().show();
    }

    /**
     * 打开相册
     *
     * @param requestType 图片位置
     */
    public void openGallery(LogisticsItem selectedItem, int requestType) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        // The order and slot are stored on the activity before launching, because the result is
        // delivered to the activity, not to this popup.
        activity.selectedItem = selectedItem;
        activity.uploadType = requestType;
        activity.startActivityForResult(intent, 2);
    }

    /**
     * 打开相机
     *
     * @param requestType 图片位置
     */
    public void takePhoto(LogisticsItem logisticsItem, int requestType) {
        if (isExternalStorageMounted()) {
            // Any earlier capture file is deleted first. photoFile is static, so all popup
            // instances share it.
            if (photoFile != null && photoFile.exists()) {
                photoFile.delete();
            }
            File outDir = new File(Environment.getExternalStorageDirectory() + "/melnelio/");
            if (!outDir.exists()) {
                outDir.mkdir();
            }
            // 把照片保存到程序设定的目录
            try {
                // The file name is fixed, so every capture reuses the same path.
                photoFile = new File(outDir, "ivtemp_" + "photo" + ".jpg");
            } catch (Exception e) {
                e.printStackTrace();
                ToasAlert.show("请打开手机文件读写权限");
                return;
            }
            activity.selectedItem = logisticsItem;
            activity.uploadType = requestType;
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // EXTRA_OUTPUT asks the camera app to write the full image to photoFile. Request code
            // 1 marks a camera capture.
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
            activity.startActivityForResult(intent, 1);
        } else {
            ToasAlert.show("无内存卡~");
        }
    }

    /**
     * 上传回执
     */
    public void uploadReceipts(String photoId) {
        // The loading indicator is dismissed in both onError and handleUploadResponse, so each
        // outcome clears it.
        AppLoading.show(context);
        HttpUtil.getInstance().submitReceipts(logisticsItem.orderCode, logisticsItem.groupCode, photoId, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                AppLoading.dismiss();
                ToasAlert.show("连接服务器失败");
            }

            @Override
            public void onResponse(String response, int id) {
                handleUploadResponse(response, id);
            }

            /**
             * 处理上传回执的返回处理
             */
            public void handleUploadResponse(String response, int id) {
                // A body that is not valid JSON is only logged, and the popup stays open with no
                // message. For valid JSON the server's optDesc text is shown whether optFlag is
                // "yes" or not.
                AppLoading.dismiss();
                Logger.b("app2.0", "返回订单列表 ->" + response);
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(response);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (jsonObject == null) {
                    return;
                }
                String Flag = jsonObject.optString("optFlag");
                if ("yes".equals(Flag)) {
                    ToasAlert.show(jsonObject.optString("optDesc"));
                    // 配送管理列表刷新
                    EventBus.getDefault().post("mLogisticsActivityrefresh");
                    // Dismissing here also unregisters from EventBus and empties imagePaths.
                    LogisticsReceiptsPopupWindow.this.dismiss();
                } else {
                    ToasAlert.show(jsonObject.optString("optDesc"));
                }
            }
        });
    }

    /**
     * 判断指定位置是否已经存在图片了
     */
    public boolean hasImageAt(int addIndex) {

        // Linear scan by slot number; an empty list means no slot is filled.
        if (imagePaths != null && imagePaths.size() > 0) {
            for (LogisticsImagePath path : imagePaths) {
                if (path.addIndex == addIndex) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 获取属于某一个位置的图片路径
     */
    public LogisticsImagePath getImageByIndex(int addIndex) {
        // Returns the first entry for the slot, or null; the slot click handlers call hasImageAt
        // before this.
        if (imagePaths != null && imagePaths.size() > 0) {
            for (int i = 0; i < imagePaths.size(); i++) {
                if (imagePaths.get(i).addIndex == addIndex) {
                    return imagePaths.get(i);
                }
            }
        }
        return null;
    }

    /**
     * 根据index获取imagePaths中的位置
     */
    public int indexOfImage(int addIndex) {
        // Returns the list position of the slot's first entry, or -1 when none matches.
        if (imagePaths != null && imagePaths.size() > 0) {
            for (int i = 0; i < imagePaths.size(); i++) {
                if (imagePaths.get(i).addIndex == addIndex) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * Static and left in place after dismiss, so the next takePhoto can delete the earlier
     * capture.
     */
    public static File photoFile = null;//拍照时的源文件

    @Override
    public void dismiss() {
        // The parent dismiss runs first, then the unregister that pairs with the constructor's
        // register. Clearing the list last means a dismissed popup keeps no ids.
        super.dismiss();
        EventBus.getDefault().unregister(this);
        imagePaths.clear();
    }


    /**
     * 接收图片上传到服务器之后返回的服务器路径
     */
    public void onEventMainThread(LogisticsImagePath addInfo) {
        // EventBus calls this on the main thread for each posted LogisticsImagePath, so views can
        // be updated directly. The entry is added even when addIndex is outside 1 to 5; then no
        // slot shows it, but its id is still submitted. A second event for the same slot adds
        // another entry, and the lookup helpers find only the first.
        imagePaths.add(addInfo);
        if (addInfo.addIndex == 1) {
            Uri uri = Uri.parse("http://server.example/scm" + addInfo.image_path);
            firstPhoto.setImageURI(uri);
            firstRemove.setVisibility(View.VISIBLE);
        } else if (addInfo.addIndex == 2) {
            Uri uri = Uri.parse("http://server.example/scm" + addInfo.image_path);
            secondPhoto.setImageURI(uri);
            secondRemove.setVisibility(View.VISIBLE);
        } else if (addInfo.addIndex == 3) {
            Uri uri = Uri.parse("http://server.example/scm" + addInfo.image_path);
            thirdPhoto.setImageURI(uri);
            thirdRemove.setVisibility(View.VISIBLE);
        } else if (addInfo.addIndex == 4) {
            Uri uri = Uri.parse("http://server.example/scm" + addInfo.image_path);
            fourthPhoto.setImageURI(uri);
            fourthRemove.setVisibility(View.VISIBLE);
        } else if (addInfo.addIndex == 5) {
            Uri uri = Uri.parse("http://server.example/scm" + addInfo.image_path);
            fifthPhoto.setImageURI(uri);
            fifthRemove.setVisibility(View.VISIBLE);
        }
    }
}
