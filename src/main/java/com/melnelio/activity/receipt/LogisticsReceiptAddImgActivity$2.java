/*
 * Click listener that closes the activity by calling finish on it whenever its view is tapped.
 */
package com.melnelio.activity.receipt;

import android.view.View;

class LogisticsReceiptAddImgActivity$2 implements View.OnClickListener {
    LogisticsReceiptAddImgActivity$2(LogisticsReceiptAddImgActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }

    /**
     * The activity is fixed at construction.
     */
    final LogisticsReceiptAddImgActivity activity;
}
