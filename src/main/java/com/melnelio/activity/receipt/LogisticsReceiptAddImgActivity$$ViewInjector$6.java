/*
 * Click listener that passes each tap on its view, with that view, to the activity's add1_iv_del
 * method.
 */
package com.melnelio.activity.receipt;

import android.view.View;

final class LogisticsReceiptAddImgActivity$$ViewInjector$6 implements View.OnClickListener {
    final LogisticsReceiptAddImgActivity activity;

    LogisticsReceiptAddImgActivity$$ViewInjector$6(LogisticsReceiptAddImgActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The clicked view is forwarded unchanged.
        activity.add1_iv_del(view);
    }
}
