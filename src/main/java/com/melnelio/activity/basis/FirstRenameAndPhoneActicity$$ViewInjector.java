/*
 * Binds the activity's view fields to layout views by id and attaches the click handler for the
 * next button. Each findRequiredView call fails when the id is absent, and its last argument names
 * the field or method for that failure message. inject must run before anything reads these
 * fields.
 */
package com.melnelio.activity.basis;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.melnelio.R;

public class FirstRenameAndPhoneActicity$$ViewInjector {
  public static void inject(Finder finder, final com.melnelio.activity.basis.FirstRenameAndPhoneActicity target, Object source) {
    target.backBt = (ImageView) finder.findRequiredView(source, R.id.back_bt, "field 'backBt'");
    target.renameEt = (EditText) finder.findRequiredView(source, R.id.rename_ed, "field 'renameEt'");
    target.phoneEt = (EditText) finder.findRequiredView(source, R.id.phone_ed, "field 'phoneEt'");
    target.saveBtn = (Button) finder.findRequiredView(source, R.id.save_bt, "field 'saveBtn'");
    target.textView = (TextView) finder.findRequiredView(source, R.id.title_detail_tv, "field 'textView'");
    View view;
    // The next-button view is kept in no field; only its listener holds the activity reference.
    view = finder.findRequiredView(source, R.id.otp_next_bt, "method 'send'");
    view.setOnClickListener(new FirstRenameAndPhoneActicity$$ViewInjector$1(target));
  }

  /**
   * Clears the five view fields but leaves the listener set by inject on its view.
   */
  public static void reset(FirstRenameAndPhoneActicity target) {
    target.backBt = null;
    target.renameEt = null;
    target.phoneEt = null;
    target.saveBtn = null;
    target.textView = null;
  }
}
