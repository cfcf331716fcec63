/*
 * Click listener that opens or closes one order row's expandable menu by changing the adapter's
 * selectedPosition and asking the list to redraw.
 */
package com.melnelio.activity.order;

import android.view.View;
import android.widget.LinearLayout;

class NewSearchOrderActivity$AllOrderAdapter$3 implements View.OnClickListener {
    final NewSearchOrderActivity$AllOrderAdapter adapter;
    final LinearLayout expandLayout;
    final int position;

    NewSearchOrderActivity$AllOrderAdapter$3(NewSearchOrderActivity$AllOrderAdapter adapter, LinearLayout expandLayout, int position) {
        this.adapter = adapter;
        this.expandLayout = expandLayout;
        this.position = position;
    }

    /**
     * A row whose menu is open sets selectedPosition to -1, which matches no row; a closed row
     * becomes the selected one. notifyDataSetChanged then redraws the list with that value.
     */
    @Override
    public void onClick(View v) {
        // 点击条目展开或收起菜单
        adapter.selectedPosition = expandLayout.getVisibility() == View.VISIBLE ? -1 : position;
        adapter.notifyDataSetChanged();
    }
}
