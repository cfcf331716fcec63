/*
 * Dialog confirm listener that keeps only the major value as the received quantity, not using
 * assistValue, then redraws the list.
 */
package com.melnelio.headquarters.order.activity;

import com.melnelio.activity.order.bean.ReqConFirmReceiveItem;
import com.melnelio.widget.ErrorDialog;

class ShenHeGoodsActivityConfirmAdapterClosure2x1 implements ErrorDialog.QuedingLis {
    final ShenHeGoodsActivity$ConfirmAdapter adapter;
    final ReqConFirmReceiveItem rcv;

    ShenHeGoodsActivityConfirmAdapterClosure2x1(ShenHeGoodsActivity$ConfirmAdapter adapter, ReqConFirmReceiveItem rcv) {
        this.adapter = adapter;
        this.rcv = rcv;
    }

    @Override
    public void onConfirm(String assistValue, String majorValue) {
        // Parsing then appending "" turns "5" into "5.0". A blank or non-numeric value throws
        // NumberFormatException, and rcv stays as it was.
        rcv.recivedQty = Double.parseDouble(majorValue) + "";
        adapter.notifyDataSetChanged();
    }
}
