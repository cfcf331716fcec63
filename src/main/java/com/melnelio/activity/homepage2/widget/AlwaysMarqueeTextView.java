/*
 * Keeps a TextView's marquee scrolling by always reporting focus and ignoring focus-change
 * callbacks, so real focus changes don't stop it.
 */
package com.melnelio.activity.homepage2.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.TextView;

public class AlwaysMarqueeTextView extends TextView {
    public AlwaysMarqueeTextView(Context context) {
        super(context);
    }
 
    public AlwaysMarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
 
    public AlwaysMarqueeTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
    /**
     * Left empty, skipping TextView's own focus handling, so losing focus won't halt the scroll.
     */
    @Override
    protected void onFocusChanged(boolean focused, int direction,
			Rect previouslyFocusedRect) {
  }

  /**
   * Empty for the same reason when the window gains or loses focus.
   */
  @Override
  public void onWindowFocusChanged(boolean hasWindowFocus) {
  	
  }

    @Override
    public boolean isFocused() {
        return true;  //一定要返回true，不能是false

    }
}
