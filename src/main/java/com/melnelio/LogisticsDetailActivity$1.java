/*
 * Click listener that closes LogisticsDetailActivity by calling its finish method when the
 * attached view is tapped.
 */
package com.melnelio;

import android.view.View;

class LogisticsDetailActivity$1
        implements View.OnClickListener {
    final LogisticsDetailActivity activity;

    LogisticsDetailActivity$1(LogisticsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
