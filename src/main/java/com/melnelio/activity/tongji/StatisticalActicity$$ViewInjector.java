/*
 * Binds the statistics screen's views to the activity's fields and wires its click handlers.
 * inject looks up each view by resource id through the finder, casts it to the field's widget type
 * and, for the back, year, month and two analysis buttons, attaches a listener object that calls
 * back into the activity. reset sets every field that inject filled back to null.
 */
package com.melnelio.activity.tongji;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.melnelio.R;

public class StatisticalActicity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final StatisticalActicity target, Object source) {
    View view;
    // The description string names both the field and the handler method; the finder uses it in
    // the error it raises when no view has this id.
    view = finder.findRequiredView(source, R.id.back_bt, "field 'backBt' and method 'back_bt'");
    // The cast follows the lookup, so a layout that uses another widget type for this id fails
    // here with a ClassCastException.
    target.backButton = (ImageView) view;
    // The listener keeps a reference to target, so clicks on this view reach the activity for as
    // long as the listener stays attached.
    view.setOnClickListener(new StatisticalActicity$$ViewInjector$1(target));
    target.orderCountText = (TextView) finder.findRequiredView(source, R.id.cgcs_tv, "field 'cgcsTv'");
    target.totalAmountText = (TextView) finder.findRequiredView(source, R.id.cgfy_tv, "field 'cgfytv'");
    target.freightText = (TextView) finder.findRequiredView(source, R.id.wlfy_tv, "field 'wlfytv'");
    target.titleText = (TextView) finder.findRequiredView(source, R.id.textView, "field 'textView'");
    target.topLayout = (RelativeLayout) finder.findRequiredView(source, R.id.topLayout, "field 'topLayout'");
    // The year label is also clickable, and its taps go to onYearClick through listener $2.
    view = finder.findRequiredView(source, R.id.nian_tv, "field 'nian_tv' and method 'nian_tv'");
    target.yearText = (TextView) view;
    view.setOnClickListener(new StatisticalActicity$$ViewInjector$2(target));
    target.splitText = (TextView) finder.findRequiredView(source, R.id.feni_tv, "field 'feniTv'");
    view = finder.findRequiredView(source, R.id.month_tv, "field 'month_tv' and method 'month_tv'");
    target.monthText = (TextView) view;
    view.setOnClickListener(new StatisticalActicity$$ViewInjector$3(target));
    target.lineTextTwo = (TextView) finder.findRequiredView(source, R.id.hengxian_tv2, "field 'hengxianTv2'");
    // monthArrow and yearArrow are bound as image views, unlike the text views with similar ids
    // above, so their layout entries must be ImageViews or subclasses.
    target.monthArrow = (ImageView) finder.findRequiredView(source, R.id.hengxian_tv3, "field 'hengxianTv3'");
    target.yearArrow = (ImageView) finder.findRequiredView(source, R.id.hengxian_tv33, "field 'hengxianTv33'");
    target.contentLayout = (RelativeLayout) finder.findRequiredView(source, R.id.eLayout, "field 'eLayout'");
    view = finder.findRequiredView(source, R.id.cgfx_btn, "field 'cgfxBtn' and method 'cgfx_btn'");
    target.cgfxButton = (Button) view;
    view.setOnClickListener(new StatisticalActicity$$ViewInjector$4(target));
    view = finder.findRequiredView(source, R.id.fyfxi_btn, "field 'fyfxiBtn' and method 'fyfxi_btn'");
    target.fyfxButton = (Button) view;
    view.setOnClickListener(new StatisticalActicity$$ViewInjector$5(target));
  }

  public static void reset(StatisticalActicity target) {
    // Only fields are cleared here; the listeners set in inject stay attached to their views.
    target.backButton = null;
    target.orderCountText = null;
    target.totalAmountText = null;
    target.freightText = null;
    target.titleText = null;
    target.topLayout = null;
    target.yearText = null;
    target.splitText = null;
    target.monthText = null;
    target.lineTextTwo = null;
    target.monthArrow = null;
    target.yearArrow = null;
    target.contentLayout = null;
    target.cgfxButton = null;
    target.fyfxButton = null;
  }
}
