/*
 * Binds one row per audited order line. It reads activity.orders for the fixed product data and
 * activity.requests at the same index for the editable price and quantities, so both lists must
 * keep the same length and order. Quantities are shown through showQty, which splits a major-unit
 * amount into assist and major units using the line's conversion factor. Only the first gift of a
 * line is displayed.
 */
package com.melnelio.headquarters.order.activity;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melnelio.R;
import com.melnelio.headquarters.order.bean.ReqConFirmShenHe;
import com.melnelio.headquarters.order.bean.ShenHeOrder;
import com.melnelio.http.HttpBase;
import com.melnelio.utils.AutoUtils;

import java.text.DecimalFormat;

/**
 * 审核商品列表: 数量按主单位保存, 有换算系数时拆成辅助单位和主单位显示
 */
class ShenHeGoodsActivity$ShenHeAdapter extends BaseAdapter {
    /**
     * Both fields are set by the activity right after construction and must be set before the list
     * asks for rows.
     */
    Context context;
    ShenHeGoodsActivity activity;

    @Override
    public int getCount() {
        return activity.orders.size();
    }

    @Override
    public Object getItem(int position) {
        return activity.orders.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ShenHeGoodsActivity$ShenHeAdapter$ViewHolder holder;
        if (view == null) {
            // A row layout is inflated only when no recycled view is given; its views are looked
            // up once and kept in the holder stored as the tag.
            view = View.inflate(context, R.layout.item_shen_he, null);
            AutoUtils.autoSize(view);
            holder = new ShenHeGoodsActivity$ShenHeAdapter$ViewHolder();
            holder.nameTv = (TextView) view.findViewById(R.id.product_name);
            holder.stylenoTv = (TextView) view.findViewById(R.id.guige);
            holder.priceTv = (TextView) view.findViewById(R.id.price);
            holder.assistQtyTv = (TextView) view.findViewById(R.id.jian);
            holder.assistUnitTv = (TextView) view.findViewById(R.id.jian_danwei);
            holder.majorQtyTv = (TextView) view.findViewById(R.id.dai_num);
            holder.majorUnitTv = (TextView) view.findViewById(R.id.dai_danwei);
            holder.giftLayout = view.findViewById(R.id.gift_layout);
            holder.giftNameTv = (TextView) view.findViewById(R.id.gift_name);
            holder.productAssistQtyTv = (TextView) view.findViewById(R.id.gift_jian);
            holder.productAssistUnitTv = (TextView) view.findViewById(R.id.gift_jian_danwei);
            holder.productMajorQtyTv = (TextView) view.findViewById(R.id.gift_dai_num);
            holder.productMajorUnitTv = (TextView) view.findViewById(R.id.gift_dai_danwei);
            view.setTag(holder);
        } else {
            holder = (ShenHeGoodsActivity$ShenHeAdapter$ViewHolder) view.getTag();
        }
        ShenHeOrder order = activity.orders.get(position);
        ReqConFirmShenHe request = activity.requests.get(position);
        holder.nameTv.setText(order.sku_name);
        holder.stylenoTv.setText("规格:" + order.styleno);
        // The price comes from the request, so it shows the edited value rather than the order's
        // original price.
        holder.priceTv.setText(request.price);
        showQty(order, request.qty, holder.assistQtyTv, holder.assistUnitTv, holder.majorQtyTv, holder.majorUnitTv);
        // Listeners are set again on every bind, replacing those left on a recycled view by the
        // row it showed before. Each listener receives this row's holder and request.
        holder.priceTv.setOnClickListener(new ShenHeGoodsActivityShenHeAdapterClosure(this, holder, request));
        holder.assistQtyTv.setOnClickListener(new ShenHeGoodsActivityShenHeAdapterClosure2(this, order, holder, request));
        holder.majorQtyTv.setOnClickListener(new ShenHeGoodsActivityShenHeAdapterClosure3(this, order, holder, request));
        // The gift block depends on the request's productList, which the loader fills from
        // giftList. It is hidden for lines without gifts so that a recycled view does not keep an
        // earlier row's gift. Gift amounts use the parent line's factor, units and price_type.
        if (request.productList.isEmpty()) {
            holder.giftLayout.setVisibility(View.GONE);
        } else {
            holder.giftLayout.setVisibility(View.VISIBLE);
            holder.giftNameTv.setText("赠品:" + order.giftList.get(0).sku_name);
            showQty(order, request.productList.get(0).qty, holder.productAssistQtyTv, holder.productAssistUnitTv, holder.productMajorQtyTv, holder.productMajorUnitTv);
            holder.productAssistQtyTv.setOnClickListener(new ShenHeGoodsActivityShenHeAdapterClosure4(this, holder, order, request));
            holder.productMajorQtyTv.setOnClickListener(new ShenHeGoodsActivityShenHeAdapterClosure5(this, order, holder, request));
        }
        return view;
    }

    // 系数为1只显示主单位; 按辅助单位计价只显示辅助单位
    void showQty(ShenHeOrder order, String qtyValue, TextView assistQty, TextView assistUnit, TextView majorQty, TextView majorUnit) {
        double qty = Double.parseDouble(qtyValue);
        double factor = ShenHeGoodsActivity.factor(order.equation_factor);
        // "0.##" prints at most two decimals and drops trailing zeros, so 2.0 shows as 2 and 2.50
        // as 2.5.
        DecimalFormat format = new DecimalFormat("0.##");
        // Exact comparison; an empty equation_factor yields 1 through factor().
        boolean single = factor == 1;
        boolean byAssist = !single && "1".equals(order.price_type);
        double assist = byAssist ? HttpBase.convertQuantity(qty, factor) : HttpBase.integerQuotient(qty, factor);
        assistQty.setText(format.format(assist));
        assistUnit.setText(order.assist_unit);
        majorQty.setText(format.format(single ? qty : HttpBase.add(qty, -HttpBase.multiply(assist, factor))));
        majorUnit.setText(order.major_unit);
        assistQty.setVisibility(single ? View.GONE : View.VISIBLE);
        assistUnit.setVisibility(single ? View.GONE : View.VISIBLE);
        majorQty.setVisibility(byAssist ? View.GONE : View.VISIBLE);
        majorUnit.setVisibility(byAssist ? View.GONE : View.VISIBLE);
    }
}
