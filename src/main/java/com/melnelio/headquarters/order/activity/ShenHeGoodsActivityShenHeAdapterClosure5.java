/*
 * Click handler for a row's product quantity, with the same factor check as
 * ShenHeGoodsActivityShenHeAdapterClosure3 but writing into the first productList entry of the
 * request and leaving the activity total untouched. A factor of "1", "1.0" or none opens the
 * single-quantity dialog; other factors open the assist dialog, whose result combines the assist
 * quantity and factor with the major quantity.
 */
package com.melnelio.headquarters.order.activity;

import android.text.TextUtils;
import android.view.View;

import com.melnelio.headquarters.order.bean.ReqConFirmShenHe;
import com.melnelio.headquarters.order.bean.ShenHeOrder;
import com.melnelio.http.HttpBase;
import com.melnelio.widget.ErrorDialog;
import com.melnelio.widget.ErrorDialog.QuedingLis;

class ShenHeGoodsActivityShenHeAdapterClosure5 implements View.OnClickListener {
    final ShenHeGoodsActivity$ShenHeAdapter adapter;
    final ShenHeOrder order;
    final ShenHeGoodsActivity$ShenHeAdapter$ViewHolder holder;
    final ReqConFirmShenHe request;

    ShenHeGoodsActivityShenHeAdapterClosure5(ShenHeGoodsActivity$ShenHeAdapter shenHeAdapter, ShenHeOrder shenHeOrder, ShenHeGoodsActivity$ShenHeAdapter$ViewHolder viewHolder, ReqConFirmShenHe reqConFirmShenHe) {
        this.adapter = shenHeAdapter;
        this.order = shenHeOrder;
        this.holder = viewHolder;
        this.request = reqConFirmShenHe;
    }

    @Override
    public void onClick(View v) {
        if ("1".equals(this.order.equation_factor) || "1.0".equals(this.order.equation_factor) || TextUtils.isEmpty(this.order.equation_factor)) {
            ErrorDialog.getInstance().showQuantityDialog(this.adapter.context, this.holder.productMajorQtyTv.getText().toString(), this.order, new ErrorDialog.QuedingLis() {
                @Override
                public void onConfirm(String assistQty, String majorQty) {
                    // The major entry alone becomes the quantity in Double string form, so "3" is
                    // stored as "3.0"; an empty list or a non-numeric entry throws instead.
                    ShenHeGoodsActivityShenHeAdapterClosure5.this.request.productList.get(0).qty = "" + Double.parseDouble(majorQty);
                    ShenHeGoodsActivityShenHeAdapterClosure5.this.adapter.notifyDataSetChanged();
                }
            });
            return;
        }
        // Reached only when equation_factor is non-empty and not written as "1" or "1.0", so
        // parsing it in the confirm handler can still fail for non-numeric text.
        ErrorDialog.getInstance().showAssistDialog(false, this.adapter.context, this.holder.productAssistQtyTv.getText().toString(), this.holder.productMajorQtyTv.getText().toString(), this.order, new ErrorDialog.QuedingLis() {
            @Override
            public void onConfirm(String assistQty, String majorQty) {
                ShenHeGoodsActivityShenHeAdapterClosure5.this.request.productList.get(0).qty = "" + HttpBase.add(HttpBase.multiply(Double.parseDouble(assistQty), Double.parseDouble(ShenHeGoodsActivityShenHeAdapterClosure5.this.order.equation_factor)), Double.parseDouble(majorQty));
                ShenHeGoodsActivityShenHeAdapterClosure5.this.adapter.notifyDataSetChanged();
            }
        });
    }
}
