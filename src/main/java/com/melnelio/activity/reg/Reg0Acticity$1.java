/*
 * Checks the invite code on a click. If the EditText text is empty after trimming, it shows a
 * toast; otherwise it passes the text to checkInviteCode.
 */
package com.melnelio.activity.reg;

import android.text.TextUtils;
import android.view.View;

import com.melnelio.widget.ToasAlert;

class Reg0Acticity$1 implements View.OnClickListener {
    final Reg0Acticity activity;

    Reg0Acticity$1(Reg0Acticity reg0acticity) {
        activity = reg0acticity;
		
    }

    @Override
    public void onClick(View v) {
        if (TextUtils.isEmpty(activity.inviteCodeInput.getText().toString().trim())) {
                    ToasAlert.show("请填写邀请码");
                } else {
                    // Trimming is used only for the emptiness test, so the raw text is what gets
                    // passed on: "   " is rejected, but " ab " reaches checkInviteCode as " ab ".
                    activity.checkInviteCode(activity.inviteCodeInput.getText().toString());
                }
    }
}
