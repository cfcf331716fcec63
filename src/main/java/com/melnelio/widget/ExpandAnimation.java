/*
 * Animates a view inside a LinearLayout by changing its bottom margin over 250 ms with
 * accelerate-decelerate timing. On construction the view's height is set from the overlay_shift
 * dimension resource. Each frame then recomputes the margin from the view's current height and
 * asks the parent to lay out again.
 */
package com.melnelio.widget;

import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.LinearLayout;

import com.melnelio.R;

public class ExpandAnimation extends Animation {

    private View target;
    private boolean collapsing;

    public ExpandAnimation(View target, boolean collapse, int defaultHeight) {
        this.target = target;
        this.collapsing = collapse;
        setDuration(250);
        setInterpolator(new AccelerateDecelerateInterpolator());
        // Fill-after keeps the last frame's margin once the animation ends, so the view does not
        // jump back.
        setFillAfter(true);

        applyDefaultHeight(target, defaultHeight);
    }

    private void applyDefaultHeight(View target, int defaultHeight) {
        // The cast requires the view to sit in a LinearLayout; other layout params throw
        // ClassCastException.
        LinearLayout.LayoutParams p = (LinearLayout.LayoutParams) target.getLayoutParams();
        p.height = target.getContext().getResources().getDimensionPixelSize(R.dimen.overlay_shift);
        target.setLayoutParams(p);
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        super.applyTransformation(interpolatedTime, t);

        int targetHeight = target.getHeight();
        LinearLayout.LayoutParams p = (LinearLayout.LayoutParams) target.getLayoutParams();
        if (collapsing) {
            // Collapsing moves the margin from -height to 0: with height 100 at time 0.5, -100 +
            // 50 = -50.
            p.bottomMargin = -targetHeight + (int) (targetHeight * interpolatedTime);
        } else {
            // Expanding moves the margin from 0 to -height.
            p.bottomMargin = -(int) (targetHeight * interpolatedTime);
        }

        target.setLayoutParams(p);
        target.getParent().requestLayout();
    }
}
