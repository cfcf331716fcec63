/*
 * Click handler that closes the activity.
 */
package com.melnelio.activity.exception;

import android.view.View;

class ExptionSelectUpProductActivity$3 implements View.OnClickListener {
    final ExptionSelectUpProductActivity activity;

    ExptionSelectUpProductActivity$3(ExptionSelectUpProductActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // finish returns to the previous screen, and no result is set here.
        activity.finish();
    }
}
