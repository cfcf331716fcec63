/*
 * Click handler that launches H5Activity from the login screen; the stored activity supplies both
 * the intent context and startActivity.
 */
package com.melnelio;

import android.content.Intent;
import android.view.View;

class LoginActivity$2 implements View.OnClickListener {
    final LoginActivity activity;

    LoginActivity$2(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(this.activity, H5Activity.class);
        this.activity.startActivity(intent);
    }
}
