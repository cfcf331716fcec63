/*
 * Dialog item handler: the first item (which 0) calls `takePhoto` and the second (which 1) calls
 * `pickImageFromGallery`, both with the stored position; any other index does nothing.
 */
package com.melnelio.activity.exception;

import android.content.DialogInterface;

class ExptionProductAddActivityClosure3 implements DialogInterface.OnClickListener {
    final ExptionProductAddActivity activity;
    final int position;

    ExptionProductAddActivityClosure3(ExptionProductAddActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == 0) {
            this.activity.takePhoto(this.position);
        }
        else if (which == 1) {
            this.activity.pickImageFromGallery(this.position);
        }
    }
}
