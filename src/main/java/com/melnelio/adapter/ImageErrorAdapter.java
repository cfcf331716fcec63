/*
 * Shows the images attached to an error record as RecyclerView rows, loading each one over the
 * network rather than from local files. The row count and each bound image come from the images
 * list passed in, which must not be null. Rows have no click handling. Each row inflates
 * item_image, is scaled by AutoUtils, and gets its imageView bound through ButterKnife.
 */
package com.melnelio.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.melnelio.R;
import com.melnelio.model.ErrOr;
import com.melnelio.utils.AutoUtils;

import java.util.List;

/**
 * 错误页面图片轮播
 */

public class ImageErrorAdapter extends RecyclerView.Adapter<ImageErrorAdapter.MyViewHolder> {
    // 图片信息
    List<ErrOr.Image> images = null;
    Context context;
    public ImageErrorAdapter(Context context, List<ErrOr.Image> images) {
        super();
        this.images = images;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return images.size();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int position) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_image,parent,false);
        AutoUtils.autoSize(view);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // image_path is appended directly to a fixed server base that ends without a slash, so
        // each path must carry its own leading separator.
        String url = "http://scm.example/scm"+images.get(position).image_path;
        Uri uri = Uri.parse(url);
        holder.imageView.setImageURI(uri);
    }
    static class MyViewHolder extends RecyclerView.ViewHolder {

        SimpleDraweeView imageView;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
        }
    }
}
