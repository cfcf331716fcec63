/*
 * Binds the pull-to-refresh list in a VpMdFragment layout to its listView field via ButterKnife;
 * reset nulls it so the fragment drops the view.
 */
package com.melnelio.vp;

import butterknife.ButterKnife.Finder;

import com.jingchen.pulltorefresh.PullableListView;
import com.melnelio.R;

public class VpMdFragment$$ViewInjector {
  public static void inject(Finder finder, final VpMdFragment target, Object source) {
    target.listView = (PullableListView) finder.findRequiredView(source, R.id.rel_listview, "field 'relListView'");
  }

  public static void reset(VpMdFragment target) {
    target.listView = null;
  }
}
