/*
 * Looks up a fragment's pull-to-refresh expandable list and its empty-state layout in a view
 * source and assigns them to the fragment; reset clears both fields afterward.
 */
package com.melnelio.headquarters.order.fragment;

import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.jingchen.pulltorefresh.PullableExpandableListView;

public class SalesmanExceptionOrderFragment$$ViewInjector
{
  public static void inject(ButterKnife.Finder finder, final SalesmanExceptionOrderFragment target, Object source)
  {
    // findRequiredView fails when the id is absent, naming the field string in its error.
    target.expandableListView = ((PullableExpandableListView)finder.findRequiredView(source, 2131624575, "field 'mExpandableListView'"));
    target.emptyView = ((LinearLayout)finder.findRequiredView(source, 2131624576, "field 'tishi'"));
  }
  
  public static void reset(SalesmanExceptionOrderFragment target)
  {
    // Dropping the references lets the fragment stop holding the views.
    target.expandableListView = null;
    target.emptyView = null;
  }
}
