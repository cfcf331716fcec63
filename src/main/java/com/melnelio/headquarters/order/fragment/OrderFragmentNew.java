/*
 * Shows the salesman's orders, unfiltered, as a pull-to-refresh two-line list and opens order
 * details on tap; the right title icon leads to the name search. loadOrders fetches a page,
 * replaces the list for page 1 and appends otherwise, and keeps pageIndex at the last page it
 * accepted, while status is 1 during a request. The static result helper unwraps every reply and
 * reports failures; the search, audit and logistics screens use it too. state maps handleStatus
 * codes to labels.
 */
package com.melnelio.headquarters.order.fragment;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jingchen.pulltorefresh.PullToRefreshLayout;
import com.jingchen.pulltorefresh.PullableListView;
import com.melnelio.R;
import com.melnelio.headquarters.BaseFragment;
import com.melnelio.headquarters.order.activity.SalesmanOrderDetailsFragmentActicity;
import com.melnelio.headquarters.order.activity.SearchNameOrderActivity;
import com.melnelio.headquarters.order.adapter.TwoLineAdapter;
import com.melnelio.http.HttpUtil;
import com.melnelio.model.Order;
import com.melnelio.utils.AutoUtils;
import com.melnelio.widget.AppLoading;
import com.melnelio.widget.ToasAlert;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * 总部首页的订单页: 业务员所辖门店的订单, 下拉刷新, 上拉加载; 右上角按门店名称搜索
 */
public class OrderFragmentNew extends BaseFragment {

    /**
     * Set to 1 when loadOrders starts and back to 0 in loadFinished, on success and on error
     * alike.
     */
    public int status; // 1: 正在加载
    PullToRefreshLayout refreshLayout;
    PullableListView listView;
    List<Order> orders = new ArrayList<>();
    int pageIndex = 1;

    public static OrderFragmentNew newInstance() {
        return new OrderFragmentNew();
    }

    @Override
    public View createView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.fragment_order_new, null);
        AutoUtils.autoSize(view);
        initViews(view);
        titleText.setText("订单");
        leftImage.setVisibility(View.GONE);
        refreshLayout = (PullToRefreshLayout) view.findViewById(R.id.pullToRefreshLayout);
        listView = (PullableListView) view.findViewById(R.id.hd_listView);
        // adapter is a field initialised at construction, so it already exists here.
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                Intent intent = new Intent(getActivity(), SalesmanOrderDetailsFragmentActicity.class);
                intent.putExtra("orderCode", orders.get(position).orderCode);
                intent.putExtra("payStatus", orders.get(position).payStatus);
                startActivity(intent);
            }
        });
        // a reloads page 1 and b asks for the page after pageIndex; passing the layout skips the
        // loading dialog.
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
        rightImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), SearchNameOrderActivity.class));
            }
        });
        return view;
    }

    @Override
    public void initData() {
        refreshData();
    }

    public void refreshData() {
        // Does nothing until createView has set listView, so an early call cannot touch views that
        // do not exist yet.
        if (listView != null) loadOrders(1, null);
    }

    void loadOrders(final int page, final PullToRefreshLayout pull) {
        status = 1;
        if (pull == null) AppLoading.show(getActivity());
        // Sends an empty keyword; the search screen makes the same call with its typed text.
        HttpUtil.getInstance().getSalesmanOrders(page, "", new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                loadFinished(pull);
                ToasAlert.show("连接服务器失败");
            }

            @Override
            public void onResponse(String response, int id) {
                loadFinished(pull);
                JSONObject res = result(response);
                if (res == null) return;
                List<Order> list = new Gson().fromJson(res.optString("orders"), new TypeToken<List<Order>>() {
                }.getType());
                // A missing "orders" key gives an empty string, which Gson turns into null, so
                // null is handled as an empty page.
                if (list == null) list = new ArrayList<>();
                if (page == 1) orders.clear();
                // pageIndex always moves on page 1, and on later pages only when rows came back.
                // An empty page 3 after page 2 leaves pageIndex at 2, so the next pull asks for
                // page 3 again.
                if (page > 1 && list.isEmpty()) ToasAlert.show("没有更多订单了");
                else pageIndex = page;
                orders.addAll(list);
                adapter.notifyDataSetChanged();
            }
        });
    }

    /** res of a reply whose optFlag is "yes", else shows optDesc and returns null */
    public static JSONObject result(String response) {
        // An unparsable body leaves json null and is reported as a connection failure. A success
        // without a "res" object still returns an empty object, so null always means failure and
        // callers need test only for null.
        JSONObject json = null;
        try {
            json = new JSONObject(response);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (json != null && "yes".equals(json.optString("optFlag"))) {
            JSONObject res = json.optJSONObject("res");
            return res == null ? new JSONObject() : res;
        }
        ToasAlert.show(json == null ? "连接服务器失败" : json.optString("optDesc"));
        return null;
    }


    void loadFinished(PullToRefreshLayout pull) {
        status = 0;
        AppLoading.dismiss();
        if (pull != null) {
            pull.a(0);
            pull.b(0);
        }
    }

    /**
     * Flat pairs of a code followed by its label, searched two at a time; codes "8" and "9" share
     * one label.
     */
    static final String[] STATES = {"1", "待配送", "2", "配送中", "3", "已签收", "4", "已取消", "8", "待审核", "9", "待审核"};

    /**
     * Example: "3" fails at indexes 0 and 2, matches at 4 and returns the label at 5. Unknown
     * codes and null give an empty string.
     */
    static String state(String handleStatus) {
        for (int i = 0; i < STATES.length; i += 2) if (STATES[i].equals(handleStatus)) return STATES[i + 1];
        return "";
    }

    TwoLineAdapter adapter = new TwoLineAdapter() {
        @Override
        public int getCount() {
            return orders.size();
        }

        @Override
        public String[] texts(int position) {
            Order order = orders.get(position);
            // The first line joins shop name and status label; the second joins order code and
            // creation time.
            return new String[]{order.shop_name + "  " + state(order.handleStatus), order.orderCode + "  " + order.createTime};
        }
    };
}
