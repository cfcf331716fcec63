/*
 * inject looks up the required PullableRecyclerView in source and stores it in mRecyclerView;
 * reset nulls it so the fragment no longer holds the view.
 */
package com.melnelio.headquarters.order.fragment;

import butterknife.ButterKnife.Finder;

import com.jingchen.pulltorefresh.PullableRecyclerView;

public class ChildOrderFragment$$ViewInjector
{
  public static void inject(Finder finder , final ChildOrderFragment target , Object source)
  {
    target.mRecyclerView = (PullableRecyclerView) finder.findRequiredView(source , 2131624286 , "field 'mRecyclerView'");
  }

  public static void reset(ChildOrderFragment target)
  {
    target.mRecyclerView = null;
  }
}
