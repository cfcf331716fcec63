/*
 * Shows CartAdapter's rows on the order-submit page with the quantity view made inert.
 */
package com.melnelio.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.melnelio.R;

/**
 * 提交订单页的商品列表: 当前账号购物车中的商品, 数量不可修改
 */
public class ProductAdapter1 extends CartAdapter {

    public ProductAdapter1(Context context) {
        super(context, null);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);
        // This runs on every call, recycled rows included, after CartAdapter has bound the row, so
        // no quantity click listener stays active.
        view.findViewById(R.id.cart_num).setOnClickListener(null);
        return view;
    }
}
