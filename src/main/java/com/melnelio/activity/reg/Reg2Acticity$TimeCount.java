/*
 * Drives the send-code view of Reg2Acticity during a resend countdown. Each tick disables the view
 * and shows the whole seconds left. Finishing restores the request prompt and makes the view
 * clickable again.
 */
package com.melnelio.activity.reg;

import android.graphics.Color;
import android.os.CountDownTimer;

class Reg2Acticity$TimeCount extends CountDownTimer {
        int orangeColor = Color.rgb(255,120,55);
        int grayColor = Color.rgb(168,168,168);
    final Reg2Acticity activity;

    public Reg2Acticity$TimeCount(Reg2Acticity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        activity.sendSecCodeView.setText("获取验证码");
        activity.sendSecCodeView.setClickable(true);

    }

    @Override
    public void onTick(long millisUntilFinished) {
        activity.sendSecCodeView.setClickable(false);
        // Integer division truncates, so 59,400 ms left shows as 59.
        activity.sendSecCodeView.setText(millisUntilFinished/1000+"s后重发");
    }
}
