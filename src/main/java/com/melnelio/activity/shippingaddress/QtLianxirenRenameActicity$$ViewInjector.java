/*
 * Binds the rename screen's five views by layout id into the activity's fields, and clears them
 * again. inject must run after the content view is set, because findRequiredView fails when an id
 * is absent; reset nulls the same fields so the activity stops holding the views.
 */
package com.melnelio.activity.shippingaddress;

import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.melnelio.R;

// Generated code from Butter Knife. Do not modify!
public class QtLianxirenRenameActicity$$ViewInjector {
  public static void inject(Finder finder, final QtLianxirenRenameActicity target, Object source) {
    // The quoted string only names the field in the error raised when the view is missing.
    target.backBt = (ImageView) finder.findRequiredView(source, R.id.backBt, "field 'backBt'");
    target.renameEt = (EditText) finder.findRequiredView(source, R.id.renameEt, "field 'renameEt'");
    target.phoneEt = (EditText) finder.findRequiredView(source, R.id.phoneEt, "field 'phoneEt'");
    target.saveBtn = (Button) finder.findRequiredView(source, R.id.saveBtn, "field 'saveBtn'");
    target.textView = (TextView) finder.findRequiredView(source, R.id.textView, "field 'textView'");
  }

  public static void reset(QtLianxirenRenameActicity target) {
    target.backBt = null;
    target.renameEt = null;
    target.phoneEt = null;
    target.saveBtn = null;
    target.textView = null;
  }
}
