/*
 * Leaves the category filter: clears selectedState, shows the order list in place of the classify
 * list and restores the hint text and arrow. It then reloads orders from page 1 and marks the
 * unsend title as the active tab.
 */
package com.melnelio;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

class OrderActivity$5 implements View.OnClickListener {
	final OrderActivity activity;
	
	OrderActivity$5(OrderActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		//分类列表隐藏，订单列表显示
		this.activity.selectedState = null;
		this.activity.classifyRefreshLayout.setVisibility(View.GONE);
		this.activity.orderRefreshLayout.setVisibility(View.VISIBLE);
		//提示文字和图片的切换显示
		this.activity.categoryHintText.setVisibility(View.GONE);
		this.activity.searchHintText.setVisibility(View.VISIBLE);
		this.activity.arrowImage.setImageResource(R.drawable.ic_jiantou_nor);
		this.activity.pageIndex = 1;
		// loadOrders receives activity.pageIndex, so the reset above must come first.
		this.activity.loadOrders(activity.pageIndex, 3);
		//切换头部的字体颜色
		this.activity.filterLabel.setText("分类订单");
		// Colors are the reverse of OrderActivity$6: the unsend title turns red_PC and
		// filter_label turns gray.
		TextView tv = ButterKnife.findById(this.activity, R.id.title_layout_unsend);
		tv.setTextColor(this.activity.getResources().getColor(R.color.red_PC));
		TextView classifyOrderText = ButterKnife.findById(this.activity, R.id.filter_label);
		classifyOrderText.setTextColor(this.activity.getResources().getColor(R.color.gray_sderder_new));
	}
}
