/*
 * Click handler for a row's price in the review list: unless prices are locked it opens a price
 * dialog seeded with the row's shown price, and on confirm writes the new price into the row's
 * request object, redraws the list and refreshes the activity's total.
 */
package com.melnelio.headquarters.order.activity;

import android.view.View;

import com.melnelio.headquarters.order.bean.ReqConFirmShenHe;
import com.melnelio.http.HttpBase;
import com.melnelio.widget.ErrorDialog;
import com.melnelio.widget.ErrorDialog.OnPriceQr;

import java.text.DecimalFormat;

class ShenHeGoodsActivityShenHeAdapterClosure implements View.OnClickListener {
    final ShenHeGoodsActivity$ShenHeAdapter adapter;
    final ShenHeGoodsActivity$ShenHeAdapter$ViewHolder holder;
    final ReqConFirmShenHe confirm;

    ShenHeGoodsActivityShenHeAdapterClosure(ShenHeGoodsActivity$ShenHeAdapter shenHeAdapter, ShenHeGoodsActivity$ShenHeAdapter$ViewHolder viewHolder, ReqConFirmShenHe reqConFirmShenHe) {
        this.adapter = shenHeAdapter;
        this.holder = viewHolder;
        this.confirm = reqConFirmShenHe;
    }

    @Override
    public void onClick(View v) {
        // the price can only be edited while the flag is not "1"
        if (!"1".equals(HttpBase.priceLocked)) {
            ErrorDialog.getInstance().showPriceDialog(this.holder.priceTv.getText().toString(), this.adapter.context, new ErrorDialog.OnPriceQr() {
                @Override
                public void onPriceConfirm(String price) {
                    // The new price is kept as the dialog's string, unparsed; notifyDataSetChanged
                    // then asks the list to rebind its rows.
                    ShenHeGoodsActivityShenHeAdapterClosure.this.confirm.price = price;
                    ShenHeGoodsActivityShenHeAdapterClosure.this.adapter.notifyDataSetChanged();
                    // The total is recomputed by the activity after the change and shown with a
                    // yuan sign and exactly two decimals, so 12.5 displays as ￥12.50 and 3 as
                    // ￥3.00.
                    ShenHeGoodsActivityShenHeAdapterClosure.this.adapter.activity.totalPriceTv.setText("￥" + new DecimalFormat("0.00").format(ShenHeGoodsActivityShenHeAdapterClosure.this.adapter.activity.calculateTotal()));
                }
            });
        }
    }
}
