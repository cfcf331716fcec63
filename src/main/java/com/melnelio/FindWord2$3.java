/*
 * Click listener that starts FindWord2's timer, then calls sendCode with the phone number the
 * activity holds.
 */
package com.melnelio;

import android.view.View;

class FindWord2$3 implements View.OnClickListener {
    final FindWord2 activity;

    FindWord2$3(FindWord2 findWord2) {
        this.activity = findWord2;
    }

    @Override
    public void onClick(View view) {
        this.activity.timer.start();
        this.activity.sendCode(this.activity.phone);
    }
}
