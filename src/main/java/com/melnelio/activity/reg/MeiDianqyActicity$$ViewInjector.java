/*
 * Binds the back button, a pullable recycler view and a title text view of an activity to views
 * found by id. It also attaches a click listener to the back button that forwards each click to
 * the activity's onBackClicked. reset nulls the three fields but leaves that listener on the view.
 */
package com.melnelio.activity.reg;

import android.view.View;

import butterknife.ButterKnife.Finder;

import com.melnelio.R;

public class MeiDianqyActicity$$ViewInjector {
  public static void inject(final Finder finder, final com.melnelio.activity.reg.MeiDianqyActicity target, Object source) {
    View view;
    // One lookup both fills the field and gets the listener, so a missing backBt fails before any
    // listener is set.
    view = finder.findRequiredView(source, R.id.backBt, "field 'backBt' and method 'back_bt'");
    target.backButton = (android.widget.ImageView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View v
        ) {
          // target is final so the anonymous listener can capture it.
          target.onBackClicked(v);
        }
      });
    target.recyclerView = (com.jingchen.pulltorefresh.PullableRecyclerView) finder.findRequiredView(source, R.id.mRecyclerView, "field 'mRecyclerView'");
    target.titleView = (android.widget.TextView) finder.findRequiredView(source, R.id.textView, "field 'textView'");
  }

  public static void reset(com.melnelio.activity.reg.MeiDianqyActicity target) {
    target.backButton = null;
    target.recyclerView = null;
    target.titleView = null;
  }
}
