/*
 * Shows local photo files in a RecyclerView and lets the user delete one on the server after
 * confirming. paths holds the displayed file paths and images holds the matching server records at
 * the same indexes; the row count follows paths. A tap opens a confirm dialog, then calls
 * HttpUtil.deleteImage with that record's imgId while a loading indicator shows. On success both
 * lists drop that index, and a fresh adapter over the same lists is set on the hosting
 * QrshActicity's exception popup, which shows its photo view again when fewer than three images
 * remain.
 */
package com.melnelio.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.melnelio.R;
import com.melnelio.activity.basis.QrshActicity;
import com.melnelio.http.HttpUtil;
import com.melnelio.model.ImageResult;
import com.melnelio.utils.AutoUtils;
import com.melnelio.widget.AppLoading;
import com.melnelio.widget.ToasAlert;
import com.orhanobut.logger.Logger;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.util.List;

public class ImageAdapter extends RecyclerView.Adapter<ImageAdapter.MyViewHolder> {
    // 图片信息
    public List<ImageResult.Img> images = null;
    Context  context;
    /**
     * Local file paths, one per row; index i must line up with images at index i, because binding
     * and deletion use the same position in both lists.
     */
    List<String> paths ;

    public ImageAdapter(Context context, List<ImageResult.Img> images , List<String> paths) {
        super();
        this.images = images;
        this.context = context;
        this.paths = paths;

    }

    @Override
    public int getItemCount() {
        // The count comes from paths, so images needs at least as many entries, or
        // images.get(position) in onBindViewHolder throws IndexOutOfBoundsException.
        return paths.size();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int position) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_image,parent,false);
        AutoUtils.autoSize(view);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        final ImageResult.Img img  =  images.get(position);
        String path = paths.get(position);
        Uri uri = Uri.fromFile(new File(path));
        holder.imageView.setImageURI(uri);
        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.DialogTheme);
                builder.setTitle("提示");
                builder.setMessage("确定删除照片吗?");
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The indicator shown here is dismissed in both onError and onResponse, so
                        // it goes away whichever way the request ends.
                        AppLoading.show(context);
                        HttpUtil.getInstance().deleteImage(img.imgId, new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e, int id) {
                                AppLoading.dismiss();
                                ToasAlert.show("连接服务器失败!");
                            }

                            @Override
                            public void onResponse(String response, int id) {
                                Logger.a("app2.0", response);
                                AppLoading.dismiss();
                                // If the body is not valid JSON, the exception is only printed and
                                // jsonObject stays null, which leads to the failure toast below.
                                JSONObject jsonObject = null;
                                try {
                                    jsonObject = new JSONObject(response);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }

                                // Only an optFlag of exactly yes counts as a successful delete; a
                                // missing or different flag is treated as failure.
                                if (jsonObject != null && jsonObject.optString("optFlag").equals("yes")) {
                                    //刷新视图 ,这位这边在删除图片的时候判断图片数量少于3张所以删除一张图片就在这里要加一张+
                                    paths.remove(position);
                                    images.remove(position);
                                    // The cast throws ClassCastException unless the adapter was
                                    // created with a QrshActicity as its context.
                                    QrshActicity activity= (QrshActicity) context;
                                    // A new adapter over the shortened lists replaces this one
                                    // instead of notifying it, so every row is rebound with fresh
                                    // positions.
                                    activity.exceptionPopupWindow.recyclerView.setAdapter(new ImageAdapter(context, images , paths));
                                    // For example, deleting one of three images leaves two, so the
                                    // photo view becomes visible; nothing here hides it when three
                                    // or more remain.
                                    if (images.size() < 3) {
                                        activity.exceptionPopupWindow.photoView.setVisibility(View.VISIBLE);
                                    }
                                } else {
                                    ToasAlert.show("删除照片失败!");
                                }
                            }
                        });
                    }
                });
                // Cancel runs no code; the dialog closes on its own.
                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
                builder.create().show();
            }
        });

    }
    static class MyViewHolder extends RecyclerView.ViewHolder {

        SimpleDraweeView imageView;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
        }
    }


}
