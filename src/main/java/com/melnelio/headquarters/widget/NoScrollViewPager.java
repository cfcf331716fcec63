/*
 * A ViewPager whose swipe paging is off by default. Both touch handlers return false until
 * setScrollEnabled(true) is called, so pages change only through calls from code such as
 * setCurrentItem.
 */
package com.melnelio.headquarters.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class NoScrollViewPager extends ViewPager {

    private boolean scrollEnabled = false;

    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NoScrollViewPager(Context context) {
        super(context);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning false without calling super leaves touch events to the child views, so the
        // pager never starts a drag.
        return scrollEnabled ? super.onInterceptTouchEvent(ev) : false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Declining the event here keeps any touch that reaches the pager from moving the pages.
        return scrollEnabled ? super.onTouchEvent(ev) : false;
    }

    @Override
    public void setCurrentItem(int item) {
        super.setCurrentItem(item);
    }

    @Override
    public void scrollTo(int x, int y) {
        super.scrollTo(x, y);
    }

    public void setScrollEnabled(boolean enabled) {
        scrollEnabled = enabled;
    }

}
