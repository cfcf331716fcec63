/*
 * Binds PinPaiActicity's back view and pull-to-refresh RecyclerView from a source by id, casting
 * each found view into the activity's fields and sending the back view's clicks to onBackClick.
 * reset sets both fields back to null.
 */
package com.melnelio.activity.reg;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.jingchen.pulltorefresh.PullableRecyclerView;

public class PinPaiActicity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final PinPaiActicity target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131624102, "field 'backBt' and method 'back_bt'");
    target.backButton = (ImageView) view;
    view.setOnClickListener(
      new PinPaiActicity$$ViewInjector$1(target)
    );
    target.recyclerView = (PullableRecyclerView) finder.findRequiredView(source, 2131624286, "field 'mRecyclerView'");
  }

  public static void reset(PinPaiActicity target) {
    target.backButton = null;
    target.recyclerView = null;
  }
}
