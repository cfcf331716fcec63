/*
 * Lists exception groups fetched with status "0" and orderCode. createView builds the
 * pull-to-refresh list and registers for EventBus. initData loads with the loading overlay, and a
 * pull-down reloads without it. Each response replaces groups and notifies the TwoLineAdapter,
 * which reads groups on every call. Tapping a row opens DaiAndYiExptionActivity with that group's
 * order and waybill codes. An "exceptionrefresh" string, such as the one DealWithExceptionActivity
 * posts after a successful submit, reloads the list.
 */
package com.melnelio.headquarters.homepage.fragment;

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
import com.melnelio.headquarters.homepage.bean.ExceptionGroupList;
import com.melnelio.headquarters.order.adapter.TwoLineAdapter;
import com.melnelio.headquarters.order.fragment.OrderFragmentNew;
import com.melnelio.http.HttpUtil;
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
 * 待处理异常: 业务员门店的有异常商品的运单, 点击查看运单的异常商品
 */
public class DaiExceptionFragment extends BaseFragment {

    /**
     * Passed unchanged to getExceptionGroups, and null while nothing sets it.
     */
    public String orderCode;
    PullableListView listView;
    List<ExceptionGroupList> groups = new ArrayList<>();

    /**
     * Status sent with the request. Because the method is package-private and not final, a
     * subclass can return another value.
     */
    String status() {
        return "0";
    }

    @Override
    public View createView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.hq_list_fragment, null);
        AutoUtils.autoSize(view);
        listView = (PullableListView) view.findViewById(R.id.hd_listView);
        listView.setEmptyView(view.findViewById(R.id.tishi));
        // adapter is a field initializer, so it already exists when createView runs.
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                Intent intent = new Intent(getActivity(), DaiAndYiExptionActivity.class);
                intent.putExtra("orderCode", groups.get(position).order_code);
                intent.putExtra("group_code", groups.get(position).group_code);
                startActivity(intent);
            }
        });
        ((PullToRefreshLayout) view.findViewById(R.id.pullToRefreshLayout)).setOnPullListener(new PullToRefreshLayout.OnPullListener() {
            @Override
            public void a(PullToRefreshLayout pull) {
                // The layout is passed to load, which skips the overlay and calls a(0) on it once
                // the request ends.
                load(pull);
            }

            @Override
            public void b(PullToRefreshLayout pull) {
                // This callback loads nothing and calls b(0) at once.
                pull.b(0);
            }
        });
        // Registered for each created view and unregistered in onDestroyView, so events reach only
        // a live view.
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    public void initData() {
        load(null);
    }

    void load(final PullToRefreshLayout pull) {
        // The overlay is shown only for loads that don't come from a pull, but dismiss runs in
        // both callbacks.
        if (pull == null) AppLoading.show(getActivity());
        HttpUtil.getInstance().getExceptionGroups(status(), orderCode, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                AppLoading.dismiss();
                if (pull != null) pull.a(0);
                ToasAlert.show("连接服务器失败");
            }

            @Override
            public void onResponse(String response, int id) {
                AppLoading.dismiss();
                if (pull != null) pull.a(0);
                JSONObject res = OrderFragmentNew.result(response);
                // A null result leaves groups and the list unchanged.
                if (res == null) return;
                groups = new Gson().fromJson(res.optString("groupList"), new TypeToken<List<ExceptionGroupList>>() {
                }.getType());
                adapter.notifyDataSetChanged();
            }
        });
    }

    public void onEventMainThread(String event) {
        if ("exceptionrefresh".equals(event)) load(null);
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    TwoLineAdapter adapter = new TwoLineAdapter() {
        @Override
        public int getCount() {
            return groups.size();
        }

        @Override
        public String[] texts(int position) {
            ExceptionGroupList group = groups.get(position);
            // The first line names the shop and counts the group's SKUs, e.g. 3 entries give
            // "...异常商品3种"; the second line shows the order and waybill codes.
            return new String[]{group.shop_name + "  异常商品" + group.groupSkuList.size() + "种", "订单编号:" + group.order_code + "  运单编号:" + group.group_code};
        }
    };
}
