/*
 * Holds the view references of one product row: name, style, received and sent quantities, image
 * and error areas, and the action button.
 */
package com.melnelio.activity.exception;

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class ExptionSelectUpProductActivity$ExptionSelectProductAddAdapter$ViewHolder {
    public TextView nameText;

    public TextView styleText;

    public TextView receivedQtyText;

    public TextView sendQtyText;

    public LinearLayout imageLayout;

    public LinearLayout errorLayout;

    public LinearLayout errorStatusLayout;

    public TextView errDescText;

    public TextView handleMsgText;

    public Button actionButton;

    /**
     * Set once in the constructor, while the public view fields stay null until the caller assigns
     * them.
     */
    final ExptionSelectUpProductActivity$ExptionSelectProductAddAdapter adapter;

    public ExptionSelectUpProductActivity$ExptionSelectProductAddAdapter$ViewHolder(ExptionSelectUpProductActivity$ExptionSelectProductAddAdapter adapter) {
        this.adapter = adapter;
    }
}
