/*
 * Click listener that passes each tap on its view, with that view, to the activity's add5_iv_del
 * method.
 */
package com.melnelio.activity.receipt;

import android.view.View;

final class LogisticsReceiptAddImgActivity$$ViewInjector$10 implements View.OnClickListener {
    final LogisticsReceiptAddImgActivity activity;

    LogisticsReceiptAddImgActivity$$ViewInjector$10(LogisticsReceiptAddImgActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The clicked view is forwarded unchanged.
        activity.add5_iv_del(view);
    }
}
