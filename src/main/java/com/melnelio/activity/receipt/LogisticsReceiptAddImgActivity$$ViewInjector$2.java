/*
 * Click listener that passes each tap on its view, with that view, to the activity's add2_iv
 * method.
 */
package com.melnelio.activity.receipt;

import android.view.View;

final class LogisticsReceiptAddImgActivity$$ViewInjector$2 implements View.OnClickListener {
    final LogisticsReceiptAddImgActivity activity;

    LogisticsReceiptAddImgActivity$$ViewInjector$2(LogisticsReceiptAddImgActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The clicked view is forwarded unchanged.
        activity.add2_iv(view);
    }
}
