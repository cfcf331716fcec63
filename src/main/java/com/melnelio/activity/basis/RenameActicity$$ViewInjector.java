/*
 * Binds six required views of a RenameActicity into its fields through the ButterKnife finder and
 * attaches no listeners; reset sets the same six fields back to null, so the target no longer
 * references those views.
 */
package com.melnelio.activity.basis;

import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

public class RenameActicity$$ViewInjector
{
  public static void inject(final Finder finder, final RenameActicity target, Object source)
  {
    // findRequiredView fails with the quoted description if source has no view with that ID, so
    // one missing view stops injection at that line and the later fields stay unset.
    target.backButton = ((ImageView) finder.findRequiredView(source, 2131624102, "field 'backBt'"));
    target.titleView = ((TextView) finder.findRequiredView(source, 2131624103, "field 'textView'"));
    target.topLayout = ((RelativeLayout) finder.findRequiredView(source, 2131624101, "field 'topLayout'"));
    target.renameEdit = ((EditText) finder.findRequiredView(source, 2131624206, "field 'renameEt'"));
    target.saveButton = ((Button) finder.findRequiredView(source, 2131624142, "field 'saveBtn'"));
    target.hintText = ((TextView) finder.findRequiredView(source, 2131624207, "field 'hintText'"));
  }

  public static void reset(RenameActicity target)
  {
    target.backButton = null;
    target.titleView = null;
    target.topLayout = null;
    target.renameEdit = null;
    target.saveButton = null;
    target.hintText = null;
  }
}
