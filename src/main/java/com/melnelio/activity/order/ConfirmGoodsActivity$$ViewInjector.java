/*
 * Binds six views to fields of a ConfirmGoodsActivity and clears them again. inject looks up each
 * view by id in source through the ButterKnife Finder, casts it to the field's widget type and
 * stores it on the target. reset sets the same six fields back to null, so inject must run before
 * those fields are read.
 */
package com.melnelio.activity.order;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.jingchen.pulltorefresh.PullableRecyclerView;

public class ConfirmGoodsActivity$$ViewInjector {
    public static void inject(Finder finder, final ConfirmGoodsActivity target, Object source) {
        View view;
        // findRequiredView throws rather than returning null when the id is absent, and the quoted
        // text only names the field in that error message.
        view = finder.findRequiredView(source, 2131624102, "field 'backBt'");
        target.backButton = (ImageView) view;
        view = finder.findRequiredView(source, 2131624103, "field 'textView'");
        target.titleView = (TextView) view;
        view = finder.findRequiredView(source, 2131624289, "field 'grr_code'");
        target.orderCodeView = (TextView) view;
        view = finder.findRequiredView(source, 2131624290, "field 'qunren'");
        target.confirmButton = (Button) view;
        view = finder.findRequiredView(source, 2131624101, "field 'topLayout'");
        target.topLayout = (RelativeLayout) view;
        view = finder.findRequiredView(source, 2131624284, "field 'qrsh_RecyclerView'");
        target.recyclerView = (PullableRecyclerView) view;
    }
    /**
     * Clears only these six references; the views themselves are left untouched.
     */
    public static void reset(ConfirmGoodsActivity target) {
        target.backButton = null;
        target.titleView = null;
        target.orderCodeView = null;
        target.confirmButton = null;
        target.topLayout = null;
        target.recyclerView = null;
    }
}
