/*
 * Shows one waybill's tracking history. onCreate reads the group code and order code from the
 * intent, prints the group code in the header, and requests the waybill's logistics from the
 * server. A successful reply is parsed into WuLiuData, and its orderLocalLinkList fills the list
 * through LinkAdapter, one row per tracking step with its description and time.
 */
package com.melnelio.activity.logistics;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.melnelio.R;
import com.melnelio.http.HttpUtil;
import com.melnelio.model.WuLiuData;
import com.melnelio.widget.AppLoading;
import com.melnelio.widget.ToasAlert;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 一个运单的物流轨迹
 */
public class LogisticsViewLogisActivity extends AppCompatActivity {
    ListView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_logistics_detail);
        findViewById(R.id.order_detail_back_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        String groupCode = getIntent().getStringExtra("group_code");
        ((TextView) findViewById(R.id.address_tv)).setText("运单编号:" + groupCode);
        listView = (ListView) findViewById(R.id.order_list);
        // The loading dialog shown here is dismissed in both callbacks, whether the request fails
        // or returns.
        AppLoading.show(this);
        HttpUtil.getInstance().queryWaybillLogistics(getIntent().getStringExtra("orderCode"), groupCode, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                AppLoading.dismiss();
                ToasAlert.show("连接服务器失败");
            }

            @Override
            public void onResponse(String response, int id) {
                AppLoading.dismiss();
                try {
                    JSONObject json = new JSONObject(response);
                    // Only optFlag "yes" fills the list; any other reply shows the server's
                    // optDesc and leaves the list empty.
                    if ("yes".equals(json.optString("optFlag"))) {
                        WuLiuData data = new Gson().fromJson(json.optString("res"), WuLiuData.class);
                        listView.setAdapter(new LinkAdapter(data.orderLocalLinkList));
                    } else {
                        ToasAlert.show(json.optString("optDesc"));
                    }
                } catch (JSONException e) {
                    // A reply that is not valid JSON is only logged.
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Adapter over the tracking steps; a null list shows as an empty list instead of failing.
     */
    class LinkAdapter extends BaseAdapter {
        List<WuLiuData.RrderLocalLink> links;

        LinkAdapter(List<WuLiuData.RrderLocalLink> links) {
            this.links = links;
        }

        @Override
        public int getCount() {
            return links == null ? 0 : links.size();
        }

        @Override
        public Object getItem(int position) {
            return links.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Rows are inflated without a parent and reused when the list passes one back. Each
            // reuse resets both texts, so no stale step remains.
            View view = convertView == null ? View.inflate(LogisticsViewLogisActivity.this, R.layout.layout_logistics_detail_item, null) : convertView;
            ((TextView) view.findViewById(R.id.state_tv)).setText(links.get(position).optDesc);
            ((TextView) view.findViewById(R.id.notes_tv)).setText(links.get(position).optTime);
            return view;
        }
    }
}
