/*
 * Click listener that calls AddDialog.updateCart with "0" in place of the primary input, the
 * secondary input's current text and the captured product id.
 */
package com.melnelio.widget;

import android.content.DialogInterface;

class AddDialogClosure6 implements DialogInterface.OnClickListener {
    final AddDialog dialog;
    final String productId;

    AddDialogClosure6(AddDialog dialog, String productId) {
        this.dialog = dialog;
        this.productId = productId;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        this.dialog.updateCart("0", this.dialog.secondaryInput.getText().toString(), this.productId);
    }
}
