/*
 * Searches the salesman's orders by a typed keyword and shows them in a pull-to-refresh list. Each
 * order's menu entries lead to the detail, history or audit screens, or to a cancel dialog. Every
 * load goes through loadOrders, which sends the trimmed search text with a page number, replaces
 * the list for page 1 and appends for later pages, and keeps pageIndex at the last page that
 * returned rows. The activity registers with EventBus in onCreate and unregisters in onDestroy. An
 * "orderref" event reloads page 1; it is posted here after a cancel and by the audit screen after
 * approval.
 */
package com.melnelio.headquarters.order.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jingchen.pulltorefresh.PullToRefreshLayout;
import com.jingchen.pulltorefresh.PullableListView;
import com.melnelio.R;
import com.melnelio.activity.order.OrderHistoryActicity;
import com.melnelio.activity.order.bean.NemuItem;
import com.melnelio.headquarters.order.bean.RequestParameterAudit;
import com.melnelio.headquarters.order.fragment.OrderFragmentNew;
import com.melnelio.http.HttpUtil;
import com.melnelio.model.Order;
import com.melnelio.utils.AppUtils;
import com.melnelio.utils.AutoUtils;
import com.melnelio.widget.AppLoading;
import com.melnelio.widget.ToasAlert;
import com.zhy.http.okhttp.callback.StringCallback;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * 总部按门店名称搜索订单, 点击订单展开菜单
 */
public class SearchNameOrderActivity extends AppCompatActivity {

    /**
     * Read at the start of every load, so pulls and event-driven reloads also use whatever keyword
     * the field holds at that moment.
     */
    EditText searchInput;
    PullToRefreshLayout refreshLayout;
    PullableListView listView;
    AllOrderAdapter adapter;
    /**
     * The same list instance is handed to the adapter, so it is only changed in place and never
     * reassigned.
     */
    List<Order> orders = new ArrayList<>();
    /**
     * Last page that returned rows; a pull-up asks for pageIndex + 1.
     */
    int pageIndex = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_name_order);
        AutoUtils.autoSize(this);
        ImageView backButton = (ImageView) findViewById(R.id.back_bt);
        AppUtils.expandTouchArea(backButton, 30, 30, 50, 50);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        searchInput = (EditText) findViewById(R.id.search_input);
        refreshLayout = (PullToRefreshLayout) findViewById(R.id.refresh_view);
        listView = (PullableListView) findViewById(R.id.hd_listView);
        adapter = new AllOrderAdapter(this, this, orders);
        listView.setAdapter(adapter);
        findViewById(R.id.search_hint).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the search hint starts a fresh search from page 1 with the blocking
                // loading dialog, since no pull layout is passed.
                loadOrders(1, null);
            }
        });
        refreshLayout.setOnPullListener(new PullToRefreshLayout.OnPullListener() {
            @Override
            public void a(PullToRefreshLayout pull) {
                loadOrders(1, pull);
            }

            @Override
            public void b(PullToRefreshLayout pull) {
                loadOrders(pageIndex + 1, pull);
            }
        });
        // Pairs with the unregister in onDestroy; onEventMainThread(String) is the handler that
        // receives the posts.
        EventBus.getDefault().register(this);
        loadOrders(1, null);
    }

    /**
     * page is the page to fetch. pull is the layout that triggered the load, or null for a tap, an
     * event or the first load, in which case the loading dialog is shown. Both callbacks call
     * loadFinished first, so the dialog or pull state is cleared even when the reply is rejected.
     */
    void loadOrders(final int page, final PullToRefreshLayout pull) {
        if (pull == null) AppLoading.show(this);
        HttpUtil.getInstance().getSalesmanOrders(page, searchInput.getText().toString().trim(), new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                loadFinished(pull);
                ToasAlert.show("连接服务器失败");
            }

            @Override
            public void onResponse(String response, int id) {
                loadFinished(pull);
                JSONObject res = OrderFragmentNew.result(response);
                // result has already shown the server's message or a connection error, so a
                // rejected reply leaves the list as it was.
                if (res == null) return;
                List<Order> list = new Gson().fromJson(res.optString("orders"), new TypeToken<List<Order>>() {
                }.getType());
                if (page == 1) {
                    orders.clear();
                    // A new first page resets selectedPosition to -1 so a selection index from the
                    // old list does not point into the replaced one.
                    adapter.selectedPosition = -1;
                    orders.addAll(list);
                    if (list.isEmpty()) ToasAlert.show("没有查询到订单");
                } else if (list.isEmpty()) {
                    ToasAlert.show("没有更多订单了");
                } else {
                    // Later pages are appended through the adapter, and the list then scrolls to
                    // the adapter's appendOffset.
                    adapter.appendOrders(list);
                    listView.setSelection(adapter.appendOffset);
                }
                // An empty page never advances pageIndex, so pulling up again after "no more
                // orders" retries the same page. Example: with pageIndex 2, a load of page 3 that
                // returns nothing keeps pageIndex at 2.
                if (!list.isEmpty()) pageIndex = page;
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Any "orderref" post, including this activity's own after a cancel, reloads page 1 with the
     * current keyword; other strings are ignored.
     */
    public void onEventMainThread(String event) {
        if ("orderref".equals(event)) loadOrders(1, null);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Always dismisses the loading dialog. For a pull-triggered load it also calls a(0) and b(0)
     * on that layout, because the same handler serves both the a and b callbacks.
     */
    void loadFinished(PullToRefreshLayout pull) {
        AppLoading.dismiss();
        if (pull != null) {
            pull.a(0);
            pull.b(0);
        }
    }

    /**
     * Every entry starts from an intent to the order detail screen carrying orderCode and
     * payStatus. The history and audit entries only change the target class, so they receive the
     * same extras. The logistics, receipt and exception entries add a flag of "2", "3" or "4".
     * Cancel opens a dialog instead, and an unknown name opens nothing.
     */
    public void onNemuItemClick(NemuItem item, final Order order) {
        Intent intent = new Intent(this, SalesmanOrderDetailsFragmentActicity.class);
        intent.putExtra("orderCode", order.orderCode);
        intent.putExtra("payStatus", order.payStatus);
        switch (item.nemuName) {
            case "历史订单":
                intent.setClass(this, OrderHistoryActicity.class);
                break;
            case "审核订单":
                intent.setClass(this, ShenHeGoodsActivity.class);
                break;
            case "取消订单":
                cancelOrder(order);
                return;
            case "查看物流":
                intent.putExtra("flag", "2");
                break;
            case "查看回单":
                intent.putExtra("flag", "3");
                break;
            case "查看异常":
                intent.putExtra("flag", "4");
                break;
            case "查看详情":
                break;
            default:
                return;
        }
        startActivity(intent);
    }

    /**
     * Asks for a reason in a dialog and sends it with optType "2", while the audit screen's
     * approval sends "1". The negative button has no listener, so it only closes the dialog. On
     * success the "orderref" post makes every registered screen reload, this one included.
     */
    void cancelOrder(final Order order) {
        final EditText remarkInput = new EditText(this);
        remarkInput.setHint("请输入取消原因");
        new AlertDialog.Builder(this).setTitle("取消订单").setView(remarkInput)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        RequestParameterAudit request = new RequestParameterAudit();
                        request.optType = "2";
                        request.orderCode = order.orderCode;
                        request.remark = remarkInput.getText().toString();
                        AppLoading.show(SearchNameOrderActivity.this);
                        HttpUtil.getInstance().auditOrder(request, new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e, int id) {
                                AppLoading.dismiss();
                                ToasAlert.show("连接服务器失败");
                            }

                            @Override
                            public void onResponse(String response, int id) {
                                AppLoading.dismiss();
                                if (OrderFragmentNew.result(response) != null) {
                                    ToasAlert.show("订单已取消");
                                    EventBus.getDefault().post("orderref");
                                }
                            }
                        });
                    }
                }).setNegativeButton("取消", null).show();
    }
}
