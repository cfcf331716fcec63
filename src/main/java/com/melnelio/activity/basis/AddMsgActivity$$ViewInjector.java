/*
 * Looks up four views of an AddMsgActivity by resource id through a ButterKnife Finder and stores
 * them in the activity's fields. Clicks on the back and save views are routed to its back_bt and
 * save_btn methods, and reset clears all four fields.
 */
package com.melnelio.activity.basis;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.ButterKnife.Finder;

public class AddMsgActivity$$ViewInjector {
  public static void inject(Finder finder, final AddMsgActivity target, Object source) {
    View view;
    // findRequiredView reports the quoted field and method name when the id is absent, and each
    // cast below expects the matching widget type.
    view = finder.findRequiredView(source, 2131624102, "field 'backBt' and method 'back_bt'");
    target.backButton = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0) {
          target.back_bt(p0);
        }
      });
    view = finder.findRequiredView(source, 2131624063, "field 'title_tv'");
    target.titleEdit = (EditText) view;
    view = finder.findRequiredView(source, 2131624164, "field 'conntEt'");
    target.contentEdit = (EditText) view;
    view = finder.findRequiredView(source, 2131624142, "field 'saveBtn' and method 'save_btn'");
    target.saveButton = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0) {
          target.save_btn(p0);
        }
      });
  }

  /**
   * Only the field references are nulled; the click listeners set in inject stay on the views.
   */
  public static void reset(AddMsgActivity target) {
    target.backButton = null;
    target.titleEdit = null;
    target.contentEdit = null;
    target.saveButton = null;
  }
}
