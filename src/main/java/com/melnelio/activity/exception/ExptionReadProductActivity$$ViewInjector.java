/*
 * Binds four views of the read product screen to activity fields and clears them again. `inject`
 * looks each one up by resource id through the ButterKnife finder, failing with the quoted
 * description if one is absent, and casts it to the field's type. `reset` nulls the same four
 * fields, and no listeners are attached here.
 */
package com.melnelio.activity.exception;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jingchen.pulltorefresh.PullableListView;

public class ExptionReadProductActivity$$ViewInjector {
    public ExptionReadProductActivity$$ViewInjector() {
    }

    public static void inject(    ButterKnife.Finder finder,    ExptionReadProductActivity target,    Object source) {
        target.backButton = (ImageView)finder.findRequiredView(source,2131624102,"field \'backBt\'");
        target.titleView = (TextView)finder.findRequiredView(source,2131624103,"field \'textView\'");
        target.topLayout = (RelativeLayout)finder.findRequiredView(source,2131624101,"field \'topLayout\'");
        target.listView = (PullableListView)finder.findRequiredView(source,2131624284,"field \'hdListView\'");
    }

    public static void reset(    ExptionReadProductActivity target) {
        target.backButton = null;
        target.titleView = null;
        target.topLayout = null;
        target.listView = null;
    }
}
