/*
 * Plain holder for the views of one order row, with the adapter it belongs to fixed at
 * construction; the view fields start as null and are filled by whoever builds the holder.
 */
package com.melnelio.activity.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

class NewSearchOrderActivity$AllOrderAdapter$ViewHolder {
    final NewSearchOrderActivity$AllOrderAdapter adapter;
    TextView orderCodeView, statusView, shopNameView, skuNumView, amountView, timeView, freightView;
    LinearLayout expandLayout, menuRow1, menuRow2;
    View divider;
    RelativeLayout infoLayout;
    ImageView errorIcon, historyIcon, payIcon, paidIcon;

    NewSearchOrderActivity$AllOrderAdapter$ViewHolder(NewSearchOrderActivity$AllOrderAdapter adapter) {
        this.adapter = adapter;
    }
}
