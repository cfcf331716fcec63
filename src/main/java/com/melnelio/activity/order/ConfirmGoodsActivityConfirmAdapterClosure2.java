/*
 * Click handler for a row's received-quantity text, choosing the dialog by the item's conversion
 * factor. A factor of "1", "1.0" or empty means a single quantity is entered and stored as its
 * parsed double, so "5" becomes "5.0". Any other factor opens the assist dialog and stores assist
 * × factor + major, after rejecting input where both strings are exactly "0". In both cases the
 * value goes into the row's request item, and the adapter is refreshed so the list shows it.
 */
package com.melnelio.activity.order;

import android.text.TextUtils;
import android.view.View;

import com.melnelio.activity.order.bean.ReqConFirmReceiveItem;
import com.melnelio.http.HttpBase;
import com.melnelio.model.Qrsh;
import com.melnelio.widget.ErrorDialog;
import com.melnelio.widget.ToasAlert;

class ConfirmGoodsActivityConfirmAdapterClosure2 implements View.OnClickListener {
    final ConfirmGoodsActivity.ConfirmAdapter adapter;
    final Qrsh.SHValue value;
    final ConfirmGoodsActivity.ConfirmAdapter.MyViewHolder holder;
    final ReqConFirmReceiveItem tplRcv;

    ConfirmGoodsActivityConfirmAdapterClosure2(ConfirmGoodsActivity.ConfirmAdapter confirmAdapter, Qrsh.SHValue sHValue, ConfirmGoodsActivity.ConfirmAdapter.MyViewHolder myViewHolder, ReqConFirmReceiveItem tplItem) {
        this.adapter = confirmAdapter;
        this.value = sHValue;
        this.holder = myViewHolder;
        this.tplRcv = tplItem;
    }

    @Override
    public void onClick(View v) {
        // Only these exact strings count as a factor of one; a value such as "1.00" takes the
        // assist branch.
        if ("1".equals(this.value.equation_factor) || "1.0".equals(this.value.equation_factor) || TextUtils.isEmpty(this.value.equation_factor)) {
            ErrorDialog.getInstance().showReviewQuantityDialog(this.adapter.activity, this.holder.daiNumView.getText().toString(), this.value, new ErrorDialog.QuedingLis() {
                @Override
                public void onConfirm(String assistValue, String majorValue) {
                    // assistValue is ignored here; only the major quantity is stored.
                    ConfirmGoodsActivityConfirmAdapterClosure2.this.tplRcv.recivedQty = (Double.parseDouble(majorValue) + "");
                    ConfirmGoodsActivityConfirmAdapterClosure2.this.adapter.notifyDataSetChanged();
                }
            });
        } else {
            ErrorDialog.getInstance().showReviewAssistDialog(false, this.adapter.activity, this.holder.jianView.getText().toString(), this.holder.daiNumView.getText().toString(), this.value, new ErrorDialog.QuedingLis() {
                @Override
                public void onConfirm(String assistValue, String majorValue) {
                    // The check compares strings, so input such as "0.0" and "0" passes and stores
                    // zero.
                    if ("0".equals(assistValue) && "0".equals(majorValue)) {
                        ToasAlert.show("输入实收数量有误");
                        return;
                    }
                    // For example, assist "3" with factor "6" and major "2" gives 18 + 2, stored
                    // as "20.0".
                    double baseQty = HttpBase.multiply(Double.parseDouble(assistValue), Double.parseDouble(ConfirmGoodsActivityConfirmAdapterClosure2.this.value.equation_factor));
                    ConfirmGoodsActivityConfirmAdapterClosure2.this.tplRcv.recivedQty = (HttpBase.add(baseQty, Double.parseDouble(majorValue)) + "");
                    ConfirmGoodsActivityConfirmAdapterClosure2.this.adapter.notifyDataSetChanged();
                }
            });
        }
    }
}
