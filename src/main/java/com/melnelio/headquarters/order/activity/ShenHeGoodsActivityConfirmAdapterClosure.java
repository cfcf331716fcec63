/*
 * Click handler for a confirm row. It opens ErrorDialog's review dialog, seeded with the row's
 * jian and dai_num texts and the item's SHValue. It hands the dialog a 2x2 listener, which writes
 * the combined quantity into rcv and refreshes the adapter.
 */
package com.melnelio.headquarters.order.activity;

import android.view.View;

import com.melnelio.activity.order.bean.ReqConFirmReceiveItem;
import com.melnelio.model.Qrsh;
import com.melnelio.widget.ErrorDialog;

class ShenHeGoodsActivityConfirmAdapterClosure implements View.OnClickListener {
    final ShenHeGoodsActivity$ConfirmAdapter adapter;
    final ShenHeGoodsActivity$ConfirmAdapter$MyViewHolder holder;
    final Qrsh.SHValue value;
    final ReqConFirmReceiveItem rcv;

    ShenHeGoodsActivityConfirmAdapterClosure(ShenHeGoodsActivity$ConfirmAdapter adapter, ShenHeGoodsActivity$ConfirmAdapter$MyViewHolder holder, Qrsh.SHValue value, ReqConFirmReceiveItem rcv) {
        this.adapter = adapter;
        this.holder = holder;
        this.value = value;
        this.rcv = rcv;
    }

    @Override
    public void onClick(View v) {
        // The texts are read at click time, so the dialog starts from what the row shows at that
        // moment.
        ErrorDialog.getInstance().showReviewAssistDialog(true, adapter.context, holder.jian.getText().toString(), holder.dai_num.getText().toString(), value, new ShenHeGoodsActivityConfirmAdapterClosure2x2(adapter, value, rcv));
    }
}
