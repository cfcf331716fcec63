/*
 * Searchable, paged order list. Each change to the search text, each pull-down and each
 * "qrshrefresh" EventBus string reloads page 1, while a pull-up requests pageNumber. searchOrders
 * sends the page and the current text through HttpUtil, then replaces the adapter for page 1 or
 * appends to it for later pages. onNemuItemClick handles a chosen menu entry for an order: it
 * either cancels through the adapter or opens the screen that matches the label.
 */
package com.melnelio.activity.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jingchen.pulltorefresh.PullToRefreshLayout;
import com.jingchen.pulltorefresh.PullableListView;
import com.melnelio.R;
import com.melnelio.activity.exception.ExceptionSeeWaybillSelectActivity;
import com.melnelio.activity.exception.ExceptionUpWaybillSelectActivity;
import com.melnelio.activity.logistics.ViewLogisWaybillSelectActivity;
import com.melnelio.activity.order.bean.NemuItem;
import com.melnelio.activity.receipt.LogisticsReceiptReadActivity;
import com.melnelio.activity.receipt.ReceiptWaybillSelectAddActivity;
import com.melnelio.http.HttpUtil;
import com.melnelio.model.Order;
import com.melnelio.utils.AutoUtils;
import com.melnelio.widget.ToasAlert;
import com.zhy.http.okhttp.callback.StringCallback;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 订单列表(按订单号搜索), 点击订单展开菜单
 */
public class NewSearchOrderActivity extends Activity implements TextWatcher {
    PullToRefreshLayout refreshLayout;
    PullableListView listView;
    EditText searchInput;
    NewSearchOrderActivity$AllOrderAdapter adapter;
    /**
     * The next page for pull-up. It starts at 1 and becomes page + 1 after a non-empty response,
     * e.g. a non-empty page 2 sets it to 3.
     */
    int pageNumber = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.jsp_orderlist);
        AutoUtils.setSize(this, true, 720, 1280);
        AutoUtils.autoSize(this);
        // Paired with unregister in onDestroy; while registered, onEventMainThread receives posted
        // strings.
        EventBus.getDefault().register(this);
        findViewById(R.id.backBt).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        searchInput = (EditText) findViewById(R.id.search_input);
        searchInput.addTextChangedListener(this);
        findViewById(R.id.search_clear).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchInput.setText("");
            }
        });
        refreshLayout = (PullToRefreshLayout) findViewById(R.id.refresh_view);
        refreshLayout.setOnPullListener(new PullToRefreshLayout.OnPullListener() {
            // This callback always restarts from page 1.
            @Override
            public void a(PullToRefreshLayout layout) {
                searchOrders(1);
            }

            @Override
            public void b(PullToRefreshLayout layout) {
                // This callback asks for pageNumber, the page after the last non-empty one.
                searchOrders(pageNumber);
            }
        });
        // listView must exist before the first searchOrders, because its response sets the list's
        // adapter.
        listView = (PullableListView) refreshLayout.getPullableView();
        searchOrders(1);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public void onEventMainThread(String event) {
        // 确认收货后刷新
        if ("qrshrefresh".equals(event)) {
            searchOrders(1);
        }
    }

    public void searchOrders(final int page) {
        // The search text is read when the request is built, so each call uses the box's current
        // contents, and an empty box sends an empty string.
        HttpUtil.getInstance().searchOrderList(page, searchInput.getText().toString(), new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // The same two calls open onResponse before any parsing, so they run even when the
                // response is rejected or cannot be parsed.
                refreshLayout.a(0);
                refreshLayout.b(0);
                ToasAlert.show("连接服务器失败");
            }

            @Override
            public void onResponse(String response, int id) {
                refreshLayout.a(0);
                refreshLayout.b(0);
                try {
                    JSONObject json = new JSONObject(response);
                    // Any optFlag other than "yes" shows optDesc and leaves the list and
                    // pageNumber unchanged.
                    if (!"yes".equals(json.optString("optFlag"))) {
                        ToasAlert.show(json.optString("optDesc"));
                        return;
                    }
                    // A missing res or orders throws JSONException, which is caught below, and
                    // then nothing on screen changes.
                    List<Order> list = new Gson().fromJson(json.getJSONObject("res").getJSONArray("orders").toString(), new TypeToken<ArrayList<Order>>() {
                    }.getType());
                    // Page 1 builds a new adapter even for an empty list, which clears old
                    // results. A later empty page only shows the no-more-data toast.
                    if (page == 1) {
                        adapter = new NewSearchOrderActivity$AllOrderAdapter(NewSearchOrderActivity.this, NewSearchOrderActivity.this, list);
                        listView.setAdapter(adapter);
                    } else if (list.isEmpty()) {
                        ToasAlert.show("没有更多的数据");
                    } else {
                        // This relies on an earlier page-1 response having created adapter.
                        adapter.addOrders(list);
                        adapter.notifyDataSetChanged();
                    }
                    // An empty page keeps pageNumber, so the next pull-up asks for the same page
                    // again.
                    if (!list.isEmpty()) {
                        pageNumber = page + 1;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 订单菜单的点击
     */
    public void onNemuItemClick(NemuItem item, Order order) {
        // Matches on the menu label. The cancel label is handed to the adapter and returns,
        // unknown labels do nothing, and each other label picks the screen to open.
        Class<?> target;
        switch (item.nemuName) {
            case "取消订单":
                adapter.cancelOrder(order.orderCode);
                return;
            case "查看详情":
                target = OrderDetailsActicity.class;
                break;
            case "历史订单":
                target = OrderHistoryActicity.class;
                break;
            case "查看物流":
                target = ViewLogisWaybillSelectActivity.class;
                break;
            case "查看异常":
                target = ExceptionSeeWaybillSelectActivity.class;
                break;
            case "查看回单":
                target = LogisticsReceiptReadActivity.class;
                break;
            case "上传异常":
                target = ExceptionUpWaybillSelectActivity.class;
                break;
            case "上传回单":
                target = ReceiptWaybillSelectAddActivity.class;
                break;
            case "确认收货":
                target = ConfirmGoodsActivity.class;
                break;
            default:
                return;
        }
        // Every opened screen receives orderCode, price_type and count "1".
        Intent intent = new Intent(this, target);
        intent.putExtra("orderCode", order.orderCode);
        intent.putExtra("price_type", order.price_type);
        intent.putExtra("count", "1");
        startActivity(intent);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Each edit reloads page 1 with the new text, and so does emptying the box through the
        // clear button.
        searchOrders(1);
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
