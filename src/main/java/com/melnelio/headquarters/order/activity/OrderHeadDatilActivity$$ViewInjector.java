/*
 * Binds and unbinds the two views of OrderHeadDatilActivity: inject looks up each view by resource
 * id within source, casts it and stores it on the target, and reset clears both fields so the
 * activity no longer holds the views.
 */
package com.melnelio.headquarters.order.activity;

import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.jingchen.pulltorefresh.PullableRecyclerView;

public class OrderHeadDatilActivity$$ViewInjector
{
    public static void inject(Finder finder, final com.melnelio.headquarters.order.activity.OrderHeadDatilActivity target, Object source)
    {
        // findRequiredView throws when the id is absent from source; the quoted text only names
        // the binding in that error, and it need not match the field name.
        target.recyclerView = ((PullableRecyclerView) finder.findRequiredView(source, 2131624286, "field \'mRecyclerView\'"));
        target.price = ((TextView) finder.findRequiredView(source, 2131624218, "field \'price\'"));
    }

    public static void reset(com.melnelio.headquarters.order.activity.OrderHeadDatilActivity target)
    {
        target.recyclerView = null;
        target.price = null;
    }
}
