/*
 * Adds Pullable to MyStickyNavLayout; the constructors pass their arguments to the superclass, a()
 * checks whether the layout sits at scroll offset zero, and b() always returns false.
 */
package com.melnelio.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.jingchen.pulltorefresh.Pullable;

public class MyStickyNavLayout1 extends MyStickyNavLayout implements Pullable {

	public MyStickyNavLayout1(Context context) {
		super(context);
	}

	public MyStickyNavLayout1(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MyStickyNavLayout1(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public boolean a() {
		// True only when getScrollY() is exactly 0, so an offset of 1 or of -1 returns false.
		if (getScrollY() == 0)
			return true;
		else
			return false;
	}

	@Override
	public boolean b() {
		return false;
	}
}
