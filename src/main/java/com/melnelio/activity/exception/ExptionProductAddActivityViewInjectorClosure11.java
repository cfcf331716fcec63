/*
 * Click listener that passes each click, with the clicked view, on to toggleType5 of the activity
 * it was built with.
 */
package com.melnelio.activity.exception;

import android.view.View;

final class ExptionProductAddActivityViewInjectorClosure11
  implements View.OnClickListener
{
  /**
   * Fixed at construction and never reassigned.
   */
  final ExptionProductAddActivity activity;

  ExptionProductAddActivityViewInjectorClosure11(ExptionProductAddActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onClick(View view)
  {
    this.activity.toggleType5(view);
  }
}
