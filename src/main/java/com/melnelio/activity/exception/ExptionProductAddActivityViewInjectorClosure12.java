/*
 * Click listener that passes each click, with the clicked view, on to submitForm of the activity
 * it was built with.
 */
package com.melnelio.activity.exception;

import android.view.View;

final class ExptionProductAddActivityViewInjectorClosure12
  implements View.OnClickListener
{
  /**
   * Fixed at construction and never reassigned.
   */
  final ExptionProductAddActivity activity;

  ExptionProductAddActivityViewInjectorClosure12(ExptionProductAddActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onClick(View view)
  {
    this.activity.submitForm(view);
  }
}
