// Stand-in for baoyz's SwipeMenuListView library (not served by any registry): one button of a swipe menu.
package com.baoyz.swipemenulistview;

import android.content.Context;
import android.graphics.drawable.Drawable;

public class SwipeMenuItem {
    private final Context context;
    Drawable background;
    int width;
    String title;
    int titleSize;
    int titleColor;

    public SwipeMenuItem(Context context) {
        this.context = context;
    }

    /** setBackground(resId) */
    public void c(int resId) {
        background = context.getResources().getDrawable(resId, null);
    }

    /** setWidth */
    public void d(int width) {
        this.width = width;
    }

    /** setTitle */
    public void a(String title) {
        this.title = title;
    }

    /** setTitleSize, in sp */
    public void a(int size) {
        titleSize = size;
    }

    /** setTitleColor */
    public void b(int color) {
        titleColor = color;
    }
}
