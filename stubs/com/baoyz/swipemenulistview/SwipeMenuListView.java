// Stand-in for baoyz's SwipeMenuListView library (not served by any registry): a ListView whose rows swipe left to
// open a menu of buttons made by the SwipeMenuCreator; a click on a button calls the OnMenuItemClickListener.
package com.baoyz.swipemenulistview;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

/**
 * Wraps each adapter row in a horizontal Row whose menu buttons lie past the right edge.
 * dispatchTouchEvent tracks the touched and opened rows. Once a mostly horizontal drag passes the
 * touch slop, it cancels the list's own handling and scrolls the row within its menu width. On
 * release, it leaves the row open if it is past half that width.
 */
public class SwipeMenuListView extends ListView {
    public interface OnMenuItemClickListener {
        /** position in the adapter, index of the button; true keeps the menu open */
        boolean onMenuItemClick(int position, SwipeMenu menu, int index);
    }

    private final int slop;
    private SwipeMenuCreator creator;
    private OnMenuItemClickListener listener;
    private Row touched, opened;
    private float downX, downY;
    private int startX;
    private boolean swiping;

    public SwipeMenuListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        slop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setMenuCreator(SwipeMenuCreator creator) {
        this.creator = creator;
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void setAdapter(final ListAdapter adapter) {
        super.setAdapter(creator == null || adapter == null ? adapter : new BaseAdapter() {
            @Override public int getCount() { return adapter.getCount(); }
            @Override public Object getItem(int position) { return adapter.getItem(position); }
            @Override public long getItemId(int position) { return adapter.getItemId(position); }
            @Override public int getViewTypeCount() { return adapter.getViewTypeCount(); }
            @Override public int getItemViewType(int position) { return adapter.getItemViewType(position); }
            @Override public void registerDataSetObserver(DataSetObserver o) { adapter.registerDataSetObserver(o); }
            @Override public void unregisterDataSetObserver(DataSetObserver o) { adapter.unregisterDataSetObserver(o); }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                Row row = convertView == null ? newRow() : (Row) convertView;
                View content = adapter.getView(position, row.content, parent);
                if (content != row.content) {
                    if (row.content != null) row.removeView(row.content);
                    ViewGroup.LayoutParams lp = content.getLayoutParams();
                    row.addView(content, 0, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                            lp == null ? LayoutParams.WRAP_CONTENT : lp.height));
                    row.content = content;
                }
                row.position = position;
                row.scrollTo(0, 0);
                return row;
            }
        });
    }

    private Row newRow() {
        final Row row = new Row(getContext());
        final SwipeMenu menu = new SwipeMenu();
        creator.create(menu);
        for (int i = 0; i < menu.items.size(); i++) {
            SwipeMenuItem item = menu.items.get(i);
            TextView button = new TextView(getContext());
            button.setGravity(Gravity.CENTER);
            button.setText(item.title);
            button.setTextSize(item.titleSize);
            button.setTextColor(item.titleColor);
            button.setBackground(item.background);
            final int index = i;
            button.setOnClickListener(v -> {
                if (listener == null || !listener.onMenuItemClick(row.position, menu, index)) row.scrollTo(0, 0);
            });
            row.addView(button, new LinearLayout.LayoutParams(item.width, LayoutParams.MATCH_PARENT));
        }
        return row;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                swiping = false;
                View child = getChildAt(pointToPosition((int) downX, (int) downY) - getFirstVisiblePosition());
                touched = child instanceof Row ? (Row) child : null;
                if (opened != null && opened != touched) opened.scrollTo(0, 0);
                if (touched != null) startX = touched.getScrollX();
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = downX - ev.getX();
                if (touched != null && !swiping && Math.abs(dx) > slop && Math.abs(dx) > Math.abs(ev.getY() - downY)) {
                    swiping = true;
                    MotionEvent cancel = MotionEvent.obtain(ev);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.dispatchTouchEvent(cancel);
                    cancel.recycle();
                }
                if (swiping) {
                    touched.scrollTo((int) Math.max(0, Math.min(touched.menuWidth(), startX + dx)), 0);
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (swiping) {
                    boolean open = touched.getScrollX() > touched.menuWidth() / 2;
                    // Jumps at once with scrollTo, whereas the library animates opening and
                    // closing with a Scroller.
                    touched.scrollTo(open ? touched.menuWidth() : 0, 0);
                    opened = open ? touched : null;
                    return true;
                }
        }
        return super.dispatchTouchEvent(ev);
    }

    /** A row: the adapter's view, then the menu buttons beyond the right edge, shown by scrolling. */
    private static class Row extends LinearLayout {
        View content;
        int position;

        Row(Context context) {
            super(context);
            setBaselineAligned(false);
        }

        int menuWidth() {
            return getChildAt(getChildCount() - 1).getRight() - getWidth();
        }
    }
}
