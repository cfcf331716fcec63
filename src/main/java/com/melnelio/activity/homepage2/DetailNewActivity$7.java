/*
 * Keeps the row of indicator dots under the image pager in step with the selected page. When a
 * page is selected, it enables the dot for that page, disables the dot stored in the activity's
 * currentPointIndex, and then saves the new index there.
 */
package com.melnelio.activity.homepage2;

import android.support.v4.view.ViewPager;
import android.widget.LinearLayout;

import java.util.ArrayList;

class DetailNewActivity$7 implements ViewPager.OnPageChangeListener {
    final DetailNewActivity activity;
    final LinearLayout indicatorLayout;
    final ArrayList pageList;

    DetailNewActivity$7(DetailNewActivity activity, LinearLayout linearLayout, ArrayList arrayList) {
        this.activity = activity;
        this.indicatorLayout = linearLayout;
        this.pageList = arrayList;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    // 当前页面发生变化时回掉这个方法，参数为最新页面的索引
    @Override
    public void onPageSelected(int position) {
        try {
            // 把当前点enbale为true
            indicatorLayout.getChildAt(position % pageList.size())
                    .setEnabled(true);
            indicatorLayout.getChildAt(activity.currentPointIndex).setEnabled(false);
            // Positions can run far past the page count because the pager adapter reports
            // Integer.MAX_VALUE pages, so the index is wrapped; for example, with 3 pages,
            // position 7 becomes dot 1.
            activity.currentPointIndex = position % pageList.size();// 更新标记
        } catch (Exception e) {

        }
    }
}
