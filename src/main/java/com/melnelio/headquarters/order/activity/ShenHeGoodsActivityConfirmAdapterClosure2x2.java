/*
 * Dialog confirm listener that combines both entered quantities into rcv's received quantity and
 * redraws the list.
 */
package com.melnelio.headquarters.order.activity;

import com.melnelio.activity.order.bean.ReqConFirmReceiveItem;
import com.melnelio.http.HttpBase;
import com.melnelio.model.Qrsh;
import com.melnelio.widget.ErrorDialog;

class ShenHeGoodsActivityConfirmAdapterClosure2x2 implements ErrorDialog.QuedingLis {
    final ShenHeGoodsActivity$ConfirmAdapter adapter;
    final Qrsh.SHValue value;
    final ReqConFirmReceiveItem rcv;

    ShenHeGoodsActivityConfirmAdapterClosure2x2(ShenHeGoodsActivity$ConfirmAdapter adapter, Qrsh.SHValue value, ReqConFirmReceiveItem rcv) {
        this.adapter = adapter;
        this.value = value;
        this.rcv = rcv;
    }

    @Override
    public void onConfirm(String assistValue, String majorValue) {
        // assistValue, equation_factor and majorValue are all parsed before rcv changes, so any
        // non-numeric one throws NumberFormatException and leaves the old quantity. assistValue is
        // scaled by equation_factor through HttpBase.multiply, and majorValue is added through
        // HttpBase.add.
        double baseQty = HttpBase.multiply(Double.parseDouble(assistValue), Double.parseDouble(value.equation_factor));
        rcv.recivedQty = HttpBase.add(baseQty, Double.parseDouble(majorValue)) + "";
        adapter.notifyDataSetChanged();
    }
}
