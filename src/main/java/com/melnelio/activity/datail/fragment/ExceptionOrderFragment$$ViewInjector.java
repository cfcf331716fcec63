/*
 * Looks up the fragment's expandable list and LinearLayout by resource id through a ButterKnife
 * Finder and assigns them to its fields; reset nulls both.
 */
package com.melnelio.activity.datail.fragment;

import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.jingchen.pulltorefresh.PullableExpandableListView;
import com.melnelio.R;

public class ExceptionOrderFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, ExceptionOrderFragment target, Object source) {
    // findRequiredView reports the quoted field name if source lacks this id.
    target.mExpandableListView = (PullableExpandableListView) finder.findRequiredView(source, R.id.listView, "field 'mExpandableListView'");
    target.tishi = (LinearLayout) finder.findRequiredView(source, R.id.tishi, "field 'tishi'");
  }

  public static void reset(ExceptionOrderFragment target) {
    target.mExpandableListView = null;
    target.tishi = null;
  }
}
