/*
 * Adapter for the category column of MainActivity11Ywy. Each row shows a category name, highlights
 * the selected row, and shows a badge with the count the activity's countProductsInClass reports
 * for that category's ID.
 */
package com.melnelio.activity.homepage2;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melnelio.R;
import com.melnelio.activity.homepage2.bean.IndexProductList;

import java.util.List;

/**
 * 左侧分类列表: 选中的分类高亮, 显示该分类在购物车中的商品数
 */
public class MyAdapter extends BaseAdapter {
    MainActivity11Ywy activity;
    List<IndexProductList> categories;
    /**
     * Row index drawn as selected; the caller sets it and must call notifyDataSetChanged for the
     * change to show.
     */
    public int selectedPosition;

    public MyAdapter(MainActivity11Ywy activity, List<IndexProductList> categories) {
        this.activity = activity;
        this.categories = categories;
    }

    @Override
    public int getCount() {
        return categories.size();
    }

    @Override
    public Object getItem(int position) {
        return categories.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.expandable_list_item_category, parent, false);
        }
        TextView title = (TextView) convertView.findViewById(R.id.category_title);
        title.setText(categories.get(position).NAME);
        // The selected row gets orange text on white, every other row dark grey text on light
        // grey. Both colours are set on every call because recycled rows keep the previous row's
        // colours.
        title.setTextColor(position == selectedPosition ? activity.getResources().getColor(R.color.main_orange_color) : Color.parseColor("#333333"));
        convertView.setBackgroundColor(position == selectedPosition ? Color.WHITE : Color.parseColor("#F2F2F2"));
        int count = activity.countProductsInClass(categories.get(position).ID);
        TextView countView = (TextView) convertView.findViewById(R.id.category_count);
        // The badge hides when the count is zero or below.
        countView.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
        countView.setText(String.valueOf(count));
        return convertView;
    }
}
