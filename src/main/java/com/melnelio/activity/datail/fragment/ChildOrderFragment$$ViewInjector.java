/*
 * Binds ChildOrderFragment's view by id.
 */
package com.melnelio.activity.datail.fragment;

import butterknife.ButterKnife.Finder;

import com.jingchen.pulltorefresh.PullableRecyclerView;

public class ChildOrderFragment$$ViewInjector {
  public static void inject(Finder finder, final ChildOrderFragment fragment, Object source) {
    // The id is looked up in source and the result is cast to PullableRecyclerView; reset clears
    // this reference again.
    fragment.recyclerView = ((PullableRecyclerView)finder.findRequiredView(source, 2131624286, "field 'mRecyclerView'"));
  }
  
  public static void reset(ChildOrderFragment fragment) {
    fragment.recyclerView = null;
  }
}
