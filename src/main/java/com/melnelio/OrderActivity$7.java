/*
 * Handles the reply to the plain order-list request sent by OrderActivity.loadOrders. A reply
 * counts only when optFlag is "yes"; otherwise its optDesc is shown as a toast. The parsed orders
 * either replace or extend the activity's shared orders list and adapter. pageIndex advances only
 * when the page brought rows.
 */
package com.melnelio;

import com.google.gson.Gson;
import com.melnelio.model.Order;
import com.melnelio.widget.AppLoading;
import com.melnelio.widget.ToasAlert;
import com.orhanobut.logger.Logger;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

class OrderActivity$7 extends StringCallback {
	final OrderActivity activity;
	final int mode;
	final int pageNumber;
	
	OrderActivity$7(OrderActivity activity, int mode, int pageNumber) {
		this.activity = activity;
		this.mode = mode;
		this.pageNumber = pageNumber;
	}
	
	public void handleResponse(String response, int id) {
		// Mode 3 full reloads make neither layout call; only modes 1 and 2 come from the pull
		// listener.
		if (mode == 1) {
			activity.orderRefreshLayout.a(0);
		} else if (mode == 2) {
			activity.orderRefreshLayout.b(0);
		}
		Logger.b("tag", "返回订单列表 ->" + response);
		AppLoading.dismiss();
		JSONObject res = null;
		try {
			JSONObject json = new JSONObject(response);
			if (json.optString("optFlag").equals("yes")) {
				res = json.getJSONObject("res");
				//判断内容信息
				this.activity.auditFlag = json.optString("isAudit");
				Gson gson = new Gson();
				ArrayList<Order> tempList = gson.fromJson(res.getJSONArray("orders").toString(), new OrderActivity$7$1(this).getType());
				//刷新显示
				//首次加载 加载所有数据，并与适配器关联
				if (pageNumber == 1) {
					this.activity.orders = tempList;
					Logger.b("tag", "订单列表长度orderList" + this.activity.orders.size());
					this.activity.adapter = new OrderActivity$OrderListAdapter(this.activity);
					this.activity.orderListView.setAdapter(this.activity.adapter);
				} else {
					if (tempList != null && tempList.size() > 0) {
						this.activity.orders.addAll(tempList);
						this.activity.adapter.notifyDataSetChanged();
					} else {
						ToasAlert.show("没有更多的数据");
					}
				}
				// Example: with 20 rows shown and 10 arriving, size becomes 30, so 30 - 10 + 5 =
				// 25, five rows past the first new one.
				if (pageNumber != 1) this.activity.orderListView.smoothScrollToPosition(this.activity.orders.size() - tempList.size() + 5);
				// After an empty page pageIndex stays put, so the next pull asks for the same page
				// again.
				if (tempList != null && tempList.size() > 0) {
					this.activity.pageIndex++;
				}
			} else {
				ToasAlert.show(json.optString("optDesc"));
			}
		} catch (JSONException e) {
			e.printStackTrace();
			Logger.b("TAG", "json解析异常");
			ToasAlert.show("获取数据发生错误");
		}
	}
	
	/**
	 * Makes the same layout calls as handleResponse for modes 1 and 2, but leaves the list and
	 * pageIndex untouched.
	 */
	@Override
	public void onError(Call call, Exception e, int id) {
		AppLoading.dismiss();
		ToasAlert.show("连接服务器失败");
		if (mode == 1) {
			activity.orderRefreshLayout.a(0);
		} else if (mode == 2) {
			activity.orderRefreshLayout.b(0);
		}
	}
	
	@Override
	public void onResponse(String response, int id) {
		handleResponse(response, id);
	}
}
