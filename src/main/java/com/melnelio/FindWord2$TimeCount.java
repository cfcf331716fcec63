/*
 * Countdown that drives FindWord2's send button: each tick greys it, makes it unclickable and
 * shows the whole seconds left, and on finish it restores an orange, clickable button with retry
 * text.
 */
package com.melnelio;

import android.graphics.Color;
import android.os.CountDownTimer;

class FindWord2$TimeCount extends CountDownTimer {
    final FindWord2 activity;
    int inactiveColor = Color.rgb(218, 218, 218);
    int activeColor = Color.rgb(255, 120, 55);

    public FindWord2$TimeCount(FindWord2 findWord2, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = findWord2;
    }

    @Override
    public void onFinish() {
        this.activity.sendButton.setText("重新获取验证码");
        this.activity.sendButton.setClickable(true);
        this.activity.sendButton.setBackgroundColor(Color.parseColor("#ff671d"));
    }

    @Override
    public void onTick(long millisUntilFinished) {
        this.activity.sendButton.setBackgroundColor(this.inactiveColor);
        this.activity.sendButton.setClickable(false);
        // Integer division drops the fraction, so 59,400 ms left shows as 59.
        this.activity.sendButton.setText((millisUntilFinished / 1000) + "秒后可重新发送");
    }
}
