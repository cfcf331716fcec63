/*
 * Click listener that, when pressed, calls AddDialog.updateCartWithRankPrices with "0", the text
 * of the dialog's secondary input, and the product id and rank price collection captured when it
 * was constructed.
 */
package com.melnelio.widget;

import android.content.DialogInterface;

import com.melnelio.model.RankPriceItem;

import java.util.Collection;

class AddDialogClosure4 implements DialogInterface.OnClickListener {
    final AddDialog dialog;
    final String productId;
    final Collection<RankPriceItem> rankPrices;

    AddDialogClosure4(AddDialog dialog, String productId, Collection<RankPriceItem> rankPrices) {
        this.dialog = dialog;
        this.productId = productId;
        this.rankPrices = rankPrices;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        // The input text is read at click time, so it reflects whatever the user typed after the
        // listener was attached.
        this.dialog.updateCartWithRankPrices("0", this.dialog.secondaryInput.getText().toString(), this.productId, this.rankPrices);
    }
}
