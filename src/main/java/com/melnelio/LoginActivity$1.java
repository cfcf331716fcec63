/*
 * Click handler that opens a QR code dialog on the login screen, using the captured login activity
 * as the dialog's context.
 */
package com.melnelio;

import android.view.View;

import com.melnelio.headquarters.homepage.widget.QrcodeDialog;

class LoginActivity$1 implements View.OnClickListener {
    final LoginActivity activity;

    LoginActivity$1(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        QrcodeDialog qrcodeDialog = new QrcodeDialog(this.activity);
        qrcodeDialog.show();
    }
}
