/*
 * Lays out one row per ExceptionProduct: name, spec, sent and received quantities, error
 * description, auditor reply, photo thumbnails and status tags. Rows with no error show an add
 * button. Rows that have errors show the error section instead. Rows are recycled through a cached
 * holder, so every part of a row is set again on each bind.
 */
package com.melnelio.activity.exception;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.melnelio.R;
import com.melnelio.activity.exception.bean.ExceptionProduct;
import com.melnelio.activity.exception.bean.ExceptionProduct.ImageArrItem;
import com.melnelio.http.HttpBase;
import com.melnelio.utils.AppUtils;
import com.melnelio.utils.AutoUtils;

import java.util.List;

class ExptionSelectUpProductActivity$ExptionSelectProductAddAdapter extends BaseAdapter {

    Context context;

    final ExptionSelectUpProductActivity activity;

    /**
     * Row positions index straight into this list, and getCount returns its size.
     */
    List<ExceptionProduct> products;

    public ExptionSelectUpProductActivity$ExptionSelectProductAddAdapter(ExptionSelectUpProductActivity activity, Context context, List products) {
        this.activity = activity;
        this.context = context;
        this.products = products;
    }

    @Override
    public int getCount() {
        return products.size();

    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The first bind of a row inflates the layout and caches its child views in the tag.
        // Recycled rows reuse that holder and still carry the previous product's content until the
        // steps below overwrite it.
        ExptionSelectUpProductActivity$ExptionSelectProductAddAdapter$ViewHolder holder = null;
        final ExceptionProduct cur = products.get(position);
        if (convertView == null) {
            holder = new ExptionSelectUpProductActivity$ExptionSelectProductAddAdapter$ViewHolder(this);
            convertView = View.inflate(context, R.layout.imp_item_ay_order_products_miss_add, null);
            AutoUtils.autoSize(convertView);
            holder.actionButton = (Button)convertView.findViewById(R.id.exception_product_add_bt);
            holder.nameText = (TextView) convertView.findViewById(R.id.miss_product_name_tv);
            holder.styleText = (TextView) convertView.findViewById(R.id.miss_product_stylemo_tv);
            holder.sendQtyText = (TextView) convertView.findViewById(R.id.miss_product_send_qty_tv);
            holder.receivedQtyText = (TextView) convertView.findViewById(R.id.miss_product_revie_qty_tv);
            holder.errorStatusLayout = (LinearLayout)convertView.findViewById(R.id.exception_product_state_root);
            holder.errorLayout = (LinearLayout)convertView.findViewById(R.id.exception_product_layout_root);
            holder.imageLayout = (LinearLayout)convertView.findViewById(R.id.miss_product_images_root);
            holder.errDescText = (TextView)convertView.findViewById(R.id.miss_product_add_exception_tv);
            holder.handleMsgText = (TextView)convertView.findViewById(R.id.miss_product_auditor_reply_tv);
            convertView.setTag(holder);
        } else {
            holder = (ExptionSelectUpProductActivity$ExptionSelectProductAddAdapter$ViewHolder) convertView.getTag();
        }
        holder.nameText.setText(cur.skuName);
        holder.styleText.setText("规格:" + cur.styleno);
        // A factor of "1" or an empty one means no unit conversion. The quantity is shown as
        // received, with assist_unit when price_type is "1" and uom_default otherwise.
        if("1".equals(cur.equation_factor) || TextUtils.isEmpty(cur.equation_factor)){
            if("1".equals(cur.price_type)){
                holder.sendQtyText.setText("实发:" + cur.thisSendQty + cur.assist_unit);
            }else{
                holder.sendQtyText.setText("实发:" + cur.thisSendQty  + cur.uom_default);
            }
        }else{
            // 按换算系数拆成辅助单位整数部分和默认单位余量
            int assistQty = (int) HttpBase.divide(Double.parseDouble(cur.thisSendQty),Double.parseDouble(cur.equation_factor));
            float defaultQty =  AppUtils.remainder(cur.thisSendQty,cur.equation_factor);
            // With price_type "1" only the whole assist-unit count is shown. Otherwise the float
            // remainder is appended in float form. For example, 2 and 1.0f give "实发:2" +
            // assist_unit + "1.0" + uom_default.
            if("1".equals(cur.price_type)){
                holder.sendQtyText.setText("实发:" + assistQty + cur.assist_unit);
            }else{
                holder.sendQtyText.setText("实发:" + assistQty + cur.assist_unit + defaultQty +cur.uom_default);
            }
        }

        // The received quantity follows exactly the same unit rules as the sent quantity.
        if("1".equals(cur.equation_factor) || TextUtils.isEmpty(cur.equation_factor)){
            if("1".equals(cur.price_type)){
                holder.receivedQtyText.setText("实收:" + cur.thisRecivedQty + cur.assist_unit);
            }else{
                holder.receivedQtyText.setText("实收:" + cur.thisRecivedQty  + cur.uom_default);
            }
        }else{
            int assistQty = (int) HttpBase.divide(Double.parseDouble(cur.thisRecivedQty),Double.parseDouble(cur.equation_factor));
            float defaultQty =  AppUtils.remainder(cur.thisRecivedQty,cur.equation_factor);
            if("1".equals(cur.price_type)){
                holder.receivedQtyText.setText("实收:" + assistQty + cur.assist_unit);
            }else{
                holder.receivedQtyText.setText("实收:" + assistQty + cur.assist_unit + defaultQty +cur.uom_default);
            }
        }

        // Only the exact string "no" shows the add button. Any other value, null included, shows
        // the error section instead.
        if("no".equals(cur.hasErr)){
            holder.actionButton.setVisibility(View.VISIBLE);
            holder.errorLayout.setVisibility(View.GONE);
        }else{
            holder.actionButton.setVisibility(View.GONE);
            holder.errorLayout.setVisibility(View.VISIBLE);
        }

        holder.nameText.setText(cur.skuName);
        holder.styleText.setText("规格:" + cur.styleno);
        holder.errDescText.setText("异常说明:" + cur.errDesc);

        // A null or empty reply hides the line. The text is also cleared so a recycled row does
        // not keep an earlier reply.
        if (!TextUtils.isEmpty(cur.handle_msg)) {
            holder.handleMsgText.setVisibility(View.VISIBLE);
            holder.handleMsgText.setText("回复:" + cur.handle_msg);
        } else {
            holder.handleMsgText.setVisibility(View.GONE);
            holder.handleMsgText.setText("");
        }
        // Thumbnails are added dynamically, so they are cleared first. Without this, a recycled
        // row would pile up images from the products it showed before.
        holder.imageLayout.removeAllViews();
        if (cur.imageArr != null && cur.imageArr.size() > 0) {
            for (final ExceptionProduct.ImageArrItem item : cur.imageArr) {
                View v = View.inflate(context, R.layout.imp_item_view_order_image_display, null);
                SimpleDraweeView sd = (SimpleDraweeView) v.findViewById(R.id.item_user_current_head_image);
                ((LinearLayout.LayoutParams) sd.getLayoutParams()).leftMargin = 20;
                AutoUtils.autoSize(v);
                // Each thumbnail's click handler receives its own image item.
                v.setOnClickListener(new ExptionSelectUpProductActivity$ExptionSelectProductAddAdapter$1(this, item));
                // The image path is appended to a fixed server prefix.
                sd.setImageURI(Uri.parse("http://scm.example/scm" + item.image_path));
                holder.imageLayout.addView(v);
            }
        }
        // Cleared for the same reason as the images. A recycled row would otherwise keep the tags
        // of an earlier product.
        holder.errorStatusLayout.removeAllViews();
        if(!TextUtils.isEmpty(cur.error_status)){
            holder.errorStatusLayout.setVisibility(View.VISIBLE);
            // error_status is a comma list, and each piece becomes one tag. The tests use contains
            // in order, so a piece such as "12" matches "1" first. An empty middle piece, as in
            // "1,,2", falls through to 其他. Trailing empty pieces are dropped by split.
            for(String state : cur.error_status.split(",")){
                View v = View.inflate(context, R.layout.imp_empty_view_exception_state_display, null);
                TextView tv = (TextView)v.findViewById(R.id.exception_state_text);
                ((LinearLayout.LayoutParams) tv.getLayoutParams()).leftMargin = 20;
                AutoUtils.autoSize(v);
                if(state.contains("1")){
                    tv.setText("货品解冻");
                }else if(state.contains("2")){
                    tv.setText("货品错发");
                }else if(state.contains("3")){
                    tv.setText("货品损坏");
                }else if(state.contains("4")){
                    tv.setText("货品缺失");
                }else {
                    tv.setText("其他");
                }
                holder.errorStatusLayout.addView(v);
            }
        }else{
            holder.errorStatusLayout.setVisibility(View.GONE);
        }
        // The listener is rebound on every call so that a recycled button acts on this row's
        // product.
        holder.actionButton.setOnClickListener(new ExptionSelectUpProductActivity$ExptionSelectProductAddAdapter$2(this, cur));
        return convertView;
    }
}
