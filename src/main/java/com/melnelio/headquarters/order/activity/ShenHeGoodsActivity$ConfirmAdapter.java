/*
 * Shows one row per item in a goods receipt review list and wires each row to quantity-editing
 * dialogs. Each row pairs a shipped item from values with the receipt-request item at the same
 * index in rcvList. When the item's conversion factor is 1, 1.0 or empty, quantities show in a
 * single unit. Otherwise they are split into whole assist-unit packs plus a remainder in the
 * default unit. Tapping a quantity opens the dialog that matches that same factor check.
 */
package com.melnelio.headquarters.order.activity;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melnelio.R;
import com.melnelio.activity.order.bean.ReqConFirmReceiveItem;
import com.melnelio.model.Qrsh;
import com.melnelio.utils.AutoUtils;
import com.melnelio.utils.SPUtils;
import com.melnelio.widget.ErrorDialog;
import com.squareup.picasso.Picasso;

import java.util.List;

public class ShenHeGoodsActivity$ConfirmAdapter extends RecyclerView.Adapter<ShenHeGoodsActivity$ConfirmAdapter$MyViewHolder> {

    /**
     * Holds the shipped items; its size sets the row count.
     */
    List<Qrsh.SHValue> values;

    /**
     * Read by the same position as values, so it must hold at least as many entries or binding
     * will fail.
     */
    public List<ReqConFirmReceiveItem> rcvList;

    Context context;

    @Override
    public int getItemCount() {
        return values.size();
    }

    @Override
    public ShenHeGoodsActivity$ConfirmAdapter$MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(context).inflate(R.layout.goods_confirm_item, null, false);
        AutoUtils.autoSize(view);
        return new ShenHeGoodsActivity$ConfirmAdapter$MyViewHolder(this, view);
    }

    @Override
    public void onBindViewHolder(final ShenHeGoodsActivity$ConfirmAdapter$MyViewHolder holder, int position) {
        // Every branch below sets the visibility of the views it touches because recycled holders
        // keep state from earlier rows.
        final Qrsh.SHValue val = values.get(position);
        final ReqConFirmReceiveItem rcv = rcvList.get(position);

        holder.sp_name_tv.setText(val.skuName);

        // The stored "ishasimage" preference decides whether images load; it defaults to true when
        // unset.
        boolean ishasImage =(boolean) SPUtils.get(context, "ishasimage", true);
        if (ishasImage) {
            String url = "http://scm.shop.example/scm/" + val.img_path;
            Picasso.with(context).load(url).placeholder(R.mipmap.default_image_small).into(holder.img);
            holder.img.setVisibility(View.VISIBLE);
        } else {
            holder.img.setVisibility(View.GONE);
        }

        // A factor of 1, 1.0 or empty means no pack conversion, so every quantity stays in a
        // single unit.
        if ("1".equals(val.equation_factor) || "1.0".equals(val.equation_factor) || TextUtils.isEmpty(val.equation_factor)) {

            holder.sp_guig_tv.setText("规格:" + val.styleno);

            // When price_type is "1", the shipped quantity is labelled with the assist unit and
            // the pack views stay shown.
            if ("1".equals(val.price_type)) {
                holder.daishou_num_tv.setText("实发:" + val.sendQty + val.assist_unit);
                holder.jian.setVisibility(View.VISIBLE);
                holder.jian_danwei.setVisibility(View.VISIBLE);
            } else {
                holder.daishou_num_tv.setText("实发:" + val.sendQty + val.uom_default);
                holder.jian.setVisibility(View.GONE);
                holder.jian_danwei.setVisibility(View.GONE);

            }

            // The received quantity is shown as stored, with no conversion.
            holder.dai_num.setText(rcv.recivedQty);

            holder.dai_danwei.setVisibility(View.VISIBLE);
            holder.dai_num.setVisibility(View.VISIBLE);
            holder.dai_danwei.setText(val.uom_default);

        } else {

            holder.sp_guig_tv.setText("规格:" + val.styleno + "(1" + val.assist_unit + "=" + val.equation_factor + val.uom_default + ")");

            // split the quantity into whole assist units and the remaining default units
            int sendPackQty = (int) Double.parseDouble(val.sendQty) / (int) Double.parseDouble(val.equation_factor);
            // Each operand is cut to an int before dividing: sendQty "25" with factor "12" gives 2
            // packs and 1 left over.
            int sendRestQty = (int) Double.parseDouble(val.sendQty) % (int) Double.parseDouble(val.equation_factor);

            if ("1".equals(val.price_type)) {
                holder.daishou_num_tv.setText("实发:" + sendPackQty + val.assist_unit);
                holder.dai_num.setVisibility(View.GONE);
                holder.dai_danwei.setVisibility(View.GONE);
            } else {
                holder.daishou_num_tv.setText("实发:" + sendPackQty + val.assist_unit + sendRestQty + val.uom_default);
                holder.dai_num.setVisibility(View.VISIBLE);
                holder.dai_danwei.setVisibility(View.VISIBLE);
            }

            // The received quantity is split the same way: "30" with factor "12" puts 2 in jian
            // and 6 in dai_num.
            int receivedPackQty = (int) Double.parseDouble(rcv.recivedQty) / (int) Double.parseDouble(val.equation_factor);
            int receivedRestQty = (int) Double.parseDouble(rcv.recivedQty) % (int) Double.parseDouble(val.equation_factor);

            // This runs after the price-type branch, so dai_num and dai_danwei end up visible
            // whatever price_type is.
            holder.dai_danwei.setVisibility(View.VISIBLE);
            holder.dai_num.setVisibility(View.VISIBLE);
            holder.dai_num.setText("" + receivedRestQty);
            holder.dai_danwei.setText(val.uom_default);

            holder.jian.setVisibility(View.VISIBLE);
            holder.jian.setText("" + receivedPackQty);
            holder.jian_danwei.setVisibility(View.VISIBLE);
            holder.jian_danwei.setText(val.assist_unit);

        }

        // Listeners are set again on every bind, so a reused holder always acts on its current
        // item.
        holder.jian.setOnClickListener(new ShenHeGoodsActivityConfirmAdapterClosure(this, holder, val, rcv));

        holder.dai_num.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The factor is checked again on click to pick the dialog. The single-unit dialog
                // gets only the dai_num text, while the assist dialog gets both the pack and the
                // remainder text.
                if ("1".equals(val.equation_factor) || "1.0".equals(val.equation_factor) || TextUtils.isEmpty(val.equation_factor)) {
                    ErrorDialog.getInstance().showReviewQuantityDialog(context, holder.dai_num.getText().toString(), val, new ShenHeGoodsActivityConfirmAdapterClosure2x1(ShenHeGoodsActivity$ConfirmAdapter.this, rcv));
                } else {
                    ErrorDialog.getInstance().showReviewAssistDialog(false, context, holder.jian.getText().toString(), holder.dai_num.getText().toString(), val, new ShenHeGoodsActivityConfirmAdapterClosure2x2(ShenHeGoodsActivity$ConfirmAdapter.this, val, rcv));
                }
            }
        });

    }
}
