/*
 * A ListView that takes the full height of all its rows, so it can sit inside a ScrollView.
 */
package com.melnelio.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class NoScrollListView extends ListView {
	
	public NoScrollListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	/**
     * 重写该方法，达到使ListView适应ScrollView的效果
     */
	@Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// MAX_VALUE >> 2 is the largest size a MeasureSpec can hold, and AT_MOST makes the list
		// measure every row.
		int expandSpecHieght = MeasureSpec.makeMeasureSpec( Integer.MAX_VALUE >> 2,  MeasureSpec.AT_MOST);//转换为自定义的高度
		super.onMeasure(widthMeasureSpec, expandSpecHieght);//由父节点开始会先设置宽度,这里只设置高度
	}
}
