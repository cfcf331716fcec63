/*
 * Builds the rows of the delivery list. Each BatchSku becomes a row showing its name, its style
 * code with an optional unit conversion, a quantity string and the owning activity's groupCode.
 * Row views are reused through a view holder kept in the view's tag, so getView resets every text
 * and visibility on each call. A conversion applies whenever equation_factor is not empty and is
 * not "0", "1", "1.0" or "1.00".
 */
package com.melnelio;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melnelio.http.HttpBase;
import com.melnelio.model.BatchSku;
import com.melnelio.utils.AppUtils;

import java.util.List;

class LogisticsDetailDeliveryActivity$DeliveryAdapter
        extends BaseAdapter {
    /**
     * Kept so each row can read the activity's groupCode when drawn; every row shows the same
     * value.
     */
    final LogisticsDetailDeliveryActivity activity;
    Context context;
    List<BatchSku> items;

    public LogisticsDetailDeliveryActivity$DeliveryAdapter(LogisticsDetailDeliveryActivity activity, Context context, List<BatchSku> items) {
        this.activity = activity;
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        int i;
        // A null list yields zero rows, so getView is not called on it.
        if (items == null) {
            i = 0;
        }else{
            i = items.size();
        }
        return i;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0L;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BatchSku sku = items.get(position);
        LogisticsDetailDeliveryActivity$DeliveryAdapter$ViewHolder holder;
        // A fresh row is inflated and its child views looked up once; a recycled row gets its
        // holder back from the tag.
        if (convertView == null) {
            holder = new LogisticsDetailDeliveryActivity$DeliveryAdapter$ViewHolder(this);
            convertView = View.inflate(context, R.layout.layout_logistics_detail_delivery_item, null);
            holder.nameView = (TextView) convertView.findViewById(R.id.name_view);
            holder.styleView = (TextView) convertView.findViewById(R.id.style_tv);
            holder.quantityView = (TextView) convertView.findViewById(R.id.quantity_tv);
            holder.orderNoView = (TextView) convertView.findViewById(R.id.address_tv);
            holder.headerLayout = (RelativeLayout) convertView.findViewById(R.id.order_detail_header_layout);
            holder.footerLayout = (LinearLayout) convertView.findViewById(R.id.footer_layout);
            holder.dividerLayout = (LinearLayout) convertView.findViewById(R.id.divider_layout);
            convertView.setTag(holder);
        } else {
            holder = (LogisticsDetailDeliveryActivity$DeliveryAdapter$ViewHolder) convertView.getTag();
        }

        holder.nameView.setText(sku.skuName);
        String equation_factor = sku.equation_factor;
        // Values such as "1.000" or "2" fail these exact string matches and take the conversion
        // branch. Example: styleno "A1", assist unit "box", factor "12" and default unit "pc" show
        // "A1(1box=12pc)".
        if (("0".equals(equation_factor))
                || "1".equals(equation_factor)
                || "1.0".equals(equation_factor)
                || "1.00".equals(equation_factor)
                || TextUtils.isEmpty(equation_factor)) {
            holder.styleView.setText(sku.styleno);
        } else {
            holder.styleView.setText(sku.styleno + "(1" + sku.assist_unit + "=" + equation_factor + sku.uom_default + ")");
        }
        holder.orderNoView.setText("运单编号:" + activity.groupCode);
        if (("0".equals(equation_factor))
                || "1".equals(equation_factor)
                || "1.0".equals(equation_factor)
                || "1.00".equals(equation_factor)
                || TextUtils.isEmpty(equation_factor)) {
            // Without a conversion the raw sendQty is shown, labelled with the assist unit when
            // price_type is "1" and with the default unit otherwise.
            if ("1".equals(sku.price_type)) {
                holder.quantityView.setText(sku.sendQty + sku.assist_unit);
            } else {
                holder.quantityView.setText(sku.sendQty + sku.uom_default);
            }

        } else {
            // Split the sent quantity into whole assist units and a remainder in the default unit
            int mainUnit = (int) HttpBase.integerQuotient(
                    Double.parseDouble(sku.sendQty),
                    Double.parseDouble(equation_factor));
            // Both sendQty and equation_factor must parse as numbers here, or Double.parseDouble
            // throws NumberFormatException out of getView; only equation_factor was checked for
            // emptiness above.
            float paidUnit = AppUtils.remainder(sku.sendQty, equation_factor);

            // With price_type "1" only the whole assist units are shown and the remainder is left
            // out.
            if ("1".equals(sku.price_type)) {
                holder.quantityView.setText(mainUnit + sku.assist_unit);
            } else {
                // Example: mainUnit 2 and paidUnit 6.0 give "2" + assist unit + "6.0" + default
                // unit; mainUnit 0 shows only the remainder, and a zero remainder shows only the
                // whole units.
                if(mainUnit == 0 ){
                    holder.quantityView.setText(paidUnit + sku.uom_default);
                }else{
                    if(paidUnit == 0.0F){
                        holder.quantityView.setText(mainUnit + sku.assist_unit);
                    }else{
                        holder.quantityView.setText(mainUnit + sku.assist_unit + paidUnit + sku.uom_default);
                    }
                }
            }
        }

        // Visibility is set in both branches because a recycled row may carry another position's
        // state; with a single item, that row shows both header and footer.
        if(position == 0){
            holder.headerLayout.setVisibility(View.VISIBLE);
        }else{
            holder.headerLayout.setVisibility(View.GONE);
        }
        if(items.size() - 1 == position){
            holder.footerLayout.setVisibility(View.VISIBLE);
            holder.dividerLayout.setVisibility(View.GONE);
        }else{
            holder.footerLayout.setVisibility(View.GONE);
            holder.dividerLayout.setVisibility(View.VISIBLE);
        }
        return convertView;
    }
}
