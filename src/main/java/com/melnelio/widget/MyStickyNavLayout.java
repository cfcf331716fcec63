/*
 * A plain LinearLayout with the three standard constructors and no added behaviour, usable from
 * code, XML or a style.
 */
package com.melnelio.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * 吸顶导航布局的基类 (MyStickyNavLayout1 在其上加下拉判断)
 */
public class MyStickyNavLayout extends LinearLayout {

	public MyStickyNavLayout(Context context) {
		super(context);
	}

	public MyStickyNavLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MyStickyNavLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
}
