/*
 * Binds three views of PeiSongVpCangKuActicity from a source by id: findRequiredView looks up each
 * view, it is cast and stored in the matching activity field, and the back view gets a listener
 * that calls onBackClick. reset sets the same three fields back to null so the activity no longer
 * holds those views.
 */
package com.melnelio.activity.reg;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jingchen.pulltorefresh.PullableRecyclerView;

public class PeiSongVpCangKuActicity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final PeiSongVpCangKuActicity target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131624102, "field 'backBt' and method 'back_bt'");
    target.backButton = (ImageView) view;
    view.setOnClickListener(
      new PeiSongVpCangKuActicity$$ViewInjector$1(target)
    );
    target.recyclerView = (PullableRecyclerView) finder.findRequiredView(source, 2131624286, "field 'mRecyclerView'");
    target.titleView = (TextView) finder.findRequiredView(source, 2131624103, "field 'textView'");
  }

  public static void reset(PeiSongVpCangKuActicity target) {
    target.backButton = null;
    target.recyclerView = null;
    target.titleView = null;
  }
}
