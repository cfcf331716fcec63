/*
 * Binds views for a RenameUpdateActicity: inject stores five required views in the target's fields
 * and attaches a click listener that calls sendVerifyCode, while reset nulls those five fields.
 */
package com.melnelio.activity.basis;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

public class RenameUpdateActicity$$ViewInjector
{
  public static void inject(final Finder finder, final RenameUpdateActicity target, Object source)
  {
    target.backButton = ((ImageView) finder.findRequiredView(source, 2131624102, "field 'backBt'"));
    target.nameEdit = ((EditText) finder.findRequiredView(source, 2131624206, "field 'renameEt'"));
    target.phoneEdit = ((EditText) finder.findRequiredView(source, 2131624174, "field 'phoneEt'"));
    target.saveButton = ((Button) finder.findRequiredView(source, 2131624142, "field 'saveBtn'"));
    target.titleView = ((TextView) finder.findRequiredView(source, 2131624103, "field 'textView'"));
    ((View) finder.findRequiredView(source, 2131624208, "method 'send'")).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View clicked) {
        target.sendVerifyCode(clicked);
      }
    });
  }

  public static void reset(RenameUpdateActicity target)
  {
    target.backButton = null;
    target.nameEdit = null;
    target.phoneEdit = null;
    target.saveButton = null;
    target.titleView = null;
  }
}
