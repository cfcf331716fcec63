/*
 * Fills a Reg2Acticity's view fields from its layout and wires three click handlers, then clears
 * those fields on reset. inject looks up each view by resource id through the given finder and
 * casts it to the field's widget type. The back, send-code and save views each get a listener that
 * forwards the click to the matching target method. reset nulls the same twelve fields.
 */
package com.melnelio.activity.reg;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

public class Reg2Acticity$$ViewInjector {
  /**
   * The finder and target are final so the anonymous listeners can capture them. source is what
   * the finder searches, such as the activity passed to ButterKnife.inject.
   */
  public static void inject(final ButterKnife.Finder finder, final com.melnelio.activity.reg.Reg2Acticity target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when no view has this id, so a missing
    // view stops injection there and leaves later fields unset.
    view = finder.findRequiredView(source, 2131624102, "field 'backBt' and method 'back_bt'");
    // The cast throws ClassCastException if the view with this id is not an ImageView.
    target.backButton = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View v
        ) {
          target.onBackClick(v);
        }
      });
    target.titleText = (TextView) finder.findRequiredView(source, 2131624103, "field 'textView'");
    target.topLayout = (RelativeLayout) finder.findRequiredView(source, 2131624101, "field 'topLayout'");
    target.accountEt = (EditText) finder.findRequiredView(source, 2131624193, "field 'denglumingEt'");
    target.accountMsg = (TextView) finder.findRequiredView(source, 2131624194, "field 'dengluming_et_msg'");
    target.passwordEt = (EditText) finder.findRequiredView(source, 2131624195, "field 'psdEt1'");
    target.confirmPasswordEt = (EditText) finder.findRequiredView(source, 2131624196, "field 'psdEt2'");
    target.contactNameEt = (EditText) finder.findRequiredView(source, 2131624197, "field 'contactName'");
    target.contactPhoneEt = (EditText) finder.findRequiredView(source, 2131624198, "field 'contactPhone'");
    target.secCodeEt = (EditText) finder.findRequiredView(source, 2131624199, "field 'secCodeTv'");
    view = finder.findRequiredView(source, 2131624200, "field 'sendSecCodeTv' and method 'send_secCode_tv'");
    target.sendSecCodeView = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View v
        ) {
          target.onSendSecCodeClick(v);
        }
      });
    // This id matches the save button bound by Reg3Acticity's injector.
    view = finder.findRequiredView(source, 2131624142, "field 'saveBtn' and method 'save_btn'");
    target.saveButton = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View v
        ) {
          target.onSaveClick(v);
        }
      });
  }

  /**
   * Only the fields are cleared; listeners set by inject stay on the views.
   */
  public static void reset(com.melnelio.activity.reg.Reg2Acticity target) {
    target.backButton = null;
    target.titleText = null;
    target.topLayout = null;
    target.accountEt = null;
    target.accountMsg = null;
    target.passwordEt = null;
    target.confirmPasswordEt = null;
    target.contactNameEt = null;
    target.contactPhoneEt = null;
    target.secCodeEt = null;
    target.sendSecCodeView = null;
    target.saveButton = null;
  }
}
