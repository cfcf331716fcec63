/*
 * Searches orders live by the text in the search field and shows matches in a pull-to-refresh list
 * that pages through results. Each keystroke resets to page 1 and calls searchOrders, while
 * emptying the field clears the shared orders list and blanks the list. searchOrders takes the
 * keyword, the page to fetch and a mode that says which refresh indicator to close: 1 for the a
 * callback, 2 for the b callback, 3 for neither. Page 1 replaces the orders and later pages
 * append, with pageNumber moving on only when a page returns rows. A "confirm_event" CartEvent or
 * a change reported by a row reruns page 1 and posts an "order_num_event".
 */
package com.melnelio.activity.order;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jingchen.pulltorefresh.PullToRefreshLayout;
import com.jingchen.pulltorefresh.PullToRefreshLayout.OnPullListener;
import com.jingchen.pulltorefresh.PullableListView;
import com.melnelio.OrderDetailActivity;
import com.melnelio.R;
import com.melnelio.application.MyApplication;
import com.melnelio.event.CartEvent;
import com.melnelio.http.HttpUtil;
import com.melnelio.model.Order;
import com.melnelio.utils.AutoUtils;
import com.melnelio.widget.AppLoading;
import com.melnelio.widget.ItemOrderListView;
import com.melnelio.widget.ItemOrderListView.OrderListener;
import com.melnelio.widget.ToasAlert;
import com.orhanobut.logger.Logger;
import com.zhy.http.okhttp.callback.StringCallback;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class SearchOrderActivity extends FragmentActivity implements TextWatcher {
	PullableListView            listView;
	RelativeLayout              headerLayout  = null;
	OrderListAdapter            orderAdapter;
	int                         pageNumber    = 1;
	/**
	 * The adapter reads this list through the activity on every call, so reassigning it needs a
	 * new adapter while appending needs notifyDataSetChanged.
	 */
	ArrayList<Order>            orders        = new ArrayList<>();

	PullToRefreshLayout         refreshLayout;
	RelativeLayout              emptyLayout;
	EditText                    searchInput;
	ImageView                   clearButton;

	@Override protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.jsp_orderlist);
		MyApplication.instance.addActivity(this);
		AutoUtils.autoSize(this);
		// Registration is paired with the unregister in onDestroy; onEventMainThread receives
		// CartEvents here.
		EventBus.getDefault().register(this);

		findViewById(R.id.backBt).setOnClickListener(new OnClickListener() {

			@Override public void onClick(View v) {
				finish();
			}
		});
		emptyLayout = (RelativeLayout) findViewById(R.id.content_view);

		searchInput = (EditText) findViewById(R.id.search_input);
		searchInput.addTextChangedListener(this);

		refreshLayout = (PullToRefreshLayout) findViewById(R.id.refresh_view);
		refreshLayout.setOnPullListener(new OnPullListener() {

			// Restarts from page 1 with mode 1; with an empty field no request is made and
			// refreshLayout.a(0) is called at once.
			@Override public void a(PullToRefreshLayout pullToRefreshLayout) {
				pageNumber = 1;
				if (!TextUtils.isEmpty(searchInput.getText().toString())) {
					searchOrders(searchInput.getText().toString(), pageNumber, 1);
				} else {
					refreshLayout.a(0);
				}
			}

			// Requests the current pageNumber, which after a non-empty page is one past it, with
			// mode 2; an empty field just calls refreshLayout.b(0).
			@Override public void b(PullToRefreshLayout pullToRefreshLayout) {
				if (!TextUtils.isEmpty(searchInput.getText().toString())) {
					searchOrders(searchInput.getText().toString(), pageNumber, 2);
				} else {
					refreshLayout.b(0);
				}
			}

		});

		listView = (PullableListView) refreshLayout.getPullableView();

		clearButton = (ImageView) findViewById(R.id.search_clear);
		clearButton.setVisibility(View.GONE);
		clearButton.setOnClickListener(new OnClickListener() {

			@Override public void onClick(View v) {

				// Setting empty text fires onTextChanged, which also clears the shown results.
				searchInput.setText("");
				clearButton.setVisibility(View.GONE);
			}
		});

	}


	@Override protected void onDestroy() {
		super.onDestroy();
        EventBus.getDefault().unregister(this);
	}

	/**
	 * Only "confirm_event" is handled; it reruns page 1 with the current field text, even when
	 * that text is empty, then tells other subscribers via "order_num_event".
	 */
	public void onEventMainThread(CartEvent event) {
		switch (event.type) {
		case "confirm_event":

			pageNumber = 1;
			searchOrders(searchInput.getText().toString(), pageNumber, 3);
			CartEvent orderCountEvent = new CartEvent();
			orderCountEvent.type = "order_num_event";
			EventBus.getDefault().post(orderCountEvent);
			break;
		}
    }

	@Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {

	}

	/**
	 * Runs on every keystroke, so each typed character sends its own page-1 search; stale replies
	 * are discarded later in searchOrders.
	 */
	@Override public void onTextChanged(CharSequence s, int start, int before, int count) {
		if (TextUtils.isEmpty(s)) {
			clearButton.setVisibility(View.GONE);
			OrderListAdapter orderAdapter = new OrderListAdapter(this);
			orders.clear();
			listView.setAdapter(orderAdapter);
		} else {
			pageNumber = 1;
			searchOrders(s.toString(), pageNumber, 3);
			clearButton.setVisibility(View.VISIBLE);
		}
	}

	@Override public void afterTextChanged(Editable s) {

	}

	static class OrderListAdapter extends BaseAdapter {

		/**
		 * No list is copied into the adapter; every count and item read goes to activity.orders as
		 * it is at that moment.
		 */
		final SearchOrderActivity activity;

		OrderListAdapter(SearchOrderActivity activity){
			super();
			this.activity = activity;
		}

		public Order getOrder(int position) {
			return activity.orders.get(position);
		}

		@Override public int getCount() {
			return activity.orders.size();
		}

		@Override public Object getItem(int position) {
			return getOrder(position);
		}

		@Override public long getItemId(int position) {
			// The row position doubles as the item id.
			return position;
		}

		@Override public View getView(int position, View view, ViewGroup parent) {

			final Order order = getOrder(position);

			// Only a null view creates an ItemOrderListView; recycled ones are rebound with
			// setValue and get fresh listeners so they act on the order now shown.
			if (view == null) {
				view = new ItemOrderListView(activity.getBaseContext());
			}

			((ItemOrderListView) view).setValue(order);
			((ItemOrderListView) view).setListener(new OrderListener() {

				@Override public void onOrderChanged() {
					activity.pageNumber = 1;
					activity.searchOrders(activity.searchInput.getText().toString(), activity.pageNumber, 3);
					CartEvent orderCountEvent = new CartEvent();
					orderCountEvent.type = "order_num_event";
					EventBus.getDefault().post(orderCountEvent);
				}
			});
			((ListView) view.findViewById(R.id.order_list)).setOnItemClickListener(new OnItemClickListener() {

				@Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					Intent intent = new Intent(activity, OrderDetailActivity.class);
					Bundle bundle = new Bundle();
					bundle.putSerializable("order", order);
					intent.putExtras(bundle);
					activity.startActivity(intent);
				}
			});
			return view;
		}
	}

	public void searchOrders(final String orderCode, final int start, final int pageMode) {
		HttpUtil.getInstance().searchOrderList(start, orderCode, new StringCallback() {

			@Override public void onError(Call call, Exception e, int id) {
				// A failed request only closes the pull indicator, so orders and pageNumber stay
				// as they were.
				if (pageMode == 1) {
					refreshLayout.a(0);
				} else if (pageMode == 2) {
					refreshLayout.b(0);
				}
			}

			@SuppressWarnings("unchecked") @Override public void onResponse(String response, int id) {

				Logger.b("app2.0", response);
				if (pageMode == 1) {
					refreshLayout.a(0);
				} else if (pageMode == 2) {
					refreshLayout.b(0);
				}
				AppLoading.dismiss();
				// 输入已改变: 旧关键字的结果不再显示
				if (!orderCode.equals(searchInput.getText().toString())) return;
				try {
					JSONObject jsonobj = new JSONObject(response);
					// getString throws when optFlag is missing, which lands in the catch below and
					// leaves the list untouched.
					if (jsonobj.getString("optFlag").equals("yes")) {
						jsonobj = jsonobj.getJSONObject("res");
						ArrayList<Order> orderList = new Gson().fromJson(jsonobj.getJSONArray("orders").toString(), new TypeToken<ArrayList<Order>>() {
						}.getType());

						// For example, searching "A12" with page 1 returning 10 rows sets orders
						// to those 10 and pageNumber to 2; a pull with page 2 returning 5 grows
						// the list to 15 and pageNumber to 3; an empty page 3 shows a toast and
						// pageNumber stays 3.
						if (start == 1) {
							orders = orderList;
							orderAdapter = new OrderListAdapter(SearchOrderActivity.this);
							listView.setAdapter(orderAdapter);
						} else {
							if (orderList != null && orderList.size() > 0) {
								orders.addAll(orderList);
								orderAdapter.notifyDataSetChanged();
							} else {
								ToasAlert.show("没有更多的数据");
							}
						}
						if (orderList != null && orderList.size() > 0) {
							pageNumber = start + 1;
							// Any non-empty page, including page 1, scrolls smoothly to the last
							// row.
							listView.smoothScrollToPosition(listView.getCount() - 1);
						}
						Logger.b("tag", "订单列表长度" + orders.size());
					}
				} catch (JSONException e) {
					e.printStackTrace();
					Logger.b("TAG", "json解析异常");
				}

			}
		});
	}
}
