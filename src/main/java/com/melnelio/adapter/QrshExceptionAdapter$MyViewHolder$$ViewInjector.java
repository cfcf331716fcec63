/*
 * Connects the five TextView fields of the exception-list row holder to views in an inflated row,
 * and clears them again. inject looks up each view by its resource id and passes the field's name
 * as the text for the failure that ButterKnife raises when a required view is absent. reset nulls
 * those same fields.
 */
package com.melnelio.adapter;

import com.melnelio.R;

import butterknife.ButterKnife;

public class QrshExceptionAdapter$MyViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.melnelio.adapter.QrshExceptionAdapter.MyViewHolder target, Object source) {
    target.nameTv = (android.widget.TextView) finder.findRequiredView(source, R.id.sp_name_tv, "field 'sp_name_tv'");
    target.sendQtyTv = (android.widget.TextView) finder.findRequiredView(source, R.id.daishou_num_tv, "field 'daishou_num_tv'");
    target.receivedQtyTv = (android.widget.TextView) finder.findRequiredView(source, R.id.shisou_num_tv, "field 'shisou_num_tv'");
    target.detailTv = (android.widget.TextView) finder.findRequiredView(source, R.id.detial_tv, "field 'detial_tv'");
    target.specTv = (android.widget.TextView) finder.findRequiredView(source, R.id.sp_guig_tv, "field 'sp_guig_tv'");
  }

  /**
   * Sets every field that inject assigned back to null, so the holder stops referencing the row's
   * views.
   */
  public static void reset(com.melnelio.adapter.QrshExceptionAdapter.MyViewHolder target) {
    target.nameTv = null;
    target.sendQtyTv = null;
    target.receivedQtyTv = null;
    target.detailTv = null;
    target.specTv = null;
  }
}
