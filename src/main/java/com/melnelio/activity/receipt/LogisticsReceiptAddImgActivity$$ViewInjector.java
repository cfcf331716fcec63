/*
 * Binds the activity's views through ButterKnife. inject looks up three views and stores them in
 * activity fields, then finds ten more views and gives each its own listener object, which calls
 * one activity method. reset later drops the stored field references. inject has to run before the
 * activity reads backBt, textView or save_btn.
 */
package com.melnelio.activity.receipt;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

public class LogisticsReceiptAddImgActivity$$ViewInjector
{
  /**
   * source is the object whose view hierarchy the finder searches. Each lookup passes a view id
   * plus a label that names the field or method needing that view, and the label is used in the
   * error raised when the view is missing.
   */
  public static void inject(ButterKnife.Finder finder, LogisticsReceiptAddImgActivity activity, Object source)
  {
    activity.backBt = ((ImageView)finder.findRequiredView(source, 2131624102, "field 'backBt'"));
    activity.textView = ((TextView)finder.findRequiredView(source, 2131624103, "field 'textView'"));
    activity.save_btn = ((Button)finder.findRequiredView(source, 2131624142, "field 'save_btn'"));
    // Each listener keeps the activity reference and calls the method named in its label.
    finder.<View>findRequiredView(source, 2131624134, "method 'add1_iv'").setOnClickListener(new LogisticsReceiptAddImgActivity$$ViewInjector$1(activity));
    finder.<View>findRequiredView(source, 2131624135, "method 'add2_iv'").setOnClickListener(new LogisticsReceiptAddImgActivity$$ViewInjector$2(activity));
    finder.<View>findRequiredView(source, 2131624136, "method 'add3_iv'").setOnClickListener(new LogisticsReceiptAddImgActivity$$ViewInjector$3(activity));
    finder.<View>findRequiredView(source, 2131624299, "method 'add4_iv'").setOnClickListener(new LogisticsReceiptAddImgActivity$$ViewInjector$4(activity));
    finder.<View>findRequiredView(source, 2131624300, "method 'add5_iv'").setOnClickListener(new LogisticsReceiptAddImgActivity$$ViewInjector$5(activity));
    finder.<View>findRequiredView(source, 2131624137, "method 'add1_iv_del'").setOnClickListener(new LogisticsReceiptAddImgActivity$$ViewInjector$6(activity));
    finder.<View>findRequiredView(source, 2131624138, "method 'add2_iv_del'").setOnClickListener(new LogisticsReceiptAddImgActivity$$ViewInjector$7(activity));
    finder.<View>findRequiredView(source, 2131624139, "method 'add3_iv_del'").setOnClickListener(new LogisticsReceiptAddImgActivity$$ViewInjector$8(activity));
    finder.<View>findRequiredView(source, 2131624301, "method 'add4_iv_del'").setOnClickListener(new LogisticsReceiptAddImgActivity$$ViewInjector$9(activity));
    finder.<View>findRequiredView(source, 2131624302, "method 'add5_iv_del'").setOnClickListener(new LogisticsReceiptAddImgActivity$$ViewInjector$10(activity));
  }

  /**
   * Clears only the three stored fields. The click listeners stay attached to their views and keep
   * their references to the activity.
   */
  public static void reset(LogisticsReceiptAddImgActivity activity)
  {
    activity.backBt = null;
    activity.textView = null;
    activity.save_btn = null;
  }
}
