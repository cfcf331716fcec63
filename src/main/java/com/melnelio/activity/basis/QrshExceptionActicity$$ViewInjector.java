/*
 * Binds views for QrshExceptionActicity: inject finds each required view in source, stores it on
 * the target and routes clicks on the back view to onBackClick; reset clears the same three fields
 * afterwards.
 */
package com.melnelio.activity.basis;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife.Finder;

import com.jingchen.pulltorefresh.PullableRecyclerView;

public class QrshExceptionActicity$$ViewInjector
{
  public static void inject(final Finder finder, final QrshExceptionActicity target, Object source)
  {
    View view;
    view = finder.findRequiredView(source, 2131624102, "field 'backBt' and method 'back_bt'");
    target.backButton = (ImageView) view;
    // The anonymous listener captures the final target, so each click reaches the instance that
    // was injected.
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View clicked) {
        target.onBackClick(clicked);
      }
    });
    target.root = ((LinearLayout) finder.findRequiredView(source, 2131624288, "field 'root'"));
    target.recyclerView = ((PullableRecyclerView) finder.findRequiredView(source, 2131624360, "field 'qrsh_RecyclerView'"));
  }

  /**
   * Only the fields are cleared; the click listener stays attached to the view itself.
   */
  public static void reset(QrshExceptionActicity target)
  {
    target.backButton = null;
    target.root = null;
    target.recyclerView = null;
  }
}
