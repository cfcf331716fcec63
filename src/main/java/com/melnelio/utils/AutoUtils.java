/*
 * Scales layouts written in design pixels to the real screen by the ratio of display width to
 * design width. The display size starts from the system metrics. setSize replaces it with the
 * activity's metrics, optionally minus the status bar, and sets the design width, which is 720
 * until then. scaleSize, autoSize and adaptSize all read this shared state, so views scaled before
 * setSize use the defaults. autoSize walks a view tree and scales sizes, margins, padding and
 * text.
 */
package com.melnelio.utils;

import android.app.Activity;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * 屏幕适配: 布局按 720x1280 设计稿的像素写, 尺寸、内外边距、字号按 屏幕宽 / 设计宽 缩放
 */
public class AutoUtils {
    public static int displayWidth, displayHeight;
    /**
     * This is the divisor of every scale, so it must not be set to zero.
     */
    private static int designWidth = 720;

    static {
        DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
        displayWidth = metrics.widthPixels;
        displayHeight = metrics.heightPixels;
    }

    public static void setSize(Activity act, boolean hasStatusBar, int designWidth, int designHeight) {
        Resources res = act.getResources();
        displayWidth = res.getDisplayMetrics().widthPixels;
        displayHeight = res.getDisplayMetrics().heightPixels;
        // The platform status bar height is looked up by resource name; id 0 means it was not
        // found and the height stays whole.
        int id = res.getIdentifier("status_bar_height", "dimen", "android");
        if (hasStatusBar && id > 0) {
            displayHeight -= res.getDimensionPixelSize(id);
        }
        AutoUtils.designWidth = designWidth;
    }

    public static int scaleSize(int px) {
        // Values -1, 0 and 1 are returned as is, so one-pixel lines stay one pixel. Other values
        // multiply before dividing; e.g. 100 on a 1080-wide screen with design 720 gives
        // 100*1080/720 = 150.
        return Math.abs(px) < 2 ? px : px * displayWidth / designWidth;
    }

    public static void autoSize(Activity act) {
        // The content root holds the activity's whole set layout, so the entire tree is scaled.
        autoSize(act.findViewById(android.R.id.content));
    }

    public static void autoSize(View view) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp != null) {
            // Only positive sizes are scaled; MATCH_PARENT and WRAP_CONTENT are negative constants
            // and stay as they are.
            if (lp.width > 0) lp.width = scaleSize(lp.width);
            if (lp.height > 0) lp.height = scaleSize(lp.height);
            if (lp instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) lp;
                mlp.setMargins(scaleSize(mlp.leftMargin), scaleSize(mlp.topMargin), scaleSize(mlp.rightMargin), scaleSize(mlp.bottomMargin));
            }
            // The params are set back so the view picks up the changed sizes and margins.
            view.setLayoutParams(lp);
        }
        view.setPadding(scaleSize(view.getPaddingLeft()), scaleSize(view.getPaddingTop()), scaleSize(view.getPaddingRight()), scaleSize(view.getPaddingBottom()));
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // Text scales from its current pixel size without the scaleSize cutoff. Running
            // autoSize twice on the same tree scales everything twice.
            text.setTextSize(TypedValue.COMPLEX_UNIT_PX, text.getTextSize() * displayWidth / designWidth);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                autoSize(group.getChildAt(i));
            }
        }
    }

    /** 把 view 设为边长 size (设计稿像素) 的正方形 */
    public static void adaptSize(View view, int size) {
        // The view must already have layout params, which a view without a parent or inflated
        // without one lacks.
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        lp.width = lp.height = scaleSize(size);
        view.setLayoutParams(lp);
    }

}
