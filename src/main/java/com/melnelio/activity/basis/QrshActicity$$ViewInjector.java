/*
 * Looks up five views of a QrshActicity through a ButterKnife Finder, stores each in a field of
 * the target and attaches click listeners for three of them that forward to the target's handler
 * methods. inject must run before those fields are read, and reset then sets all five fields to
 * null.
 */
package com.melnelio.activity.basis;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jingchen.pulltorefresh.PullableRecyclerView;

public class QrshActicity$$ViewInjector {
  public static void inject(final ButterKnife.Finder finder, final QrshActicity target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted description if no view has this id,
    // so no field is left null after inject.
    view = finder.findRequiredView(source, 2131624291, "field 'right_text' and method 'right_text'");
    // The cast throws if the view found is not this type.
    target.rightText = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View v) {
          // The listener holds the final target, so each click calls its openExceptionPage with
          // the clicked view.
          target.openExceptionPage(v);
        }
      });
    view = finder.findRequiredView(source, 2131624102, "field 'backBt' and method 'back_bt'");
    target.backButton = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View v) {
          target.onBackClick(v);
        }
      });
    // This view and the recycler view below are only stored, with no listener.
    view = finder.findRequiredView(source, 2131624288, "field 'root'");
    target.rootLayout = (LinearLayout) view;
    view = finder.findRequiredView(source, 2131624293, "field 'tj_tv' and method 'tj_tv'");
    target.submitTextView = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View v) {
          target.confirmReceipt(v);
        }
      });
    view = finder.findRequiredView(source, 2131624360, "field 'qrsh_RecyclerView'");
    target.qrshRecyclerView = (PullableRecyclerView) view;
  }

  /**
   * Only the fields are cleared; the listeners stay on the views.
   */
  public static void reset(QrshActicity target) {
    target.rightText = null;
    target.backButton = null;
    target.rootLayout = null;
    target.submitTextView = null;
    target.qrshRecyclerView = null;
  }
}
