// Stand-in for jingchen's PullToRefresh library (not served by any registry): a ListView that can be pulled.
package com.jingchen.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

public class PullableListView extends ListView implements Pullable {
    public PullableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean a() {
        return atTop(this);
    }

    @Override
    public boolean b() {
        return atBottom(this);
    }

    static boolean atTop(AbsListView list) {
        View first = list.getChildAt(0);
        return list.getCount() == 0 || list.getFirstVisiblePosition() == 0 && first != null && first.getTop() >= 0;
    }

    static boolean atBottom(AbsListView list) {
        View last = list.getChildAt(list.getChildCount() - 1);
        return list.getCount() == 0 || list.getLastVisiblePosition() == list.getCount() - 1 && last != null
                && last.getBottom() <= list.getHeight();
    }
}
