/*
 * Fills the two text views of a ChildOrderAdapter row holder from its item view by resource id,
 * and reset clears them again.
 */
package com.melnelio.headquarters.order.adapter;

import android.widget.TextView;

import butterknife.ButterKnife.Finder;

public class ChildOrderAdapter$MyViewHolder$$ViewInjector
{
    public static void inject(Finder finder, final com.melnelio.headquarters.order.adapter.ChildOrderAdapter$MyViewHolder target, Object source)
    {
        // A missing id throws at inject time with the quoted label in the message, so a row layout
        // lacking either view fails at binding rather than later.
        target.shopName = ((TextView) finder.findRequiredView(source, 2131624657, "field \'shop_name_tv\'"));
        target.orderId = ((TextView) finder.findRequiredView(source, 2131624658, "field \'order_id_tv\'"));
    }

    public static void reset(com.melnelio.headquarters.order.adapter.ChildOrderAdapter$MyViewHolder target)
    {
        target.shopName = null;
        target.orderId = null;
    }
}
