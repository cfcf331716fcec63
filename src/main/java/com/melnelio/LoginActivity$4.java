/*
 * Click handler for a login control: it reads both inputs, shows a toast when no network is
 * available, shows an inline error when a field is empty, and otherwise starts login and hides the
 * error text.
 */
package com.melnelio;

import android.text.TextUtils;
import android.view.View;

import com.melnelio.utils.NetWorkUtils;
import com.melnelio.widget.ToasAlert;

class LoginActivity$4 implements View.OnClickListener {
    final LoginActivity activity;

    LoginActivity$4(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        String account = this.activity.accountInput.getText().toString();
        String password = this.activity.passwordInput.getText().toString();
        // The network check runs first, so with no connection the empty-field message never
        // appears.
        if(!NetWorkUtils.isNetworkAvailable(this.activity)) {
            ToasAlert.show("请检查网络连接");
        } else if(!TextUtils.isEmpty(account) && !TextUtils.isEmpty(password)) {
            this.activity.login(account, password);
            this.activity.errorView.setVisibility(View.INVISIBLE);
        } else {
            this.activity.errorView.setVisibility(View.VISIBLE);
            this.activity.errorView.setText("账号或者密码不能为空");
        }

    }
}
