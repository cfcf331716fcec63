/*
 * Click handler that closes the logistics screen by calling finish on the activity it was built
 * with.
 */
package com.melnelio;

import android.view.View;

class LogisticsActivity$1 implements View.OnClickListener {
    final LogisticsActivity activity;

    LogisticsActivity$1(LogisticsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
    }
}
