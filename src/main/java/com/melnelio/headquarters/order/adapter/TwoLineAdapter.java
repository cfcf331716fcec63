/*
 * Base list adapter whose rows show two texts in the small_item_order layout. Subclasses supply
 * getCount and texts, and the static row helper does the inflating and binding.
 */
package com.melnelio.headquarters.order.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melnelio.R;
import com.melnelio.utils.AutoUtils;

/**
 * 两行文字的列表 (small_item_order): 子类给出行数和每行的两段文字
 */
public abstract class TwoLineAdapter extends BaseAdapter {

    public abstract String[] texts(int position);

    @Override
    public Object getItem(int position) {
        // The item is just its position; subclasses keep their own data.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        return row(parent.getContext(), view, texts(position));
    }

    /**
     * A given view is reused without checking its layout, and texts needs at least two entries.
     */
    public static View row(Context context, View view, String... texts) {
        if (view == null) {
            view = View.inflate(context, R.layout.small_item_order, null);
            AutoUtils.autoSize(view);
        }
        ((TextView) view.findViewById(R.id.shop_name_tv)).setText(texts[0]);
        ((TextView) view.findViewById(R.id.order_id_tv)).setText(texts[1]);
        return view;
    }
}
