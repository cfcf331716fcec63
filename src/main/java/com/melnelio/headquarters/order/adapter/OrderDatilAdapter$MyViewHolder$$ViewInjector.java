/*
 * Binds the four text views of an OrderDatilAdapter row holder (product name, spec, price and
 * count) by resource id from source, and reset sets all four back to null.
 */
package com.melnelio.headquarters.order.adapter;

import android.widget.TextView;

import butterknife.ButterKnife.Finder;

public class OrderDatilAdapter$MyViewHolder$$ViewInjector
{
    public static void inject(Finder finder, final com.melnelio.headquarters.order.adapter.OrderDatilAdapter$MyViewHolder target, Object source)
    {
        // Each lookup throws if its id is missing from source, so all four views must exist in the
        // row layout; the quoted label only appears in that error.
        target.productName = ((TextView) finder.findRequiredView(source, 2131624259, "field \'product_name\'"));
        target.specText = ((TextView) finder.findRequiredView(source, 2131624654, "field \'guige_tv\'"));
        target.priceText = ((TextView) finder.findRequiredView(source, 2131624655, "field \'product_price_tv\'"));
        target.countText = ((TextView) finder.findRequiredView(source, 2131624656, "field \'product_count_tv\'"));
    }

    public static void reset(com.melnelio.headquarters.order.adapter.OrderDatilAdapter$MyViewHolder target)
    {
        target.productName = null;
        target.specText = null;
        target.priceText = null;
        target.countText = null;
    }
}
