/*
 * Click handler for a row's quantity that picks the dialog by the order's equation_factor. A
 * factor written as "1" or "1.0", or a missing one, means no second unit, so a single-quantity
 * dialog is shown and its major value becomes the quantity; any other factor opens the assist
 * dialog, whose confirm combines the assist quantity and factor with the major quantity. Either
 * way the row's request qty is replaced, the list redrawn and the total refreshed.
 */
package com.melnelio.headquarters.order.activity;

import android.text.TextUtils;
import android.view.View;

import com.melnelio.headquarters.order.bean.ReqConFirmShenHe;
import com.melnelio.headquarters.order.bean.ShenHeOrder;
import com.melnelio.http.HttpBase;
import com.melnelio.widget.ErrorDialog;
import com.melnelio.widget.ErrorDialog.QuedingLis;

import java.text.DecimalFormat;

class ShenHeGoodsActivityShenHeAdapterClosure3 implements View.OnClickListener {
    final ShenHeGoodsActivity$ShenHeAdapter adapter;
    final ShenHeOrder order;
    final ShenHeGoodsActivity$ShenHeAdapter$ViewHolder holder;
    final ReqConFirmShenHe request;

    ShenHeGoodsActivityShenHeAdapterClosure3(ShenHeGoodsActivity$ShenHeAdapter shenHeAdapter, ShenHeOrder shenHeOrder, ShenHeGoodsActivity$ShenHeAdapter$ViewHolder viewHolder, ReqConFirmShenHe reqConFirmShenHe) {
        this.adapter = shenHeAdapter;
        this.order = shenHeOrder;
        this.holder = viewHolder;
        this.request = reqConFirmShenHe;
    }

    @Override
    public void onClick(View v) {
        // The test is on the text, so a factor such as "1.00" does not match and goes to the
        // two-unit dialog; TextUtils.isEmpty also covers null.
        if ("1".equals(this.order.equation_factor) || "1.0".equals(this.order.equation_factor) || TextUtils.isEmpty(this.order.equation_factor)) {
            ErrorDialog.getInstance().showQuantityDialog(this.adapter.context, this.holder.majorQtyTv.getText().toString(), this.order, new ErrorDialog.QuedingLis() {
                @Override
                public void onConfirm(String assistQty, String majorQty) {
                    // The quantity is stored as the parsed number's string form, so an entry of
                    // "5" is saved as "5.0"; the assist value is ignored here.
                    ShenHeGoodsActivityShenHeAdapterClosure3.this.request.qty = "" + Double.parseDouble(majorQty);
                    ShenHeGoodsActivityShenHeAdapterClosure3.this.adapter.notifyDataSetChanged();
                    ShenHeGoodsActivityShenHeAdapterClosure3.this.adapter.activity.totalPriceTv.setText("￥" + new DecimalFormat("0.00").format(ShenHeGoodsActivityShenHeAdapterClosure3.this.adapter.activity.calculateTotal()));
                }
            });
            return;
        }
        // Passes false as the first flag, as ShenHeGoodsActivityShenHeAdapterClosure5 does, while
        // ShenHeGoodsActivityShenHeAdapterClosure2 and ShenHeGoodsActivityShenHeAdapterClosure4
        // pass true.
        ErrorDialog.getInstance().showAssistDialog(false, this.adapter.context, this.holder.assistQtyTv.getText().toString(), this.holder.majorQtyTv.getText().toString(), this.order, new ErrorDialog.QuedingLis() {
            @Override
            public void onConfirm(String assistQty, String majorQty) {
                ShenHeGoodsActivityShenHeAdapterClosure3.this.request.qty = "" + HttpBase.add(HttpBase.multiply(Double.parseDouble(assistQty), Double.parseDouble(ShenHeGoodsActivityShenHeAdapterClosure3.this.order.equation_factor)), Double.parseDouble(majorQty));
                ShenHeGoodsActivityShenHeAdapterClosure3.this.adapter.notifyDataSetChanged();
                ShenHeGoodsActivityShenHeAdapterClosure3.this.adapter.activity.totalPriceTv.setText("￥" + new DecimalFormat("0.00").format(ShenHeGoodsActivityShenHeAdapterClosure3.this.adapter.activity.calculateTotal()));
            }
        });
    }
}
