/*
 * Pop-up window that shows one SkuVal's recorded problem: its name, a horizontal list of its
 * images, its remark and a highlighted tag for each error code found in error_status. The
 * constructor inflates the layout, binds the SkuVal data into it, then sets the window's size,
 * focus, animation, transparent background and keyboard behaviour. The close control dismisses the
 * window.
 */
package com.melnelio.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.jingchen.pulltorefresh.PullableRecyclerView;
import com.melnelio.R;
import com.melnelio.adapter.ImageErrorAdapter;
import com.melnelio.model.ErrOr.Image;
import com.melnelio.model.ErrOr.SkuVal;
import com.melnelio.utils.AutoUtils;

import java.io.File;
import java.util.List;

public class ExceptionPopupGLWindow extends PopupWindow {

    public static File cacheFile = null;

    private View contentView;
    private Context context;
    SkuVal sku;

    /**
     * The SkuVal is stored before bindContent runs, because binding reads its name, images, remark
     * and error status.
     */
    public ExceptionPopupGLWindow(Context context, SkuVal skuVal) {
        super(context);
        this.context = context;
        this.sku=skuVal;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(R.layout.popupwindow_out, null);
        AutoUtils.autoSize(contentView);

        // The content is bound before it is set as the window's view, so the window first appears
        // with data already filled in.
        bindContent(contentView);

        // 设置PopupWindow的View
        this.setContentView(contentView);
        // 设置PopupWindow弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置PopupWindow弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置PopupWindow弹出窗体可点击
        this.setFocusable(true);
        // 设置PopupWindow弹出窗体动画效果
        this.setAnimationStyle(R.style.AnimationFade);
        // 实例化一个透明的ColorDrawable
        ColorDrawable dw = new ColorDrawable(0);
        // 设置PopupWindow弹出窗体的背景
        this.setBackgroundDrawable(dw);
        // The window takes keyboard input when needed, and ADJUST_RESIZE lets the content shrink
        // to fit above the soft keyboard.
        this.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    private void bindContent(View view) {
        TextView  txt_name = (TextView) view.findViewById(R.id.popup_out_name);
        PullableRecyclerView  imageList = (PullableRecyclerView) view.findViewById(R.id.popup_pull_out);
        TextView image_delete3 = (TextView) view.findViewById(R.id.popup_out_delete);
        TextView txt_goods123 = (TextView) view.findViewById(R.id.txt_goods123);
        TextView txt_goods123_1 = (TextView) view.findViewById(R.id.txt_goods123_1);
        TextView txt_goods123_2 = (TextView) view.findViewById(R.id.txt_goods123_2);
        TextView txt_goods123_3 = (TextView) view.findViewById(R.id.txt_goods123_3);
        TextView txt_goods123_4 = (TextView) view.findViewById(R.id.txt_goods123_4);
        TextView txt_remark3 = (TextView) view.findViewById(R.id.txt_remark3);
        txt_name.setText(sku.skuName);

        //设置图片列表滚动的方向
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        // A horizontal LinearLayoutManager makes the image list scroll sideways.
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        imageList.setLayoutManager(layoutManager);
        List<Image> image = sku.imgList;
        // The adapter receives the SkuVal's imgList as it is.
        ImageErrorAdapter imageErrorAdapter = new ImageErrorAdapter(context, image);
        imageList.setAdapter(imageErrorAdapter);

        image_delete3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            dismiss();
            }
        });

        txt_remark3.setText(sku.remark);

        // Each code is found by substring search, so "13" highlights the first and third tags; an
        // empty or null status leaves all five unselected.
        String error_status = sku.error_status;
        if (!TextUtils.isEmpty(error_status)){
            if (error_status.contains("1")){
                // A selected tag gets white text; unselected tags keep the colour set by the
                // layout.
                txt_goods123.setSelected(true);
                txt_goods123.setTextColor(Color.parseColor("#FFFFFFFF"));
            }
            if (error_status.contains("2")){
                txt_goods123_1.setSelected(true);
                txt_goods123_1.setTextColor(Color.parseColor("#FFFFFFFF"));
            }
            if (error_status.contains("3")){
                txt_goods123_2.setSelected(true);
                txt_goods123_2.setTextColor(Color.parseColor("#FFFFFFFF"));
            }
            if (error_status.contains("4")){
                txt_goods123_3.setSelected(true);
                txt_goods123_3.setTextColor(Color.parseColor("#FFFFFFFF"));
            }
            if (error_status.contains("5")){
                txt_goods123_4.setSelected(true);
                txt_goods123_4.setTextColor(Color.parseColor("#FFFFFFFF"));
            }
        }

    }

}
