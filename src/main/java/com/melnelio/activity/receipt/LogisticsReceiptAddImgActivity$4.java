/*
 * Dialog choice listener for a single image position. Choice 0 starts a photo capture and choice 1
 * starts a gallery pick, each for the position given at construction.
 */
package com.melnelio.activity.receipt;

import android.content.DialogInterface;

class LogisticsReceiptAddImgActivity$4 implements DialogInterface.OnClickListener {
    LogisticsReceiptAddImgActivity$4(LogisticsReceiptAddImgActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // 0: take a photo, 1: pick from gallery
        if (which == 0) {
            activity.capturePhoto(this.position);
        } else if (which == 1) {
            activity.pickFromGallery(this.position);
        }
    }

    final LogisticsReceiptAddImgActivity activity;
    /**
     * This is the position passed to whichever action is chosen.
     */
    final int position;
}
