/*
 * Click handler for a row's unit label: it opens the assist-quantity dialog with the row's current
 * received and pending values, and when the user confirms it stores the received quantity as
 * assist × equation_factor + major on the row's request item, then redraws every row. For example,
 * an assist of "2" with factor "12" and a major of "5" gives 24 + 5, stored as "29.0".
 */
package com.melnelio.activity.order;

import android.view.View;

import com.melnelio.activity.order.bean.ReqConFirmReceiveItem;
import com.melnelio.http.HttpBase;
import com.melnelio.model.Qrsh;
import com.melnelio.widget.ErrorDialog;

class ConfirmGoodsActivityConfirmAdapterClosure implements View.OnClickListener {
    final ConfirmGoodsActivity.ConfirmAdapter adapter;
    final ConfirmGoodsActivity.ConfirmAdapter.MyViewHolder holder;
    final Qrsh.SHValue value;
    final ReqConFirmReceiveItem tplRcv;

    ConfirmGoodsActivityConfirmAdapterClosure(ConfirmGoodsActivity.ConfirmAdapter confirmAdapter, ConfirmGoodsActivity.ConfirmAdapter.MyViewHolder myViewHolder, Qrsh.SHValue sHValue, ReqConFirmReceiveItem tplItem) {
        this.adapter = confirmAdapter;
        this.holder = myViewHolder;
        this.value = sHValue;
        this.tplRcv = tplItem;
    }

    @Override
    public void onClick(View v) {
        ErrorDialog.getInstance().showReviewAssistDialog(true, this.adapter.activity, this.holder.jianView.getText().toString(), this.holder.daiNumView.getText().toString(), this.value, new ErrorDialog.QuedingLis() {
            @Override
            public void onConfirm(String assistValue, String majorValue) {
                double baseQty = HttpBase.multiply(Double.parseDouble(assistValue), Double.parseDouble(ConfirmGoodsActivityConfirmAdapterClosure.this.value.equation_factor));
                ConfirmGoodsActivityConfirmAdapterClosure.this.tplRcv.recivedQty = HttpBase.add(baseQty, Double.parseDouble(majorValue)) + "";
                // The whole list is redrawn so onBindViewHolder reads the new recivedQty back into
                // jianView.
                ConfirmGoodsActivityConfirmAdapterClosure.this.adapter.notifyDataSetChanged();
            }
        });
    }
}
