/*
 * Plain ViewPager subclass that only provides the constructor used when inflating it from a
 * layout.
 */
package com.melnelio.activity.datail.wiget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * 订单详情的ViewPager
 */
public class MyViewPager extends ViewPager {

    public MyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
