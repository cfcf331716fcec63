// Stand-in for jingchen's PullToRefresh library (not served by any registry): its AutoUtils scaled the library's own
// refresh views to a design size; the stand-in has no such views, so there is nothing to scale.
package com.jingchen.pulltorefresh;

import android.app.Activity;

public class AutoUtils {
    /** setSize(activity, hasStatusBar, designWidth, designHeight) */
    public static void a(Activity activity, boolean hasStatusBar, int designWidth, int designHeight) {
    }
}
