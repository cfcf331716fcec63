/*
 * Sizes a RadioButton's compound icons to a square edge from a custom attribute, not to each
 * drawable's own size. The constructor reads the size and up to four drawables from the
 * MyRadioButton styleable. It then passes them through the overridden setter, which sets their
 * bounds and applies them.
 */
package com.melnelio.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.RadioButton;

import com.melnelio.R;
import com.melnelio.utils.AutoUtils;

/**
 * @Description 自定义RadioButton,可以控制四个方向上的图片大小
 */


public class MyRadioButton extends RadioButton {
    /**
     * Icon edge in pixels; stays 50 when rb_size is absent.
     */
    private int iconSize = 50;

    public MyRadioButton(Context context) {
        this(context, null);
    }

    public MyRadioButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyRadioButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MyRadioButton);
        // Only attributes actually set are visited, so unset sides stay null and show no drawable.
        int count = typedArray.getIndexCount();
        Drawable top = null, left = null, right = null, bottom = null;
        for (int i = 0; i < count; i++) {
            int index = typedArray.getIndex(i);
            switch (index) {
                case R.styleable.MyRadioButton_rb_size:
                    // Read as a whole pixel size from the dimension.
                    iconSize = typedArray.getDimensionPixelSize(R.styleable.MyRadioButton_rb_size, 50);
                    break;
                case R.styleable.MyRadioButton_rb_top:
                    top = typedArray.getDrawable(index);
                    break;
                case R.styleable.MyRadioButton_rb_left:
                    left = typedArray.getDrawable(index);
                    break;
                case R.styleable.MyRadioButton_rb_bottom:
                    bottom = typedArray.getDrawable(index);
                    break;
                case R.styleable.MyRadioButton_rb_right:
                    right = typedArray.getDrawable(index);
                    break;
            }
        }
        // Recycled before applying, since the drawables have already been read out.
        typedArray.recycle();
        setCompoundDrawablesWithIntrinsicBounds(left, top, right, bottom);
    }

    /**
     * 设置四个方向上的Drawable是时候同时设置图片大小
     */
    @Override
    public void setCompoundDrawablesWithIntrinsicBounds(Drawable left, Drawable top, Drawable right, Drawable bottom) {

        // Left is scaled through AutoUtils.scaleSize, while right, top and bottom use iconSize
        // unchanged. Bounds must be set here because setCompoundDrawables uses each drawable's
        // current bounds.
        if (left != null) {
            left.setBounds(0, 0, AutoUtils.scaleSize(iconSize), AutoUtils.scaleSize(iconSize));
        }
        if (right != null) {
            right.setBounds(0, 0, iconSize, iconSize);
        }
        if (top != null) {
            top.setBounds(0, 0, iconSize, iconSize);
        }
        if (bottom != null) {
            bottom.setBounds(0, 0, iconSize, iconSize);
        }
        setCompoundDrawables(left, top, right, bottom);
    }
}
