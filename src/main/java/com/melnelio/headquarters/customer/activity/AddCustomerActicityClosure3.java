/*
 * Checks the login account when its field loses focus. Non-empty text is passed to
 * activity.checkAccount, and empty text clears accountMsgView.
 */
package com.melnelio.headquarters.customer.activity;

import android.text.TextUtils;
import android.view.View;

class AddCustomerActicityClosure3
  implements View.OnFocusChangeListener
{
  final AddCustomerActicity activity;

  AddCustomerActicityClosure3(AddCustomerActicity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onFocusChange(View view, boolean hasFocus)
  {
    // Only losing focus acts, so no check runs while the user is typing or when the field gains
    // focus.
    if (!hasFocus) {
      if (!TextUtils.isEmpty(this.activity.loginAccountInput.getText().toString()))
      {
        String account = this.activity.loginAccountInput.getText().toString();
        this.activity.checkAccount(account);
      }
      else
      {
        this.activity.accountMsgView.setText("");
      }
    }
  }
}
