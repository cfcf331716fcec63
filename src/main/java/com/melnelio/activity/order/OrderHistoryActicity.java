/*
 * Fetches the history orders for the order code passed in the launching Intent under "orderCode"
 * and lists them, one row per HisOrder, where tapping a row opens OrderDetailsActicity for that
 * row's order code. onCreate sets up the layout and back button, then calls loadOrderHistory,
 * whose HTTP callback parses the JSON reply and installs a fresh OrderDetailsAdapter. The adapter
 * reuses row views through a ViewHolder stored in each view's tag.
 */
package com.melnelio.activity.order;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jingchen.pulltorefresh.PullableListView;
import com.melnelio.R;
import com.melnelio.activity.order.bean.HisOrder;
import com.melnelio.http.HttpUtil;
import com.melnelio.utils.AppUtils;
import com.melnelio.utils.AutoUtils;
import com.melnelio.widget.AppLoading;
import com.orhanobut.logger.Logger;
import com.zhy.http.okhttp.callback.StringCallback;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 * 我的订单列表详情显示界面，此界面显示中可以跳转至实际订单详情类
 * 
 *
 */

@SuppressWarnings("unchecked") public class OrderHistoryActicity extends Activity {

    PullableListView listView;
    ImageView        backButton;
    TextView         titleView;
    RelativeLayout   topLayout;
    int              pageNumber = 1;

  

    private void handlePageState(int pageNumber, int pageState) {

    }

    public void setListeners() {
        backButton.setOnClickListener(new OnClickListener() {

            @Override public void onClick(View v) {
                finish();

            }
        });
    }

    /**
     * 加载用户历史订单列表
     */
    public void loadOrderHistory() {
        pageNumber = 1;
        String orderCode = getIntent().getStringExtra("orderCode");
        // The list arrives through the callback rather than as a return value, so handlePageState
        // at the end of this method runs before any adapter is set.
        HttpUtil.getInstance().getOrderHistory(orderCode, new StringCallback() {

            @Override public void onError(Call call, Exception e, int id) {}

            @Override public void onResponse(String response, int id) {

                Logger.b("tag", "返回历史订单列表 ->" + response);
                AppLoading.dismiss();
                JSONObject jsonobj = null;
                // A body that is not a JSON object only prints the stack trace and returns,
                // leaving whatever adapter the list already had.
                try {
                    jsonobj = new JSONObject(response);
                } catch (JSONException e) {
                    e.printStackTrace();
                    return;
                }
                // optString gives an empty string for a missing key, so a reply without optFlag
                // "yes" is dropped with no message and no list change.
                if ("yes".equals(jsonobj.optString("optFlag"))) {
                    Gson gson = new Gson();
                    // "res" is read back as text and parsed by Gson as a JSON array; the anonymous
                    // TypeToken keeps the HisOrder element type that a plain class literal would
                    // lose.
                    List<HisOrder> list = gson.fromJson(jsonobj.optString("res"), new TypeToken<ArrayList<HisOrder>>() {
                    }.getType());
                    // Every successful load builds a new adapter that replaces the old one; the
                    // activity is passed both as owner and as the Context used to inflate rows and
                    // start activities.
                    OrderDetailsAdapter adapter = new OrderDetailsAdapter(OrderHistoryActicity.this, OrderHistoryActicity.this, list);
                    listView.setAdapter(adapter);
                }
            }

        });

        handlePageState(pageNumber, 3);
    }

   

    /**
     * 我的订单列表适配器
     */
    static class OrderDetailsAdapter extends BaseAdapter {

        final OrderHistoryActicity activity;
        Context                    context;
        List<HisOrder>             orders;

        public OrderDetailsAdapter(OrderHistoryActicity activity, Context context, List<HisOrder> orders){
            super();
            this.activity = activity;
            this.context = context;
            this.orders = orders;
        }

        /**
         * The row count follows the list handed in at construction, so that list must be non-null.
         */
        public int getCount() {
            return orders.size();
        }

        public Object getItem(int position) {
            return null;
        }

        public long getItemId(int position) {
            return 0;
        }

        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            final HisOrder order = orders.get(position);

            // A null convertView is inflated, scaled by AutoUtils and has its child views cached
            // in a holder kept as the tag; a recycled view skips all findViewById lookups and
            // reads the holder back.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = View.inflate(context, R.layout.item_dingdaneixiangxq, null);
                AutoUtils.autoSize(convertView);
                holder.orderCodeView = (TextView) convertView.findViewById(R.id.order_number);
                holder.createTimeView = (TextView) convertView.findViewById(R.id.order_datetime);
                holder.itemCountView = (TextView) convertView.findViewById(R.id.order_detail_count);
                holder.amountView = (TextView) convertView.findViewById(R.id.order_price);
                holder.itemLayout = (RelativeLayout) convertView.findViewById(R.id.order_right_layout);
                convertView.setTag(holder);

            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            holder.orderCodeView.setText("订单编号:" + order.orderCode);
            holder.createTimeView.setText(order.createTime);
            // Shows how many order lines the order has, not a summed quantity; arcOrderLineList
            // must be non-null.
            holder.itemCountView.setText("采购总类:" + order.arcOrderLineList.size());
            // The total is formatted to two decimals only when the string is non-empty and not one
            // of the literal zeros "0", "0.0" or "0.00"; for example "12.5" shows as "订单总额:￥12.50"
            // and "0" shows nothing.
            if (!TextUtils.isEmpty(order.sumAmount) && !"0".equals(order.sumAmount) && !"0.00".equals(order.sumAmount)
                && !"0.0".equals(order.sumAmount)) {
                holder.amountView.setText("订单总额:￥" + new DecimalFormat("0.00").format(Double.parseDouble(order.sumAmount)));
            } else {
                // Clearing the text matters because a recycled row may still hold the previous
                // order's total.
                holder.amountView.setText("");
            }
            // The click listener is set again on each bind so a recycled row opens the order it
            // now shows, not the one it was first built for.
            holder.itemLayout.setOnClickListener(new OnClickListener() {

                @Override public void onClick(View v) {
                    Intent intent = new Intent(context, OrderDetailsActicity.class);
                    intent.putExtra("orderCode", order.orderCode);
                    context.startActivity(intent);
                }
            });

            return convertView;
        }

        public final class ViewHolder {

            public TextView       orderCodeView;
            public TextView       createTimeView;
            public TextView       itemCountView;
            public TextView       amountView;
            public RelativeLayout itemLayout;
        }

    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_historyorders);
        AutoUtils.autoSize(this);
        // ButterKnife.inject runs after setContentView so the inflated layout exists when it is
        // called.
        ButterKnife.inject(this);
        AppUtils.expandTouchArea(backButton, 30, 30, 50, 50);

        // The load starts before the back button listener is attached; both run once per creation,
        // and onResume does not reload.
        loadOrderHistory();

        setListeners();
    }

    @Override protected void onResume() {
        super.onResume();

    }

}
