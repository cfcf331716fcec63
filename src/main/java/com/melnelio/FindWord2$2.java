/*
 * Click handler for FindWord2's commit button: it checks the code and password fields before
 * starting a reset.
 */
package com.melnelio;

import android.text.TextUtils;
import android.view.View;

class FindWord2$2 implements View.OnClickListener {
    final FindWord2 activity;

    FindWord2$2(FindWord2 findWord2) {
        this.activity = findWord2;
    }

    @Override
    public void onClick(View view) {
        String code = this.activity.codeInput.getText().toString();
        String password = this.activity.passwordInput.getText().toString();
        // The code is checked first, so an empty code is reported even when the password length is
        // also wrong.
        if (TextUtils.isEmpty(code)) {
            this.activity.errorText.setVisibility(View.VISIBLE);
            this.activity.errorText.setText("请填写验证码");
        } else if ((password == null || password.length() >= 6) && password.length() <= 12) {
            // Arguments are passed as code first, then password, to match the resetPassword
            // signature.
            this.activity.resetPassword(code, password);
        } else {
            this.activity.errorText.setVisibility(View.VISIBLE);
            this.activity.errorText.setText("密码长度6到12位");
        }
    }
}
