/*
 * A self-contained order card. The constructor inflates the layout and wires both buttons, and
 * setValue fills the card from an Order and decides which buttons show. Both buttons read the
 * order stored by the latest setValue. Logistics opens LogisticsActivity for the order code.
 * Cancel posts the form from cancelParams through Volley and, when optFlag is yes, tells the
 * OrderListener, so setListener must be called before a cancel can succeed.
 */
package com.melnelio.widget;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.melnelio.LogisticsActivity;
import com.melnelio.R;
import com.melnelio.http.HttpBase;
import com.melnelio.model.Order;
import com.melnelio.model.Sku;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 订单列表的一项: 订单头、商品列表、合计和操作(查看物流、取消订单)
 */
public class ItemOrderListView extends LinearLayout {
	/**
	 * Labels are indexed by the numeric handleStatus; codes 8 and 9 share one label, and slots
	 * without a label give empty text.
	 */
	static final String[] STATUS = {"", "待配送", "配送中", "已签收", "已取消", "", "", "", "待审核", "待审核"};
	TextView codeView, statusView, timeView, totalView, logisticsButton, cancelButton;
	NoScrollListView listView;
	OrderListener listener;
	Order order;

	public ItemOrderListView(Context context) {
		super(context);
		setOrientation(VERTICAL);
		LayoutInflater.from(context).inflate(R.layout.item_order_list, this);
		codeView = (TextView) findViewById(R.id.item_order_code);
		statusView = (TextView) findViewById(R.id.item_order_status);
		timeView = (TextView) findViewById(R.id.item_order_time);
		totalView = (TextView) findViewById(R.id.item_order_total);
		listView = (NoScrollListView) findViewById(R.id.order_list);
		logisticsButton = (TextView) findViewById(R.id.item_order_logistics);
		cancelButton = (TextView) findViewById(R.id.item_order_cancel);
		logisticsButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getContext(), LogisticsActivity.class);
				intent.putExtra("orderCode", order.orderCode);
				// The flag lets startActivity work even when the view's context is not an
				// activity.
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				getContext().startActivity(intent);
			}
		});
		cancelButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				cancelOrder(order.orderCode);
			}
		});
	}

	public void setValue(Order order) {
		this.order = order;
		codeView.setText("订单号: " + order.orderCode);
		// handleStatus indexes the array directly, so it must parse to a number from 0 to 9.
		statusView.setText(STATUS[Integer.parseInt(order.handleStatus)]);
		timeView.setText("下单时间: " + order.createTime);
		// sumAmount is a decimal string shown with two places, e.g. "631" becomes "631.00"; a
		// non-numeric value throws.
		totalView.setText("共" + order.skus.size() + "种商品 合计:￥" + new DecimalFormat("0.00").format(Double.parseDouble(order.sumAmount)));
		List<String> lines = new ArrayList<>();
		for (Sku sku : order.skus) {
			// Each SKU becomes one plain text row, e.g. "可乐  x3盒".
			lines.add(sku.skuName + "  x" + sku.qty + sku.uom_default);
		}
		listView.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, lines));
		// Logistics is hidden only when viewLogisCase is "0"; null or any other value shows it.
		logisticsButton.setVisibility("0".equals(order.viewLogisCase) ? GONE : VISIBLE);
		// && binds tighter than ||, so cancel shows for status 9, or for status 1 when isAudit is
		// not "yes". E.g. status 1 with isAudit "yes" hides it.
		boolean cancelable = "9".equals(order.handleStatus) || "1".equals(order.handleStatus) && !"yes".equals(order.isAudit);
		cancelButton.setVisibility(cancelable ? VISIBLE : GONE);
	}

	void cancelOrder(final String orderCode) {
		StringRequest request = new StringRequest(Request.Method.POST, "https://scm.example/scm/appOrder/cancelOrder.do?", new Response.Listener<String>() {
			@Override
			public void onResponse(String response) {
				// A reply that is not JSON leaves json null and ends in the failure toast below.
				JSONObject json = null;
				try {
					json = new JSONObject(response);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				if (json != null && "yes".equals(json.optString("optFlag"))) {
					ToasAlert.show("取消订单成功");
					listener.onOrderChanged();
				} else {
					ToasAlert.show(json == null ? "取消订单失败" : json.optString("optDesc"));
				}
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				ToasAlert.show("连接服务器失败");
			}
		}) {
			@Override
			protected Map<String, String> getParams() {
				return cancelParams(orderCode);
			}
		};
		// Each attempt gets 10 s, with up to two retries; multiplier 1 keeps the timeout the same
		// on each retry.
		request.setRetryPolicy(new DefaultRetryPolicy(10000, 2, 1.0f));
		// A new request queue is created for each cancel.
		Volley.newRequestQueue(getContext()).add(request);
	}

	/** 取消订单请求的参数 */
	public static Map<String, String> cancelParams(String orderCode) {
		Map<String, String> map = new HashMap<>();
		// The order code is put into a JSON string by concatenation, e.g. order A1 gives
		// {"orderCode":"A1"}.
		map.put("content", "{\"orderCode\":\"" + orderCode + "\"}");
		map.put("version", "1");
		// Volley asks for these parameters when it sends, so the token is the one HttpBase holds
		// at that moment.
		map.put("login_token", HttpBase.loginToken);
		map.put("deviceOS", "android-" + Build.VERSION.RELEASE);
		return map;
	}

	public void setListener(OrderListener listener) {
		this.listener = listener;
	}

	public interface OrderListener {
		void onOrderChanged();
	}
}
