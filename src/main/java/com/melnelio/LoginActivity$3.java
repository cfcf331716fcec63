/*
 * Click handler that opens the first registration screen, Reg0Acticity. The login activity
 * captured at construction is both the intent context and the launcher.
 */
package com.melnelio;

import android.content.Intent;
import android.view.View;

import com.melnelio.activity.reg.Reg0Acticity;

class LoginActivity$3 implements View.OnClickListener {
    final LoginActivity activity;

    LoginActivity$3(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(this.activity, Reg0Acticity.class);
        this.activity.startActivity(intent);
    }
}
