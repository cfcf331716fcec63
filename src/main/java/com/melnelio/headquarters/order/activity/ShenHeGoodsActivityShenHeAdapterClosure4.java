/*
 * Click handler for a row's product quantity: it always opens the assist dialog seeded from the
 * product assist and major text views, and on confirm writes the combined value, the assist
 * quantity and equation_factor through HttpBase.multiply, then HttpBase.add with the major
 * quantity, into the first entry of the request's productList, then redraws the list.
 */
package com.melnelio.headquarters.order.activity;

import android.view.View;

import com.melnelio.headquarters.order.bean.ReqConFirmShenHe;
import com.melnelio.headquarters.order.bean.ShenHeOrder;
import com.melnelio.http.HttpBase;
import com.melnelio.widget.ErrorDialog;
import com.melnelio.widget.ErrorDialog.QuedingLis;

class ShenHeGoodsActivityShenHeAdapterClosure4 implements View.OnClickListener {
    final ShenHeGoodsActivity$ShenHeAdapter adapter;
    final ShenHeGoodsActivity$ShenHeAdapter$ViewHolder holder;
    final ShenHeOrder order;
    final ReqConFirmShenHe request;

    ShenHeGoodsActivityShenHeAdapterClosure4(ShenHeGoodsActivity$ShenHeAdapter shenHeAdapter, ShenHeGoodsActivity$ShenHeAdapter$ViewHolder viewHolder, ShenHeOrder shenHeOrder, ReqConFirmShenHe reqConFirmShenHe) {
        this.adapter = shenHeAdapter;
        this.holder = viewHolder;
        this.order = shenHeOrder;
        this.request = reqConFirmShenHe;
    }

    @Override
    public void onClick(View v) {
        ErrorDialog.getInstance().showAssistDialog(true, this.adapter.context, this.holder.productAssistQtyTv.getText().toString(), this.holder.productMajorQtyTv.getText().toString(), this.order, new ErrorDialog.QuedingLis() {
            @Override
            public void onConfirm(String assistQty, String majorQty) {
                // Only productList.get(0) is updated, so an empty list throws here; unlike the row
                // quantity handlers, the activity total is not recomputed.
                ShenHeGoodsActivityShenHeAdapterClosure4.this.request.productList.get(0).qty = "" + HttpBase.add(HttpBase.multiply(Double.parseDouble(assistQty), Double.parseDouble(ShenHeGoodsActivityShenHeAdapterClosure4.this.order.equation_factor)), Double.parseDouble(majorQty));
                ShenHeGoodsActivityShenHeAdapterClosure4.this.adapter.notifyDataSetChanged();
            }
        });
    }
}
