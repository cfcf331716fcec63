/*
 * Click listener that starts ConfirmActivity, using the activity held by the callback passed to
 * its constructor both as the context and as the starter.
 */
package com.melnelio.activity.homepage2;

import android.content.Intent;
import android.view.View;

import com.melnelio.ConfirmActivity;

//去结算
class DetailNewActivity$5$2 implements View.OnClickListener {
    final DetailNewActivity$5 callback;

    DetailNewActivity$5$2(DetailNewActivity$5 callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        callback.activity.startActivity(new Intent(callback.activity, ConfirmActivity.class));
    }
}
