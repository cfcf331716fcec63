/*
 * Binds Reg0Acticity's back view, title TextView, top RelativeLayout, invite-code EditText and
 * save Button from a source by id, each through findRequiredView and a cast to the field's type.
 * Only the back view gets a listener here, and it forwards clicks to onBackClick. reset nulls all
 * five fields so the activity no longer holds references to them.
 */
package com.melnelio.activity.reg;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

public class Reg0Acticity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final Reg0Acticity target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131624102, "field 'backBt' and method 'back'");
    target.backButton = (ImageView) view;
    view.setOnClickListener(
      new Reg0Acticity$$ViewInjector$1(target)
    );
    target.titleView = (TextView) finder.findRequiredView(source, 2131624103, "field 'textView'");
    target.topLayout = (RelativeLayout) finder.findRequiredView(source, 2131624101, "field 'topLayout'");
    target.inviteCodeInput = (EditText) finder.findRequiredView(source, 2131624191, "field 'yqm_et'");
    target.saveButton = (Button) finder.findRequiredView(source, 2131624142, "field 'saveBtn'");
  }

  public static void reset(Reg0Acticity target) {
    target.backButton = null;
    target.titleView = null;
    target.topLayout = null;
    target.inviteCodeInput = null;
    target.saveButton = null;
  }
}
