/*
 * Lists the current user's customer shops in a pull-to-refresh RecyclerView and offers a button to
 * add a customer. loadCustomers fetches the shop list through HttpUtil.getShopList, parses the
 * "shopList" string with Gson, and installs a new CustomerAdapter on each non-empty result. A load
 * starts from initData, from a pull-down gesture (which passes the refresh layout so it can be
 * notified when done), and from an EventBus String event "CustomerFragmentrefresh". The fragment
 * registers itself with the default EventBus in createView.
 */
package com.melnelio.headquarters.customer.fragment;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jingchen.pulltorefresh.PullToRefreshLayout;
import com.jingchen.pulltorefresh.PullableRecyclerView;
import com.melnelio.R;
import com.melnelio.headquarters.BaseFragment;
import com.melnelio.headquarters.customer.activity.AddCustomerActicity;
import com.melnelio.headquarters.customer.adapter.CustomerAdapter;
import com.melnelio.headquarters.customer.bean.Customer;
import com.melnelio.http.HttpUtil;
import com.melnelio.utils.AutoUtils;
import com.melnelio.widget.AppLoading;
import com.melnelio.widget.ToasAlert;
import com.orhanobut.logger.Logger;
import com.zhy.http.okhttp.callback.StringCallback;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class CustomerFragment extends BaseFragment {

    @InjectView(R.id.mRecyclerView)
    PullableRecyclerView recyclerView;
    @InjectView(R.id.pullToRefreshLayout)
    PullToRefreshLayout refreshLayout;

    public static CustomerFragment newInstance() {
        return new CustomerFragment();
    }

    @Override
    public View createView(LayoutInflater inflater) {
        // Registering here lets onEventMainThread receive String events posted on the default
        // EventBus.
        View view = inflater.inflate(R.layout.fragment_customer, null);
        ButterKnife.inject(this, view);
        AutoUtils.autoSize(view);
        EventBus.getDefault().register(this);
        // These views come from the shared title bar: the back icon is hidden, the title is set,
        // and the "add" text is shown and opens AddCustomerActicity.
        ImageView backImage = (ImageView) view.findViewById(R.id.complete_img);
        TextView titleTextView = (TextView) view.findViewById(R.id.complete_tv);
        TextView addCustomerTextView = (TextView) view.findViewById(R.id.complete_tv_add);
        LinearLayout parentLayout = (LinearLayout) view.findViewById(R.id.title_layout);
        titleTextView.setText("我的客户");
        addCustomerTextView.setVisibility(View.VISIBLE);
        backImage.setVisibility(View.GONE);
        addCustomerTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 进入增加客户页面
                Intent intent = new Intent(getActivity(), AddCustomerActicity.class);
                getActivity().startActivity(intent);
            }
        });
        // Callback a reloads and passes the layout along, so both response handlers can call a(0)
        // on it. Callback b is empty, and pull-up is disabled below.
        refreshLayout.setOnPullListener(new PullToRefreshLayout.OnPullListener() {
            @Override
            public void a(PullToRefreshLayout pullToRefreshLayout) {
                loadCustomers(pullToRefreshLayout);
            }

            @Override
            public void b(PullToRefreshLayout pullToRefreshLayout) {

            }
        });
        refreshLayout.setPullUpEnable(false);
        return view;
    }

    @Override
    public void initData() {
        // With null there is no refresh layout to notify, so only the loading overlay is shown and
        // dismissed.
        loadCustomers(null);
    }

    public void loadCustomers(final PullToRefreshLayout pull) {
        // The overlay needs an Activity, so it is skipped while the fragment is not attached; the
        // request is still sent.
        if (getActivity() != null)
            AppLoading.show(getActivity());
        HttpUtil.getInstance().getShopList(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                AppLoading.dismiss();
                ToasAlert.show("连接服务器失败");
                if (pull != null)
                    pull.a(0);
            }

            @Override
            public void onResponse(String response, int id) {
                handleResponse(response, id);
            }

            public void handleResponse(String responseStr, int id) {
                // This runs before parsing, so a pull refresh is notified even when the body is
                // malformed or reports failure.
                if (pull != null) {
                    pull.a(0);
                }
                AppLoading.dismiss();
                Logger.b("", "返回订单列表 ->" + responseStr);
                AppLoading.dismiss();
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(responseStr);
                } catch (JSONException e) {
                    e.printStackTrace();
                    ToasAlert.show("连接服务器失败");
                    return;
                }
                if ("yes".equals(jsonObject.optString("optFlag"))) {
                    JSONObject resObject = jsonObject.optJSONObject("res");
                    // optString returns "" when "shopList" is missing. Gson returns null for empty
                    // input, which then falls through to the no-data toast.
                    String shopListJson = resObject.optString("shopList");
                    List<Customer> customers =  new Gson().fromJson(shopListJson, new TypeToken<ArrayList<Customer>>() {
                    }.getType());

                    // On a null or empty list only a toast is shown, and any adapter already on
                    // the RecyclerView stays in place.
                    if (customers != null && customers.size() > 0) {

                        // 设置列表类型 线性布局
                        LinearLayoutManager llm = new LinearLayoutManager(getActivity());
                        recyclerView.setLayoutManager(llm);
                        CustomerAdapter customerAdapter = new CustomerAdapter(getActivity() , null ,customers);
                        recyclerView.setAdapter(customerAdapter);
                    } else {
                        ToasAlert.show("没有查询到客户数据！");
                    }
                } else
                    ToasAlert.show("没有查询到客户数据！");
            }
        });
    }

    /**
     * Called by greenrobot EventBus on the main thread for posted Strings; any string other than
     * "CustomerFragmentrefresh" is ignored.
     */
    public void onEventMainThread(String event) {
        if ("CustomerFragmentrefresh".equals(event)) {
            loadCustomers(null);
        }
    }
}
