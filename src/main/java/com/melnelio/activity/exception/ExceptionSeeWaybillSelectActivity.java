/*
 * Lists the waybill groups of one order, whose code arrives as the "orderCode" intent extra.
 * onCreate sets the layout, binds the views through ButterKnife, then initData reads the code and
 * loadWaybills fetches the groups over HTTP behind a loading overlay. A reply whose optFlag is
 * "yes" becomes a new adapter on the list. Each row shows its group_code and a button that opens
 * ExptionSeeProductActivity with the order code and that group's code. The back button finishes
 * the activity.
 */
package com.melnelio.activity.exception;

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
import butterknife.InjectView;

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

public class ExceptionSeeWaybillSelectActivity extends AppCompatActivity {

    @InjectView(R.id.backBt)
    ImageView backButton;
    @InjectView(R.id.textView)
    TextView titleView;

    @InjectView(R.id.hdListView)
    PullableListView listView;

    @InjectView(R.id.topLayout)
    RelativeLayout topLayout;
    @InjectView(R.id.root)
    LinearLayout rootLayout;
    /**
     * Set from the launching intent and also forwarded by each row's button when it is tapped.
     */
    String orderCode;

    public void loadWaybills(String orderCode) {
        // Each successful reply installs a fresh adapter, so the list shows exactly the groups
        // from the latest response.
        AppLoading.show(this);
        HttpUtil.getInstance().querySeeExceptionWaybills(orderCode, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // The overlay is dismissed on both the error and the response path, so a failed
                // request does not leave it showing.
                AppLoading.dismiss();
                ToasAlert.show("连接服务器失败");
            }

            @Override
            public void onResponse(String response, int id) {
                parseResponse(response, id);
            }

            public void parseResponse(String response, int id) {
                Logger.b("tag", "返回订单列表 ->" + response);
                // Dismissed before parsing, so malformed JSON still clears the overlay; a parse
                // failure only prints the stack trace and leaves the list as it was.
                AppLoading.dismiss();
                try {
                    JSONObject root = new JSONObject(response);
                    // Any optFlag other than "yes" is ignored without a message to the user.
                    if ("yes".equals(root.optString("optFlag"))) {
                        // When optFlag is "yes" the reply must carry a res object, since
                        // optJSONObject yields null without one and the chained call would then
                        // fail.
                        JSONArray groups = root.optJSONObject("res").optJSONArray("groupList");
                        listView.setAdapter(new LogisticsReceiptSelectAddAdapter(ExceptionSeeWaybillSelectActivity.this, groups));
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });
    }

    public void initData() {
        orderCode = getIntent().getStringExtra("orderCode");
        loadWaybills(orderCode);
    }

    public void setListeners() {
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.waybill_select_view);
        AutoUtils.autoSize(this);
        // The layout must be set before inject binds the fields, and the binding must precede
        // expandTouchArea and setListeners, which both use backButton.
        ButterKnife.inject(this);
        AppUtils.expandTouchArea(backButton, 30, 30, 50, 50);
        initData();
        setListeners();
    }

    /**
     * Rows map one-to-one onto positions of the groupList array; each element is read as a JSON
     * object holding group_code.
     */
    class LogisticsReceiptSelectAddAdapter extends BaseAdapter {

        Context context;
        JSONArray groups;

        public LogisticsReceiptSelectAddAdapter(Context context, JSONArray groups) {
            this.context = context;
            this.groups = groups;
        }

        @Override
        public int getCount() {
            return groups.length();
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
                group = (JSONObject) groups.get(position);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            ViewHolder holder = null;
            // A new row is inflated and its child views cached in a ViewHolder on the tag; a
            // recycled row reuses the cached views instead of looking them up again.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = View.inflate(context, R.layout.receipt_list_item, null);
                AutoUtils.autoSize(convertView);
                holder.codeText = (TextView) convertView.findViewById(R.id.logistics_code_for_receipt);
                holder.actionButton = (Button) convertView.findViewById(R.id.logistics_action_for_receipt);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // Text and listener are set on every call because a recycled row may last have shown
            // another group.
            holder.codeText.setText("运单编号:" + group.optString("group_code"));
            holder.actionButton.setText("查看异常");
            // A final copy lets the anonymous listener capture this row's group.
            final JSONObject clickedGroup = group;
            holder.actionButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, ExptionSeeProductActivity.class);
                    // Reads the activity's orderCode field at click time.
                    intent.putExtra("orderCode", orderCode);
                    intent.putExtra("group_code", clickedGroup.optString("group_code"));
                    context.startActivity(intent);
                }
            });
            return convertView;
        }

        public final class ViewHolder {
            public TextView codeText;
            /**
             * Typed as TextView, which the Button found for the row also satisfies.
             */
            public TextView actionButton;
        }
    }

}
