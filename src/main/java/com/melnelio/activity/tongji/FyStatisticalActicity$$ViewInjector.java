/*
 * Binds the views of a statistics screen to fields of the target activity and wires its click
 * handlers. inject looks up each view by id in the source, casts it to the field's type and stores
 * it on the target. For the back, month and year views it also sets a listener that forwards the
 * click to a target method. reset later nulls the same nine fields.
 */
package com.melnelio.activity.tongji;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.melnelio.R;

import lecho.lib.hellocharts.view.LineChartView;

public class FyStatisticalActicity$$ViewInjector {
  /**
   * One local view is reused for every lookup, and the listeners capture target, which is why it
   * is declared final.
   */
  public static void inject(Finder finder, final FyStatisticalActicity target, Object source) {
    View view;
    // The description string names the field and method, for the error raised when the id is
    // missing from source.
    view = finder.findRequiredView(source, R.id.back_bt, "field 'backBt' and method 'back_bt'");
    target.backButton = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View v
        ) {
          target.onBackClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.month_tv, "field 'month_tv' and method 'month_tv'");
    target.monthText = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View v
        ) {
          target.onMonthClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.nian_tv, "field 'nian_tv' and method 'nian_tv'");
    target.yearText = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View v
        ) {
          target.onYearClick(v);
        }
      });
    // From here on the views only get fields and no listeners.
    view = finder.findRequiredView(source, R.id.hengxian_tv3, "field 'hengxianTv3'");
    target.monthArrow = (ImageView) view;
    view = finder.findRequiredView(source, R.id.hengxian_tv33, "field 'hengxianTv33'");
    target.yearArrow = (ImageView) view;
    view = finder.findRequiredView(source, R.id.chart, "field 'chart'");
    target.chart = (LineChartView) view;
    view = finder.findRequiredView(source, R.id.cgfy_val, "field 'cgfy_val'");
    target.purchaseValueText = (TextView) view;
    view = finder.findRequiredView(source, R.id.wlfy_val, "field 'wlfy_val'");
    target.freightValueText = (TextView) view;
    view = finder.findRequiredView(source, R.id.time_val, "field 'time_val'");
    target.timeText = (TextView) view;
  }

  /**
   * Nulls exactly the nine fields that inject assigns, so the target no longer holds the views;
   * the listeners stay attached to the views themselves.
   */
  public static void reset(FyStatisticalActicity target) {
    target.backButton = null;
    target.monthText = null;
    target.yearText = null;
    target.monthArrow = null;
    target.yearArrow = null;
    target.chart = null;
    target.purchaseValueText = null;
    target.freightValueText = null;
    target.timeText = null;
  }
}
