/*
 * Click handler for editing a row's quantity in two units: it opens an assist dialog seeded with
 * the row's assist and major quantity text, and on confirm stores one combined quantity string in
 * the row's request, redraws the list and refreshes the total. The combined value passes the
 * assist quantity and the order's equation_factor to HttpBase.multiply, then that result and the
 * major quantity to HttpBase.add. Orders whose price_type is "1" get a dialog variant that also
 * receives that price type.
 */
package com.melnelio.headquarters.order.activity;

import android.view.View;

import com.melnelio.headquarters.order.bean.ReqConFirmShenHe;
import com.melnelio.headquarters.order.bean.ShenHeOrder;
import com.melnelio.http.HttpBase;
import com.melnelio.widget.ErrorDialog;
import com.melnelio.widget.ErrorDialog.QuedingLis;

import java.text.DecimalFormat;

class ShenHeGoodsActivityShenHeAdapterClosure2 implements View.OnClickListener {
    final ShenHeGoodsActivity$ShenHeAdapter adapter;
    final ShenHeOrder order;
    final ShenHeGoodsActivity$ShenHeAdapter$ViewHolder holder;
    final ReqConFirmShenHe request;

    ShenHeGoodsActivityShenHeAdapterClosure2(ShenHeGoodsActivity$ShenHeAdapter shenHeAdapter, ShenHeOrder shenHeOrder, ShenHeGoodsActivity$ShenHeAdapter$ViewHolder viewHolder, ReqConFirmShenHe reqConFirmShenHe) {
        this.adapter = shenHeAdapter;
        this.order = shenHeOrder;
        this.holder = viewHolder;
        this.request = reqConFirmShenHe;
    }

    @Override
    public void onClick(View v) {
        // Only the exact string "1" picks the variant dialog; null or any other price_type falls
        // through to the plain assist dialog, and both confirm paths then do identical work.
        if ("1".equals(this.order.price_type)) {
            ErrorDialog.getInstance().showAssistDialogWithVisibility(true, this.adapter.context, this.holder.assistQtyTv.getText().toString(), this.holder.majorQtyTv.getText().toString(), this.order, this.order.price_type, new ErrorDialog.QuedingLis() {
                @Override
                public void onConfirm(String assistQty, String majorQty) {
                    // Double.parseDouble throws on a null, empty or non-numeric entry or
                    // equation_factor, in which case qty and the total are left unchanged.
                    ShenHeGoodsActivityShenHeAdapterClosure2.this.request.qty = "" + HttpBase.add(HttpBase.multiply(Double.parseDouble(assistQty), Double.parseDouble(ShenHeGoodsActivityShenHeAdapterClosure2.this.order.equation_factor)), Double.parseDouble(majorQty));
                    ShenHeGoodsActivityShenHeAdapterClosure2.this.adapter.notifyDataSetChanged();
                    ShenHeGoodsActivityShenHeAdapterClosure2.this.adapter.activity.totalPriceTv.setText("￥" + new DecimalFormat("0.00").format(ShenHeGoodsActivityShenHeAdapterClosure2.this.adapter.activity.calculateTotal()));
                }
            });
            // Returning here keeps the plain dialog below from opening on top of the variant one.
            return;
        }
        ErrorDialog.getInstance().showAssistDialog(true, this.adapter.context, this.holder.assistQtyTv.getText().toString(), this.holder.majorQtyTv.getText().toString(), this.order, new ErrorDialog.QuedingLis() {
            @Override
            public void onConfirm(String assistQty, String majorQty) {
                ShenHeGoodsActivityShenHeAdapterClosure2.this.request.qty = "" + HttpBase.add(HttpBase.multiply(Double.parseDouble(assistQty), Double.parseDouble(ShenHeGoodsActivityShenHeAdapterClosure2.this.order.equation_factor)), Double.parseDouble(majorQty));
                ShenHeGoodsActivityShenHeAdapterClosure2.this.adapter.notifyDataSetChanged();
                ShenHeGoodsActivityShenHeAdapterClosure2.this.adapter.activity.totalPriceTv.setText("￥" + new DecimalFormat("0.00").format(ShenHeGoodsActivityShenHeAdapterClosure2.this.adapter.activity.calculateTotal()));
            }
        });
    }
}
