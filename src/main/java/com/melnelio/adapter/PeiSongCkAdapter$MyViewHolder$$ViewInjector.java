/*
 * Binds the view with id pri to PeiSongCkAdapter's MyViewHolder.titleView through ButterKnife's
 * Finder; reset sets it back to null.
 */
package com.melnelio.adapter;

import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.melnelio.R;

public class PeiSongCkAdapter$MyViewHolder$$ViewInjector {
  public static void inject(Finder finder, final com.melnelio.adapter.PeiSongCkAdapter.MyViewHolder target, Object source) {
    // The field is named titleView while the view id is pri, so the layout must give pri to a
    // TextView.
    target.titleView = (TextView) finder.findRequiredView(source, R.id.pri, "field 'pri'");
  }

  public static void reset(com.melnelio.adapter.PeiSongCkAdapter.MyViewHolder target) {
    target.titleView = null;
  }
}
