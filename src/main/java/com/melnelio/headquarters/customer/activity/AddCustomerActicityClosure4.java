/*
 * When the contact phone field loses focus, its text is copied into the login account and password
 * fields. extraInfoView is shown only when a phone was entered.
 */
package com.melnelio.headquarters.customer.activity;

import android.text.TextUtils;
import android.view.View;

class AddCustomerActicityClosure4
  implements View.OnFocusChangeListener
{
  final AddCustomerActicity activity;

  AddCustomerActicityClosure4(AddCustomerActicity activity)
  {
    this.activity = activity;
  }
  
  // the contact phone is copied into the login account and password fields
  @Override
  public void onFocusChange(View view, boolean hasFocus)
  {
    if (!hasFocus) {
      if (!TextUtils.isEmpty(this.activity.contactPhoneInput.getText().toString()))
      {
        this.activity.loginAccountInput.setText(this.activity.contactPhoneInput.getText().toString());
        this.activity.passwordInput.setText(this.activity.contactPhoneInput.getText().toString());
        this.activity.extraInfoView.setVisibility(View.VISIBLE);
      }
      else
      {
        // Emptying the phone field also clears both copies and hides extraInfoView. Any account or
        // password typed by hand is lost at that point.
        this.activity.loginAccountInput.setText("");
        this.activity.passwordInput.setText("");
        this.activity.extraInfoView.setVisibility(View.GONE);
      }
    }
  }
}
