/*
 * Reads the "url" extra once in onCreate, chooses a file or network URI for it, and shows the
 * image in a SimpleDraweeView that finishes the activity on tap.
 */
package com.melnelio.zoomimage;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.facebook.drawee.view.SimpleDraweeView;
import com.melnelio.R;

import java.io.File;

/**
 * 全屏查看一张图片: extra "url" 为网络地址或本地文件路径, 点击关闭
 */
public class PicturePreviewActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_picture_preview);
        String url = getIntent().getStringExtra("url");
        SimpleDraweeView image = (SimpleDraweeView) findViewById(R.id.preview_image);
        // A leading "/" marks an absolute file path and becomes a file URI; anything else, such as
        // an https address, is parsed as it is. A missing extra makes url null and startsWith
        // throws.
        image.setImageURI(url.startsWith("/") ? Uri.fromFile(new File(url)) : Uri.parse(url));
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
