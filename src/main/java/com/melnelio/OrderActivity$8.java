/*
 * Handles the reply to a state-filtered request from OrderActivity.loadOrdersByState. On page 1 it
 * hides the plain list layout, shows the filtered one and binds a new adapter to classifyListView.
 * Both lists share the activity's orders list and adapter fields, so this page replaces whatever
 * the plain list showed. Later pages append, scroll through the activity's version-aware helper,
 * and advance pageIndex only when rows arrive.
 */
package com.melnelio;

import android.view.View;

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

class OrderActivity$8 extends StringCallback {
	final OrderActivity activity;
	final int mode;
	final int pageNumber;
	
	OrderActivity$8(OrderActivity activity, int mode, int pageNumber) {
		this.activity = activity;
		this.mode = mode;
		this.pageNumber = pageNumber;
	}
	
	public void handleResponse(String response, int id) {
		Logger.a("app2.0", response);
		// Mode 3 reloads make neither layout call.
		if (mode == 1) {
			this.activity.classifyRefreshLayout.a(0);
		} else if (mode == 2) {
			this.activity.classifyRefreshLayout.b(0);
		}
		AppLoading.dismiss();
		JSONObject res;
		try {
			JSONObject json = new JSONObject(response);
			if (json.optString("optFlag").equals("yes")) {
				res = json.getJSONObject("res");
				
				Gson gson = new Gson();
				ArrayList<Order> tempList = gson.fromJson(res.getJSONArray("orders").toString(), new OrderActivity$8$1(this).getType());
				
				// This visibility swap is what later makes confirm events reload by requestState
				// instead of the plain list.
				if (pageNumber == 1) {
					this.activity.orders = tempList;
					this.activity.classifyRefreshLayout.setVisibility(View.VISIBLE);
					this.activity.orderRefreshLayout.setVisibility(View.GONE);
					this.activity.adapter = new OrderActivity$OrderListAdapter(this.activity);
					this.activity.classifyListView.setAdapter(this.activity.adapter);
					Logger.b("tag", "订单列表长度" + this.activity.orders.size());
				} else {
					if (tempList != null && tempList.size() > 0) {
						this.activity.orders.addAll(tempList);
						this.activity.adapter.notifyDataSetChanged();
					} else {
						ToasAlert.show("没有更多的数据");
					}
					// Runs for every later page, including an empty one, where the offset works
					// out to size + 5.
					this.activity.scrollToPosition(this.activity.orders.size() - tempList.size() + 5);
				}
				
				if (tempList != null && tempList.size() > 0) {
					this.activity.pageIndex++;
				}
				
			} else {
				ToasAlert.show(json.optString("optDesc"));
			}
		} catch (JSONException e) {
			e.printStackTrace();
			Logger.b("TAG", "json解析异常");
		}
	}
	
	/**
	 * Failure shows no toast; only the layout calls and the loading dismissal run.
	 */
	@Override
	public void onError(Call call, Exception e, int id) {
		if (mode == 1) {
			this.activity.classifyRefreshLayout.a(0);
		} else if (mode == 2) {
			this.activity.classifyRefreshLayout.b(0);
		}
		AppLoading.dismiss();
	}
	
	@Override
	public void onResponse(String response, int id) {
		handleResponse(response, id);
	}
}
