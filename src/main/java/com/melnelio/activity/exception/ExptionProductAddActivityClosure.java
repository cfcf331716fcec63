/*
 * Click listener that finishes the activity it was constructed with, closing that screen when the
 * bound view is tapped.
 */
package com.melnelio.activity.exception;

import android.view.View;

class ExptionProductAddActivityClosure implements View.OnClickListener {
    final ExptionProductAddActivity activity;

    ExptionProductAddActivityClosure(ExptionProductAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
    }
}
