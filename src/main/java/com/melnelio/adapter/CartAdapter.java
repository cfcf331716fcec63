/*
 * Cart list backed by the local product table. refreshData queries the current account's products,
 * newest id1 first, and notifies the list. Each row shows the name, the price per default unit and
 * the quantity, either as one number or as packs plus loose units, and tapping the quantity opens
 * an AddDialog in the matching mode. The adapter is the dialog's refresh target, so refresh
 * reloads the rows and posts "CartRefresh" on EventBus.
 */
package com.melnelio.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.melnelio.R;
import com.melnelio.db.DatabaseHelper;
import com.melnelio.http.HttpBase;
import com.melnelio.model.Product;
import com.melnelio.utils.AppUtils;
import com.melnelio.widget.AddDialog;
import com.melnelio.widget.AddDialog$Refresh;

import de.greenrobot.event.EventBus;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * 购物车列表(本地数据库中当前账号的商品), 点数量可修改, 改为 0 即删除
 */
public class CartAdapter extends BaseAdapter implements AddDialog$Refresh {
    Context context;
    /**
     * Starts empty and keeps the previous list if the query throws SQLException.
     */
    List<Product> products = new ArrayList<>();

    public CartAdapter(Context context, ListView listView) {
        this.context = context;
        // Loads rows at once, so the first layout already has data.
        refreshData();
    }

    public void refreshData() {
        try {
            // The false argument sorts id1 in descending order.
            products = DatabaseHelper.getInstance(context).getProductDao().queryBuilder().orderBy("id1", false)
                    .where().eq("account", HttpBase.getAccount(context)).query();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        notifyDataSetChanged();
    }

    @Override
    public void refresh() {
        refreshData();
        EventBus.getDefault().post("CartRefresh");
    }

    @Override
    public int getCount() {
        return products.size();
    }

    @Override
    public Object getItem(int position) {
        return products.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_cart, parent, false);
        }
        // These values are final so the click listener can use the values for this row.
        final Product product = products.get(position);
        final String factor = product.getEquation_factor();
        // A row is single-unit when it has no pack unit or its factor is 1. Such a row shows the
        // plain count, e.g. "5" followed by uom_default.
        final boolean single = TextUtils.isEmpty(product.getUnit()) || Double.parseDouble(factor) == 1;
        // For pack rows, HttpBase.integerQuotient and AppUtils.remainder split the count, and the
        // remainder loses a trailing ".0".
        final String packs = single ? "" : String.valueOf((int) HttpBase.integerQuotient(Double.parseDouble(product.getNum()), Double.parseDouble(factor)));
        final String loose = single ? "" : String.valueOf(AppUtils.remainder(product.getNum(), factor)).replaceAll("\\.0$", "");
        ((TextView) convertView.findViewById(R.id.cart_name)).setText(product.getName());
        ((TextView) convertView.findViewById(R.id.cart_price)).setText("￥" + product.getCurrPrice() + "/" + product.getUom_default());
        TextView numView = (TextView) convertView.findViewById(R.id.cart_num);
        // Pack rows join packs, unit, loose count and default unit with no separators.
        numView.setText(single ? product.getNum().replaceAll("\\.0$", "") + product.getUom_default()
                : packs + product.getUnit() + loose + product.getUom_default());
        numView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AddDialog dialog = AddDialog.getInstance();
                dialog.setRefresh(CartAdapter.this);
                // Single rows open the one-field dialog and pack rows the two-field one. Both pass
                // the row's rank prices and "cart_event".
                if (single) {
                    dialog.showProductDialogWithRankPrices(context, product.getNum(), product.getId(), "cart_event", product.mRankPriceList);
                } else {
                    dialog.showDualQuantityDialogWithRankPrices(true, context, packs, loose, product.getId(), "cart_event", product.mRankPriceList);
                }
            }
        });
        return convertView;
    }
}
