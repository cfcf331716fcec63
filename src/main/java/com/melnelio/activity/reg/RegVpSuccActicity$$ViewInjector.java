/*
 * Stores the save button of a RegVpSuccActicity on the activity and routes its clicks to
 * onSaveClick.
 */
package com.melnelio.activity.reg;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife.Finder;

public class RegVpSuccActicity$$ViewInjector
{
  public RegVpSuccActicity$$ViewInjector()
  {
  }

  public static void inject(Finder finder, final RegVpSuccActicity activity, Object source)
  {
    View saveView = finder.findRequiredView(source, 2131624142, "field 'save_btn' and method 'save_btn'");
    activity.saveButton = ((Button)saveView);
    saveView.setOnClickListener(new View.OnClickListener()
    {
      public void onClick(View view)
      {
        activity.onSaveClick(view);
      }
    });
  }

  /**
   * Nulls the one field inject assigned.
   */
  public static void reset(RegVpSuccActicity activity){
    activity.saveButton = null;
  }
}
