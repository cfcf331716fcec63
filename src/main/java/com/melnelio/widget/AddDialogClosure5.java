/*
 * Click listener that, when pressed, passes the current text of the dialog's primary and secondary
 * inputs and the captured product id to AddDialog.updateCart.
 */
package com.melnelio.widget;

import android.content.DialogInterface;

class AddDialogClosure5 implements DialogInterface.OnClickListener {
    final AddDialog dialog;
    final String productId;

    AddDialogClosure5(AddDialog dialog, String productId) {
        this.dialog = dialog;
        this.productId = productId;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        this.dialog.updateCart(this.dialog.primaryInput.getText().toString(), this.dialog.secondaryInput.getText().toString(), this.productId);
    }
}
