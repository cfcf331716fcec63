// Stand-in for jingchen's PullToRefresh library (not served by any registry): holds a Pullable content view; pulling
// it down at its top past a threshold asks the listener to refresh, pulling it up at its bottom to load more.
package com.jingchen.pulltorefresh;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

public class PullToRefreshLayout extends RelativeLayout {
    public interface OnPullListener {
        /** onRefresh */
        void a(PullToRefreshLayout layout);

        /** onLoadMore */
        void b(PullToRefreshLayout layout);
    }

    private static final int IDLE = 0, REFRESHING = 1, LOADING = 2;
    private final float distance;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnPullListener listener;
    private boolean pullUpEnable = true;
    private boolean pulling;
    private int state = IDLE;
    private float lastY, offset;

    public PullToRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        distance = 60 * getResources().getDisplayMetrics().density;
        paint.setTextSize(14 * getResources().getDisplayMetrics().scaledDensity);
        paint.setColor(Color.GRAY);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setOnPullListener(OnPullListener listener) {
        this.listener = listener;
    }

    public void setPullUpEnable(boolean enable) {
        pullUpEnable = enable;
    }

    public View getPullableView() {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof Pullable) return getChildAt(i);
        }
        return null;
    }

    /** refreshFinish */
    public void a(int result) {
        // The result code is ignored and the content snaps back at once, whereas the library shows
        // a success or failure hint on the header for a moment before hiding it.
        if (state == REFRESHING) finish();
    }

    /** loadmoreFinish */
    public void b(int result) {
        if (state == LOADING) finish();
    }

    private void finish() {
        state = IDLE;
        move(0);
    }

    private void move(float to) {
        offset = to;
        View view = getPullableView();
        if (view != null) view.setTranslationY(to);
        invalidate();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        View view = getPullableView();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getY();
                pulling = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = (ev.getY() - lastY) / 2;
                lastY = ev.getY();
                if (state != IDLE || view == null) break;
                if (offset > 0 || offset == 0 && dy > 0 && ((Pullable) view).a()) {
                    move(Math.max(0, offset + dy));
                } else if (offset < 0 || offset == 0 && dy < 0 && pullUpEnable && ((Pullable) view).b()) {
                    move(Math.min(0, offset + dy));
                }
                pulling |= offset != 0;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (state != IDLE) break;
                boolean up = ev.getActionMasked() == MotionEvent.ACTION_UP && listener != null;
                if (up && offset >= distance) {
                    state = REFRESHING;
                    move(distance);
                    listener.a(this);
                } else if (up && offset <= -distance) {
                    state = LOADING;
                    move(-distance);
                    listener.b(this);
                } else {
                    move(0);
                }
        }
        if (pulling) ev.setAction(MotionEvent.ACTION_CANCEL);
        super.dispatchTouchEvent(ev);
        return true;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // The hints are plain text drawn into the gap, where the library shows the header and
        // footer child views it takes from the layout's first and third children.
        if (offset == 0) return;
        String hint = offset > 0 ? state == REFRESHING ? "正在刷新..." : offset >= distance ? "释放立即刷新" : "下拉刷新"
                : state == LOADING ? "正在加载..." : -offset >= distance ? "释放立即加载" : "上拉加载更多";
        float y = offset > 0 ? offset / 2 : getHeight() + offset / 2;
        canvas.drawText(hint, getWidth() / 2f, y + paint.getTextSize() / 3, paint);
    }
}
