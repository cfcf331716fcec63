/*
 * A ListView that measures its height with an AT_MOST spec of Integer.MAX_VALUE >> 2, so it
 * reports the full height of all its rows and can sit inside a scrolling parent.
 */
package com.melnelio.activity.datail.wiget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 处理ListView与scroll嵌套的场景
 */
public class NoScrolListView extends ListView {

    public NoScrolListView(Context context) {
        super(context);
    }

    public NoScrolListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NoScrolListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * The shift is needed because MeasureSpec keeps the mode in the top two bits, so the largest
     * size that fits is Integer.MAX_VALUE >> 2.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 高度按 AT_MOST 的最大尺寸测量，使列表全部展开显示
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
