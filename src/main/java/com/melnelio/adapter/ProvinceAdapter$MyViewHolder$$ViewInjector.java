/*
 * Sets and clears the view field of ProvinceAdapter$MyViewHolder: inject looks up the required
 * TextView in the source by resource id and stores it in priceView, and reset sets that field back
 * to null.
 */
package com.melnelio.adapter;

import android.widget.TextView;

import butterknife.ButterKnife;

public class ProvinceAdapter$MyViewHolder$$ViewInjector
{
  public static void inject(ButterKnife.Finder finder, final ProvinceAdapter$MyViewHolder holder, Object source)
  {
    // findRequiredView fails instead of returning null when the id is not in the layout, and the
    // quoted text names the field in that error.
    holder.priceView = ((TextView)finder.findRequiredView(source, 2131624287, "field 'pri'"));
  }

  public static void reset(ProvinceAdapter$MyViewHolder holder)
  {
    holder.priceView = null;
  }
}
