/*
 * Connects the five TextView fields of the statistics row holder to views found by resource id in
 * an inflated row, and clears them again. inject uses findRequiredView, whose name text identifies
 * the layout id when a view is missing. reset nulls the same five fields.
 */
package com.melnelio.adapter;

import com.melnelio.R;

import butterknife.ButterKnife;

public class TongJiAdapter$MyViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.melnelio.adapter.TongJiAdapter.MyViewHolder target, Object source) {
    target.timeTv = (android.widget.TextView) finder.findRequiredView(source, R.id.xiaodanshijian, "field 'xiaodanshijian'");
    target.orderIdTv = (android.widget.TextView) finder.findRequiredView(source, R.id.orderidTv, "field 'orderidTv'");
    target.statusTv = (android.widget.TextView) finder.findRequiredView(source, R.id.orderStaue, "field 'orderStaue'");
    target.posTv = (android.widget.TextView) finder.findRequiredView(source, R.id.posTv, "field 'posTv'");
    target.detailTv = (android.widget.TextView) finder.findRequiredView(source, R.id.orderdetailTv, "field 'orderdetailTv'");
  }

  public static void reset(com.melnelio.adapter.TongJiAdapter.MyViewHolder target) {
    target.timeTv = null;
    target.orderIdTv = null;
    target.statusTv = null;
    target.posTv = null;
    target.detailTv = null;
  }
}
