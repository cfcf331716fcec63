/*
 * Binds Reg3Acticity's save button and clears it again on reset.
 */
package com.melnelio.activity.reg;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

public class Reg3Acticity$$ViewInjector {
  public static void inject(final ButterKnife.Finder finder, final com.melnelio.activity.reg.Reg3Acticity target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131624142, "field 'save_btn' and method 'save_btn'");
    target.saveButton = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View v
        ) {
          // A click on the save button goes to onLoginClick, which opens the login screen.
          target.onLoginClick(v);
        }
      });
  }

  public static void reset(com.melnelio.activity.reg.Reg3Acticity target) {
    target.saveButton = null;
  }
}
