/*
 * Shows the waybill groups of one order and lets the user open the logistics view for any of them.
 * onCreate lays out and injects the views. initData then stores the "orderCode" extra in a field
 * and calls loadWaybills, which requests the groups from the server while a loading overlay shows.
 * A successful reply becomes a JSON array that backs the inner adapter, one row per group. Each
 * row's button starts LogisticsViewLogisActivity with the stored order code and that row's
 * "group_code".
 */
package com.melnelio.activity.logistics;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jingchen.pulltorefresh.PullableListView;
import com.melnelio.R;
import com.melnelio.http.HttpUtil;
import com.melnelio.utils.AppUtils;
import com.melnelio.utils.AutoUtils;
import com.melnelio.widget.AppLoading;
import com.melnelio.widget.ToasAlert;
import com.orhanobut.logger.Logger;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ViewLogisWaybillSelectActivity extends AppCompatActivity {
    // Views are assigned by ViewLogisWaybillSelectActivity$$ViewInjector
    ImageView backButton;
    TextView textView;
    RelativeLayout topLayout;
    PullableListView hdListView;
    LinearLayout root;
    String orderCode;

    /**
     * Returns at once; the list is filled later from the callback, and the loading overlay shown
     * here is dismissed on both the success and the error path.
     */
    public void loadWaybills(String orderCode) {

        AppLoading.show(this);
        HttpUtil.getInstance().queryWaybillGroups(orderCode, new StringCallback() {
            @Override
            public void onResponse(String response, int id) {
                Logger.b("tag", "返回订单列表 ->" + response);
                AppLoading.dismiss();
                JSONObject jsonObject;
                JSONArray groupJsonArray;
                try {
                    jsonObject = new JSONObject(response);
                    // The list is replaced only when "optFlag" is "yes". Any other reply leaves
                    // the list as it was with no message, and a reply that is not valid JSON is
                    // only printed by printStackTrace.
                    if ("yes".equals(jsonObject.optString("optFlag"))) {
                        JSONObject resJsonOjb = jsonObject.optJSONObject("res");
                        groupJsonArray = resJsonOjb.optJSONArray("groupList");
                        // A new adapter is built for each reply, so the list always shows the
                        // latest "groupList" rather than a merge with earlier data.
                        hdListView.setAdapter(new LogisticsReceiptSelectAddAdapter(ViewLogisWaybillSelectActivity.this, groupJsonArray));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(Call call, Exception e, int id) {
                AppLoading.dismiss();
                ToasAlert.show("连接服务器失败");
            }

        });
    }

    public void initData() {
        Intent it = getIntent();
        // Kept in a field because each row's button reads it later when it starts the next screen.
        orderCode = it.getStringExtra("orderCode");
        loadWaybills(orderCode);
    }
    public void initListeners(){
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewLogisWaybillSelectActivity.this.finish();
            }
        });
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_logistics_view_logis_seelct);
        AutoUtils.autoSize(this);
        // Must come after setContentView and before backButton is used below, because injection
        // fills the view fields from the inflated layout.
        ButterKnife.inject(this);
        AppUtils.expandTouchArea(backButton,30,30,50,50);
        initData();
        initListeners();

    }

    /**
     * Adapter over the raw JSON array of groups. Each element is read as a JSON object with a
     * "group_code" string.
     */
    class LogisticsReceiptSelectAddAdapter extends BaseAdapter {

        Context context;
        JSONArray array;


        public LogisticsReceiptSelectAddAdapter(Context context, JSONArray array) {
            this.context = context;
            this.array = array;

        }

        @Override
        public int getCount() {
            // The row count equals the array length; for example, a "groupList" of 3 objects gives
            // 3 rows.
            return array.length();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            JSONObject group = null;
            try {
                group = (JSONObject) array.get(position);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            final JSONObject item = group;
            ViewHolder vh;
            // Rows are recycled. A row is inflated and its views cached in a ViewHolder tag only
            // when no convertView is passed in; otherwise the cached holder is reused.
            if (convertView == null) {
                vh = new ViewHolder();
                convertView = View.inflate(context, R.layout.activity_logistics_item_show_logis_select, null);
                AutoUtils.autoSize(convertView);
                vh.waybillCode = (TextView) convertView.findViewById(R.id.waybillCode);
                vh.detailButton = (Button) convertView.findViewById(R.id.detailButton);
                convertView.setTag(vh);

            } else {
                vh = (ViewHolder) convertView.getTag();
            }
            vh.waybillCode.setText("运单编号:"+ item.optString("group_code"));
            vh.detailButton.setText("查看物流");
            // The listener is set again on every bind, so a recycled row's button opens the group
            // now shown in that row, not the one it showed first.
            vh.detailButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent it = new Intent(context,LogisticsViewLogisActivity.class);
                    it.putExtra("orderCode",orderCode);
                    it.putExtra("group_code",item.optString("group_code"));
                    context.startActivity(it);
                }
            });
            return convertView;
        }

        /**
         * Holds a row's views so that findViewById runs once per inflated row instead of on every
         * bind.
         */
        public final class ViewHolder {

            public TextView waybillCode;
            public TextView detailButton;

        }
    }
}
