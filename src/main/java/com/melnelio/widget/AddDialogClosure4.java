package com.melnelio.widget;

import android.content.DialogInterface;

import java.util.Collection;

class AddDialogClosure4 implements DialogInterface.OnClickListener {
    final AddDialog dialog;
    final String type;
    final Collection items;

    AddDialogClosure4(AddDialog dialog, String type, Collection items) {
        this.dialog = dialog;
        this.type = type;
        this.items = items;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        this.dialog.updateCartWithRankPrices("0", this.dialog.secondaryInput.getText().toString(), this.type, this.items);
    }
}
