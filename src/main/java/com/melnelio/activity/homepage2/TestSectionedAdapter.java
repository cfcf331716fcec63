/*
 * Flattens a list of categories into one ListView sequence, where each category contributes a
 * header row followed by its products, and answers PinnedHeaderListView's pinned-header queries
 * from the same arithmetic. Product rows show prices as unit_price per unit when HttpBase.saleMode
 * is "2" and as price per uom_default otherwise. Each row looks up the current account's cart
 * entry to show the chosen quantity and opens DetailNewActivity on click. Its add button opens
 * AddNumCartPop, and when that popup refreshes, "CartRefresh" is posted on EventBus.
 */
package com.melnelio.activity.homepage2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.melnelio.R;
import com.melnelio.activity.homepage2.bean.IndexProductList;
import com.melnelio.activity.homepage2.bean.IndexProductList.IndexProductItem;
import com.melnelio.activity.homepage2.widget.AddNumCartPop;
import com.melnelio.db.DatabaseHelper;
import com.melnelio.http.HttpBase;
import com.melnelio.model.Product;
import com.melnelio.utils.SPUtils;
import com.squareup.picasso.Picasso;

import de.greenrobot.event.EventBus;

import java.sql.SQLException;
import java.util.List;

/**
 * 商品列表: 每个分类一个分组(标题 + 商品行), 行点击看详情, 加号输入数量加入购物车
 */
public class TestSectionedAdapter extends BaseAdapter implements PinnedHeaderListView.PinnedSectionedHeaderAdapter {
    Context context;
    List<IndexProductList> sections;

    public TestSectionedAdapter(Context context, List<IndexProductList> sections) {
        this.context = context;
        this.sections = sections;
    }

    /** 购物车中该商品(账号 + 商品id与仓库) */
    public static Product findCartProduct(Context context, String id) {
        // Returns the first matching row or null; a database error is logged and also yields null,
        // so callers treat it as not in the cart.
        try {
            List<Product> list = DatabaseHelper.getInstance(context).getProductDao().queryBuilder().where()
                    .eq("id", id).and().eq("account", HttpBase.getAccount(context)).query();
            return list.isEmpty() ? null : list.get(0);
        } catch (SQLException e) {
            e.printStackTrace();
            return null;
        }
    }

    public int getSectionSize(int section) {
        List<IndexProductItem> list = sections.get(section).list;
        // A category with a null product list counts as empty but still has its header row.
        return list == null ? 0 : list.size();
    }

    @Override
    public int getCount() {
        int count = 0;
        for (int i = 0; i < sections.size(); i++) {
            count += getSectionSize(i) + 1;
        }
        return count;
    }

    @Override
    public int getSectionForPosition(int position) {
        // Walks the section boundaries; the last section is never tested, so it takes every later
        // position. With sizes 2 and 3, position 2 falls before the first boundary at 3 and gives
        // section 0, while position 4 passes it and gives section 1. An empty sections list
        // returns 0.
        int section = 0;
        for (int start = 0; section < sections.size() - 1; section++) {
            start += getSectionSize(section) + 1;
            if (position < start) break;
        }
        return section;
    }

    /** 分组内的位置, -1 为分组标题 */
    int getPositionInSection(int position) {
        int section = getSectionForPosition(position);
        for (int i = 0; i < section; i++) {
            position -= getSectionSize(i) + 1;
        }
        // Subtracting the rows of earlier sections leaves the offset inside this section, where 0
        // is the header. With sizes 2 and 3, position 3 gives 3 - 3 - 1 = -1 (a header), and
        // position 4 gives 0 (the first product).
        return position - 1;
    }

    @Override
    public boolean isSectionHeader(int position) {
        return getPositionInSection(position) < 0;
    }

    @Override
    public Object getItem(int position) {
        int section = getSectionForPosition(position);
        int index = getPositionInSection(position);
        return index < 0 ? sections.get(section) : sections.get(section).list.get(index);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // Headers and product rows use different layouts. With two view types, the list never
        // hands a header view to a product row as convertView, which getView reuses without
        // checking.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return isSectionHeader(position) ? 0 : 1;
    }

    @Override
    public View getSectionHeaderView(int section, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.expandable_list_item_category, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.category_title)).setText(sections.get(section).NAME);
        return convertView;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (isSectionHeader(position)) {
            return getSectionHeaderView(getSectionForPosition(position), convertView, parent);
        }
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_index_product, parent, false);
        }
        final IndexProductItem item = (IndexProductItem) getItem(position);
        ImageView img = (ImageView) convertView.findViewById(R.id.goods_img);
        // Images are shown unless the "ishasimage" preference is stored as false; when it is
        // absent it defaults to true.
        if ((boolean) SPUtils.get(context, "ishasimage", true)) {
            img.setVisibility(View.VISIBLE);
            Picasso.with(context).load("http://shop.example/scm/" + item.img_path).placeholder(R.mipmap.ic_launcher).into(img);
        } else {
            img.setVisibility(View.GONE);
        }
        ((TextView) convertView.findViewById(R.id.goods_name)).setText(item.sku_name);
        ((TextView) convertView.findViewById(R.id.goods_style)).setText("规格:" + item.styleno);
        ((TextView) convertView.findViewById(R.id.goods_price)).setText("2".equals(HttpBase.saleMode)
                ? "￥" + item.unit_price + "/" + item.unit : "￥" + item.price + "/" + item.uom_default);
        // The cart key is the product id followed by its warehouse code, or the id alone when
        // wm_code is null; id "100" with code "W1" gives "100W1". A stored quantity of "3.0" shows
        // as 3 because a trailing ".0" is stripped, while "2.5" stays as it is.
        Product product = findCartProduct(context, item.id + (item.wm_code == null ? "" : item.wm_code));
        ((TextView) convertView.findViewById(R.id.goods_num)).setText(product == null ? "" : "已选" + product.getNum().replaceAll("\\.0$", "") + item.uom_default);
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(new Intent(context, DetailNewActivity.class).putExtra("item", item));
            }
        });
        convertView.findViewById(R.id.goods_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup needs an Activity, so this adapter must be built with an Activity
                // context whenever rows are shown.
                AddNumCartPop pop = new AddNumCartPop((Activity) context, item);
                pop.setRefreshListener(new AddNumCartPop.Refresh() {
                    @Override
                    public void onRefresh() {
                        // SearchActivity listens for this exact string to recount its cart and
                        // redraw the rows.
                        EventBus.getDefault().post("CartRefresh");
                    }
                });
                pop.showAtLocation(v, Gravity.BOTTOM, 0, 0);
            }
        });
        return convertView;
    }
}
