/*
 * Item handler for the category popup, reaching the activity through OrderActivity$6. Each item
 * dismisses filterPopup, resets pageIndex to 1, loads orders for a fixed state string, stores that
 * string in selectedState and shows its label.
 */
package com.melnelio;

import com.melnelio.widget.FenLeipopupwindow;

class OrderActivity$6$1 implements FenLeipopupwindow.MyitemsOnClick {
	final OrderActivity$6 owner;
	
	OrderActivity$6$1(OrderActivity$6 owner) {
		this.owner = owner;
	}
	
	@Override
	public void onFirstItemClick() {
		this.owner.activity.filterPopup.dismiss();
		this.owner.activity.pageIndex = 1;
		// The state goes in as an argument, not read back from selectedState, which is only set
		// afterwards here.
		this.owner.activity.loadOrdersByState("1",this.owner.activity.pageIndex, 3);
		this.owner.activity.selectedState = "1";
		this.owner.activity.filterLabel.setText("待配送");
	}
	
	@Override
	public void onSecondItemClick() {
		this.owner.activity.filterPopup.dismiss();
		this.owner.activity.pageIndex=1;
		this.owner.activity.loadOrdersByState("2",this.owner.activity.pageIndex, 3);
		this.owner.activity.selectedState = "2";
		this.owner.activity.filterLabel.setText("配送中");
	}
	
	@Override
	public void onThirdItemClick() {
		this.owner.activity.filterPopup.dismiss();
		this.owner.activity.pageIndex = 1;
		this.owner.activity.selectedState = "3";
		// Unlike the first two items, selectedState is set before loading.
		this.owner.activity.loadOrdersByState("3",this.owner.activity.pageIndex, 3);
		this.owner.activity.filterLabel.setText("已签收");
	}
	
	@Override
	public void onFourthItemClick() {
		this.owner.activity.filterPopup.dismiss();
		this.owner.activity.pageIndex = 1;
		this.owner.activity.selectedState = "4";
		this.owner.activity.loadOrdersByState("4",this.owner.activity.pageIndex, 3);
		this.owner.activity.filterLabel.setText("已取消");

	}
	@Override
	public void onCancelClick() {
		this.owner.activity.filterPopup.dismiss();
		this.owner.activity.pageIndex = 1;
		// 状态为8、9地方名称为"待审核"
		this.owner.activity.selectedState = "8,9";
		this.owner.activity.loadOrdersByState("8,9",this.owner.activity.pageIndex, 3);
		this.owner.activity.filterLabel.setText("待审核");
	}
}
