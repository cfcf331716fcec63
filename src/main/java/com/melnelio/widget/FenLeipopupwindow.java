/*
 * Shows a full-screen popup with four category entries and a cancel entry. The fenlei_pop layout
 * is inflated and passed through AutoUtils.autoSize before its views are looked up. Every click is
 * forwarded to the MyitemsOnClick callback given at construction, and the popup does not close
 * itself on those clicks. Only a touch released below the inner pop_layout area dismisses the
 * window directly. The transparent background lets the popup's own layout show through.
 */
package com.melnelio.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.melnelio.R;
import com.melnelio.utils.AutoUtils;

/**
 * 自定义PopupWindow
 */
public class FenLeipopupwindow extends PopupWindow {

    View contentView;
    TextView firstItem,secondItem,thirdItem,fourthItem;
    /**
     * Public so callers can reach the cancel entry after construction.
     */
    public TextView cancelItem;
    Activity activity;

    /**
     * The click callback is captured by every listener, so it must be non-null for any tap to
     * work.
     */
    public FenLeipopupwindow(Activity mContext, final MyitemsOnClick click) {
        super(mContext);
        activity=mContext;
        contentView = ((LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.fenlei_pop, null);
        AutoUtils.autoSize(contentView);
        firstItem = (TextView) contentView.findViewById(R.id.category_all);
        secondItem = (TextView) contentView.findViewById(R.id.category_lv2);
        thirdItem = (TextView) contentView.findViewById(R.id.category_lv3);
        fourthItem = (TextView) contentView.findViewById(R.id.category_lv4);
        cancelItem=(TextView)contentView.findViewById(R.id.dismiss_pop);


        // 设置按钮监听
        firstItem.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                click.onFirstItemClick();
            }
        });

        secondItem.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                click.onSecondItemClick();
            }
        });

        thirdItem.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                click.onThirdItemClick();
            }
        });

        fourthItem.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                click.onFourthItemClick();
            }
        });

        //取消按钮
        cancelItem.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Cancel only notifies the callback; closing the popup is left to the caller's
                // handler.
                click.onCancelClick();
            }
        });

        // 设置弹出窗体的View
        this.setContentView(contentView);
        // 设置弹出窗体的宽
        this.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        // 设置弹出窗体的高
        this.setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        // 设置弹出窗体可点击
        this.setFocusable(true);

        // 实例化一个ColorDrawable颜色为透明
        ColorDrawable dw = new ColorDrawable(0x00000000);
        // 设置弹出窗体的背景
        this.setBackgroundDrawable(dw);
        // 点击弹框下方区域时关闭
        contentView.setOnTouchListener(new View.OnTouchListener() {

            public boolean onTouch(View v, MotionEvent event) {
                // Compares the touch y, relative to contentView, with pop_layout's bottom edge:
                // with a bottom of 600, a release at y 700 dismisses and one at 500 does not.
                int height = contentView.findViewById(R.id.pop_layout).getBottom();
                int y = (int) event.getY();
                // Only the release counts, so a press below the area that is dragged back up does
                // not close the popup.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y > height) {
                        dismiss();
                    }
                }
                // Consuming every event, including the first press, is what keeps the later
                // release coming to this listener.
                return true;
            }
        });

    }

    /**
     * The five callbacks map one-to-one to the four category entries and the cancel entry.
     */
    public interface MyitemsOnClick {
        public void onFirstItemClick();

        public void onSecondItemClick();

        public void onThirdItemClick();

        public void onFourthItemClick();
        public void onCancelClick();
    }
}
