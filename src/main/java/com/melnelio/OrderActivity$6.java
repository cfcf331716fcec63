/*
 * Opens the category filter. It swaps the hint texts, shows the pressed arrow and highlights
 * filter_label while graying the unsend title. Each click builds a new FenLeipopupwindow below
 * title_layout, with OrderActivity$6$1 handling item picks and OrderActivity$6$2 handling
 * dismissal.
 */
package com.melnelio;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.melnelio.widget.FenLeipopupwindow;

class OrderActivity$6 implements View.OnClickListener {
	final OrderActivity activity;
	
	OrderActivity$6(OrderActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		this.activity.searchHintText.setVisibility(View.GONE);
		this.activity.categoryHintText.setVisibility(View.VISIBLE);
		this.activity.arrowImage.setImageResource(R.drawable.ic_jiantou_press);

		TextView tv = ButterKnife.findById(this.activity, R.id.filter_label);
		tv.setTextColor(this.activity.getResources().getColor(R.color.red_PC));
		tv = ButterKnife.findById(this.activity, R.id.title_layout_unsend);
		tv.setTextColor(this.activity.getResources().getColor(R.color.gray_sderder_new));
		//弹出popupwindow
		activity.filterPopup = new FenLeipopupwindow(this.activity, new OrderActivity$6$1(this));
		
		activity.filterPopup.showAsDropDown(activity.findViewById(R.id.title_layout), 0, 0);
		//判断开关是否打开
		if ("true".equals(activity.auditFlag)) {
			activity.filterPopup.cancelItem.setVisibility(View.VISIBLE);
		}else{
			activity.filterPopup.cancelItem.setVisibility(View.GONE);
		}
		// Dismissing in any way, an item pick included, resets the arrow.
		activity.filterPopup.setOnDismissListener(new OrderActivity$6$2(this));
	}
}
