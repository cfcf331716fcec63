/*
 * Behaves like MyDatailPagerSlidingTabStrip; its only constructor is the one used for XML
 * inflation.
 */
package com.melnelio.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.melnelio.activity.datail.wiget.MyDatailPagerSlidingTabStrip;

/**
 * 订单页的标签栏, 同订单详情的标签栏
 */
public class MyPagerSlidingTabStrip extends MyDatailPagerSlidingTabStrip {
    public MyPagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
