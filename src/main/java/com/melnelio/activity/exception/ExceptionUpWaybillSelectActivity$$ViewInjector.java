/*
 * Binds five views of ExceptionUpWaybillSelectActivity by resource id into its fields, and clears
 * them again. inject looks each view up in source through the finder, which fails with the quoted
 * field name if a view is missing. reset sets every field back to null so the activity stops
 * holding its views.
 */
package com.melnelio.activity.exception;

import butterknife.ButterKnife.Finder;

import com.melnelio.R;

public class ExceptionUpWaybillSelectActivity$$ViewInjector {
  public static void inject(final Finder finder, final com.melnelio.activity.exception.ExceptionUpWaybillSelectActivity target, Object source) {
    target.backButton = (android.widget.ImageView) finder.findRequiredView(source, R.id.backBt, "field 'backButton'");
    target.titleView = (android.widget.TextView) finder.findRequiredView(source, R.id.textView, "field 'titleView'");
    target.listView = (com.jingchen.pulltorefresh.PullableListView) finder.findRequiredView(source, R.id.hdListView, "field 'listView'");
    target.topLayout = (android.widget.RelativeLayout) finder.findRequiredView(source, R.id.topLayout, "field 'topLayout'");
    target.rootLayout = (android.widget.LinearLayout) finder.findRequiredView(source, R.id.root, "field 'rootLayout'");
  }

  public static void reset(com.melnelio.activity.exception.ExceptionUpWaybillSelectActivity target) {
    target.backButton = null;
    target.titleView = null;
    target.listView = null;
    target.topLayout = null;
    target.rootLayout = null;
  }
}
