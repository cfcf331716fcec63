/*
 * Click listener that passes each click, with the clicked view, on to onPhoto2Click of the
 * activity it was built with.
 */
package com.melnelio.activity.exception;

import android.view.View;

final class ExptionProductAddActivityViewInjectorClosure2
  implements View.OnClickListener
{
  /**
   * Fixed at construction and never reassigned.
   */
  final ExptionProductAddActivity activity;

  ExptionProductAddActivityViewInjectorClosure2(ExptionProductAddActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onClick(View view)
  {
    this.activity.onPhoto2Click(view);
  }
}
