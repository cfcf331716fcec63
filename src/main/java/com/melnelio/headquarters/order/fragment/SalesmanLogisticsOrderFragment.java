/*
 * Lists the waybill batches of one order and opens the logistics detail screen for a tapped batch.
 * The caller must set orderCode before initData sends its single request. The reply's batchNos
 * array replaces batches, which the adapter and the click handler both read by position, and an
 * empty list shows the "no logistics" hint.
 */
package com.melnelio.headquarters.order.fragment;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.melnelio.LogisticsDetailActivity;
import com.melnelio.R;
import com.melnelio.headquarters.BaseFragment;
import com.melnelio.headquarters.order.adapter.TwoLineAdapter;
import com.melnelio.http.HttpUtil;
import com.melnelio.utils.AutoUtils;
import com.melnelio.widget.AppLoading;
import com.melnelio.widget.ToasAlert;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 业务员订单物流: 订单的各运单, 点击查看物流跟踪
 */
public class SalesmanLogisticsOrderFragment extends BaseFragment {

    public String orderCode;
    ListView listView;
    /**
     * Starts empty so the adapter can count rows before the reply arrives, and is reset to empty
     * when the reply has no batchNos.
     */
    JSONArray batches = new JSONArray();

    @Override
    public View createView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.hq_list_fragment, null);
        AutoUtils.autoSize(view);
        listView = (ListView) view.findViewById(R.id.hd_listView);
        ((TextView) view.findViewById(R.id.tishi)).setText("暂无物流信息");
        listView.setEmptyView(view.findViewById(R.id.tishi));
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                Intent intent = new Intent(getActivity(), LogisticsDetailActivity.class);
                // The whole batch object is passed as a JSON string under "object".
                intent.putExtra("object", batches.optJSONObject(position).toString());
                startActivity(intent);
            }
        });
        return view;
    }

    @Override
    public void initData() {
        AppLoading.show(getActivity());
        HttpUtil.getInstance().getReceivePage(orderCode, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                AppLoading.dismiss();
                ToasAlert.show("连接服务器失败");
            }

            @Override
            public void onResponse(String response, int id) {
                AppLoading.dismiss();
                JSONObject res = OrderFragmentNew.result(response);
                if (res == null) return;
                batches = res.optJSONArray("batchNos");
                if (batches == null) batches = new JSONArray();
                adapter.notifyDataSetChanged();
            }
        });
    }

    TwoLineAdapter adapter = new TwoLineAdapter() {
        @Override
        public int getCount() {
            return batches.length();
        }

        @Override
        public String[] texts(int position) {
            JSONObject batch = batches.optJSONObject(position);
            // Only batchState "3" shows as signed; any other value, including a missing one, shows
            // as in delivery.
            return new String[]{"运单编号:" + batch.optString("groupCode") + ("3".equals(batch.optString("batchState")) ? "  已签收" : "  配送中"),
                    "物流单号:" + batch.optString("logisticsNo") + "  " + batch.optString("createTime")};
        }
    };
}
