/*
 * Click handler for the next button of FindWord1: it checks that an account was typed before
 * starting the account lookup.
 */
package com.melnelio;

import android.text.TextUtils;
import android.view.View;

class FindWord1$2 implements View.OnClickListener {
    final FindWord1 activity;

    FindWord1$2(FindWord1 findWord1) {
        this.activity = findWord1;
    }

    @Override
    public void onClick(View view) {
        String account = this.activity.accountInput.getText().toString();
        // TextUtils.isEmpty covers both null and zero-length text, so a blank field never reaches
        // the server.
        if (TextUtils.isEmpty(account)) {
            this.activity.errorText.setVisibility(View.VISIBLE);
            this.activity.errorText.setText("请填写帐号");
            return;
        }
        // The request is only queued here, and the error is hidden at once; the response listener
        // shows it again if the lookup fails.
        this.activity.checkAccount(account);
        this.activity.errorText.setVisibility(View.INVISIBLE);
    }
}
