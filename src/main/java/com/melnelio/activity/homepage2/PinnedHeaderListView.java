/*
 * After the list draws its rows, dispatchDraw paints the header of the section that owns the first
 * visible row over the top edge. This works only with adapters implementing
 * PinnedSectionedHeaderAdapter, and one header view is reused across frames by passing it back as
 * convertView.
 */
package com.melnelio.activity.homepage2;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

/**
 * 分组列表: 当前分组的标题固定在顶部, 下一分组的标题到达时把它推上去
 */
public class PinnedHeaderListView extends ListView {

    public interface PinnedSectionedHeaderAdapter {
        boolean isSectionHeader(int position);

        int getSectionForPosition(int position);

        View getSectionHeaderView(int section, View convertView, ViewGroup parent);
    }

    private View header;

    public PinnedHeaderListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (!(getAdapter() instanceof PinnedSectionedHeaderAdapter) || getChildCount() == 0) {
            return;
        }
        PinnedSectionedHeaderAdapter adapter = (PinnedSectionedHeaderAdapter) getAdapter();
        int first = getFirstVisiblePosition();
        header = adapter.getSectionHeaderView(adapter.getSectionForPosition(first), header, this);
        // The header takes the list's exact width and its own natural height, measured again on
        // every frame before it is drawn.
        header.measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        header.layout(0, 0, getWidth(), header.getMeasuredHeight());
        int offset = 0;
        if (getChildCount() > 1 && adapter.isSectionHeader(first + 1)) {
            // When the second visible row starts a section, the pinned header is shifted up by as
            // much as that row overlaps it. For example, a 40-pixel header with the next header's
            // top at 25 gives an offset of -15. Once that row sits at or below the header's
            // height, the offset stays 0.
            offset = Math.min(0, getChildAt(1).getTop() - header.getMeasuredHeight());
        }
        canvas.save();
        canvas.translate(0, offset);
        header.draw(canvas);
        canvas.restore();
    }
}
