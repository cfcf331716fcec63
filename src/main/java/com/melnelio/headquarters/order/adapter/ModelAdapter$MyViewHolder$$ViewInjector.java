/*
 * Binds the single price text view of a ModelAdapter row holder by resource id from source,
 * throwing if that view is absent; reset sets the field back to null.
 */
package com.melnelio.headquarters.order.adapter;

import android.widget.TextView;

import butterknife.ButterKnife.Finder;

public class ModelAdapter$MyViewHolder$$ViewInjector
{
    public static void inject(Finder finder, final com.melnelio.headquarters.order.adapter.ModelAdapter$MyViewHolder target, Object source)
    {
        target.priceView = ((TextView) finder.findRequiredView(source, 2131624287, "field \'pri\'"));
    }

    public static void reset(com.melnelio.headquarters.order.adapter.ModelAdapter$MyViewHolder target)
    {
        target.priceView = null;
    }
}
