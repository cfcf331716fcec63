/*
 * Shows the waybill groups of one order as a list, each row with a button that opens
 * LogisticsReceiptAddImgActivity to upload a receipt image for that group. onCreate binds the
 * views, registers with EventBus, reads orderCode from the launching Intent and requests the
 * groups. A response with optFlag "yes" replaces the list adapter with one built over
 * res.groupList. The stored orderCode is reused both when a "receiptsrefresh" string event asks
 * for a reload and when a row's upload button is tapped.
 */
package com.melnelio.activity.receipt;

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

import de.greenrobot.event.EventBus;

/**
 * 订单的回单
 * 功能: 参看订单的回单
 * 分页: 无
 *
 */
public class ReceiptWaybillSelectAddActivity extends AppCompatActivity {

    /**
     * Assigned by ButterKnife.inject in onCreate and null before that call, so nothing may touch
     * these views until inject has run.
     */
    ImageView backButton;
    TextView titleView;
    RelativeLayout topLayout;
    PullableListView listView;
    LinearLayout rootLayout;
    /**
     * Set once by loadOrderFromIntent, then read by the refresh event handler and by the adapter's
     * upload click through its activity reference.
     */
    String orderCode;

    /**
     * Shows the loading overlay, and each callback dismisses it first. Only a successful response
     * changes the list; a non-"yes" flag or a parse error leaves the previous rows in place with
     * no message.
     */
    public void loadReceipts(String order) {
        AppLoading.show(this);
        HttpUtil.getInstance().getReceiptWaybills(order, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                AppLoading.dismiss();
                ToasAlert.show("连接服务器失败");
            }

            @Override
            public void onResponse(String response, int id) {
                Logger.b("tag", "返回订单列表 ->" + response);
                AppLoading.dismiss();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String flag = jsonObject.optString("optFlag");
                    // optString returns an empty string when optFlag is absent, so a response
                    // without the flag counts as failure and is ignored.
                    if ("yes".equals(flag)) {
                        JSONObject res = jsonObject.optJSONObject("res");
                        JSONArray groups = res.optJSONArray("groupList");
                        // A new adapter is built on each load instead of updating the old one. The
                        // activity is passed twice: once as the owner of orderCode and once as the
                        // Context used for inflating and starting activities.
                        listView.setAdapter(new LogisticsReceiptSelectAddAdapter
                                (ReceiptWaybillSelectAddActivity.this, ReceiptWaybillSelectAddActivity.this, groups));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * getStringExtra gives null when the caller set no "orderCode" extra, and the request is then
     * sent with null.
     */
    public void loadOrderFromIntent() {
        Intent intent = getIntent();
        orderCode = intent.getStringExtra("orderCode");
        loadReceipts(orderCode);
    }


    public void setBackListener() {
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before inject, because the bound views are looked up in it.
        setContentView(R.layout.activity_receipt_waybill_select_add);
        AutoUtils.autoSize(this);
        ButterKnife.inject(this);
        // Runs after inject because backButton is null until then; the four numbers are passed to
        // AppUtils unchanged.
        AppUtils.expandTouchArea(backButton, 30, 30, 50, 50);
        // Registration must happen before any event can be delivered, and onDestroy must undo it
        // so EventBus no longer holds the finished activity.
        EventBus.getDefault().register(this);
        loadOrderFromIntent();
        setBackListener();

    }

    @Override
    public void onDestroy() {
        // Unregistering before super.onDestroy stops refresh events from reaching a destroyed
        // activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * EventBus calls this on the main thread for every posted String event. Only the exact text
     * "receiptsrefresh" reloads the list, using the stored orderCode.
     */
    public void onEventMainThread(String basemessage) {
        if ("receiptsrefresh".equals(basemessage)) {
            loadReceipts(orderCode);
        }
    }

    /**
     * Shows one row per JSONObject in groups. Each row displays the group's group_code and carries
     * its own upload button.
     */
    static class LogisticsReceiptSelectAddAdapter extends BaseAdapter {
        public static final class ViewHolder {
            final LogisticsReceiptSelectAddAdapter adapter;
            public TextView groupCodeText;
            public TextView uploadButton;

            public ViewHolder ( LogisticsReceiptSelectAddAdapter adapter ) {
                super ( );
                this.adapter = adapter;
            }
        }

        final ReceiptWaybillSelectAddActivity activity;
        Context context;
        JSONArray groups;

        public LogisticsReceiptSelectAddAdapter(ReceiptWaybillSelectAddActivity activity, Context context, JSONArray groups) {
            super();
            this.activity = activity;
            this.context = context;
            this.groups = groups;
        }

        @Override
        public int getCount() {
            // The row count is the array length, so groups must not be null when the list asks for
            // it.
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
                group = (JSONObject) groups.get ( position );
            } catch (JSONException e) {
                e.printStackTrace();
            }
            final JSONObject finalGroup = group;
            ViewHolder holder = null;
            // Rows are recycled. A row is inflated and its views looked up only once, then the
            // holder is kept in the view tag so later binds skip findViewById.
            if ( convertView == null ) {
                holder = new ViewHolder ( this );
                convertView = View.inflate ( context, R.layout.item_receipt_select_add, null );
                AutoUtils.autoSize ( convertView );
                holder.groupCodeText = (TextView) convertView.findViewById ( R.id.groupcodeText );

                // The layout's view is a Button but is kept as a TextView, because only setText
                // and the click listener are used.
                holder.uploadButton = (Button) convertView.findViewById ( R.id.uploadButton );
                convertView.setTag ( holder );
            } else {
                holder = (ViewHolder) convertView.getTag ();
            }
            holder.groupCodeText.setText ( "运单编号:" + group.optString ( "group_code" ) );

            holder.uploadButton.setText ( "上传回单" );
            // The listener is set again on every bind because a recycled row still carries the
            // listener for its previous group. finalGroup fixes the group that was current when
            // the row was bound.
            holder.uploadButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, LogisticsReceiptAddImgActivity.class);
                    // The upload screen gets the order from the activity and the group_code from
                    // this row.
                    intent.putExtra("orderCode", activity.orderCode);
                    intent.putExtra("group_code", finalGroup.optString("group_code"));
                    context.startActivity(intent);
                }
            });
            return convertView;
        }
    }

}
