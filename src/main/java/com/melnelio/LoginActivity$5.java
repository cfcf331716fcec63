/*
 * Click handler that starts FindWord1 from the login screen; the intent is built empty and then
 * pointed at that class with setClass.
 */
package com.melnelio;

import android.content.Intent;
import android.view.View;

class LoginActivity$5 implements View.OnClickListener {
    final LoginActivity activity;

    LoginActivity$5(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent();
        intent.setClass(this.activity, FindWord1.class);
        this.activity.startActivity(intent);
    }
}
