/*
 * Click listener that passes each click, with the clicked view, on to onPhoto1Click of the
 * activity it was built with.
 */
package com.melnelio.activity.exception;

import android.view.View;

final class ExptionProductAddActivityViewInjectorClosure
  implements View.OnClickListener
{
  /**
   * Fixed at construction and never reassigned.
   */
  final ExptionProductAddActivity activity;

  ExptionProductAddActivityViewInjectorClosure(ExptionProductAddActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onClick(View view)
  {
    this.activity.onPhoto1Click(view);
  }
}
