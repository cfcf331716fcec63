package com.melnelio.widget;

import android.content.DialogInterface;

class AddDialogClosure6 implements DialogInterface.OnClickListener {
    final AddDialog dialog;
    final String type;

    AddDialogClosure6(AddDialog dialog, String type) {
        this.dialog = dialog;
        this.type = type;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        this.dialog.updateCart("0", this.dialog.secondaryInput.getText().toString(), this.type);
    }
}
