/*
 * Builds a row of equal-width text tabs from a ViewPager's page titles and keeps them in step with
 * it. A tab click selects its page, and every page change recolours the tabs and moves a red
 * underline under the current one. setViewPager must be called after the pager has its adapter,
 * because the tab count and titles are read from it then.
 */
package com.melnelio.activity.datail.wiget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melnelio.R;

/**
 * 订单详情的标签栏: 每页一个标签, 点击切换页面, 当前页标签下划线
 */
public class MyDatailPagerSlidingTabStrip extends LinearLayout implements ViewPager.OnPageChangeListener {
    private final Paint paint = new Paint();
    private ViewPager pager;

    public MyDatailPagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        // LinearLayout skips onDraw by default; without this the underline would never be drawn.
        setWillNotDraw(false);
        paint.setColor(getResources().getColor(R.color.red_PC));
    }

    public void setViewPager(final ViewPager pager) {
        this.pager = pager;
        pager.addOnPageChangeListener(this);
        removeAllViews();
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(pager.getAdapter().getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    pager.setCurrentItem(position);
                }
            });
            // A width of 0 with weight 1 splits the strip evenly among the tabs.
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        // Colours the tabs for the page already showing, since no page-change event fires for that
        // page.
        onPageSelected(pager.getCurrentItem());
    }

    @Override
    public void onPageSelected(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            ((TextView) getChildAt(i)).setTextColor(getResources().getColor(i == position ? R.color.red_PC : R.color.gray_sderder_new));
        }
        invalidate();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Nothing is drawn before setViewPager. The underline is 4 pixels tall along the bottom
        // edge and spans from the current tab's left to its right.
        View tab = pager == null ? null : getChildAt(pager.getCurrentItem());
        if (tab != null) {
            canvas.drawRect(tab.getLeft(), getHeight() - 4, tab.getRight(), getHeight(), paint);
        }
    }
}
