// Stand-in for jingchen's PullToRefresh library (not served by any registry): an ExpandableListView that can be pulled.
package com.jingchen.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ExpandableListView;

public class PullableExpandableListView extends ExpandableListView implements Pullable {
    public PullableExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean a() {
        return PullableListView.atTop(this);
    }

    @Override
    public boolean b() {
        return PullableListView.atBottom(this);
    }
}
