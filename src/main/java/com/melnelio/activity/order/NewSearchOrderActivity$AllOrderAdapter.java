/*
 * Displays a list of orders, one row per order with its code, shop name, SKU count, total, time,
 * freight, a coloured status label and a menu of action buttons built from the order's flags.
 * getView recycles rows through a holder kept in each view's tag, rebuilds the menu on every bind,
 * and hands the row to bindStatus last. A row's extra panel is shown only when its position equals
 * selectedPosition. addOrders appends a page of orders to the shared list, and cancelOrder sends a
 * POST through Volley for one order id.
 */
package com.melnelio.activity.order;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.melnelio.R;
import com.melnelio.activity.order.bean.NemuItem;
import com.melnelio.http.HttpBase;
import com.melnelio.model.Order;
import com.melnelio.utils.AutoUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 所有订单适配器
 */
class NewSearchOrderActivity$AllOrderAdapter extends BaseAdapter {
    /**
     * Index of the first order added by the latest addOrders call; it stays 0 until that method
     * runs.
     */
    public int startIndex;
    final NewSearchOrderActivity activity;
    Context context;
    List<Order> orders;
    /**
     * Position of the one row whose panel is expanded in getView; -1 matches no position, so every
     * panel starts hidden.
     */
    public int selectedPosition = -1;

    /**
     * The list is kept by reference, so addOrders writes into the caller's list as well.
     */
    public NewSearchOrderActivity$AllOrderAdapter(NewSearchOrderActivity activity,
                                                  Context context, List<Order> orders) {
        this.activity = activity;
        this.context = context;
        this.orders = orders;
    }

    /**
     * Sets the status label from handleStatus, then installs the row's click listener with the
     * expandable panel and position; getView calls it last.
     */
    public void bindStatus(TextView statusView, Order order, View root, LinearLayout orderAction, int position) {
        int color = Color.rgb(132, 195, 85);
        // A null handleStatus throws NullPointerException, because a switch on a String
        // dereferences it.
        switch (order.handleStatus) {
            case "1":
                if ("yes".equals(order.isAudit)) {
                    statusView.setText("待配送");
                    statusView.setTextColor(Color.parseColor("#318eff"));
                }else {
                    statusView.setText("待配送");
                    statusView.setTextColor(Color.parseColor("#318eff"));
                }
                break;
            case "2":
                statusView.setText("配送中");
                statusView.setTextColor(Color.parseColor("#318eff"));
                break;
            case "3":
                statusView.setTextColor(color);
                statusView.setText("已签收");
                break;
            case "4":
                statusView.setTextColor(Color.parseColor("#9b9b9b"));
                statusView.setText("已取消");
                break;
            // Codes 8 and 9 both show the awaiting-review label in blue.
            case "9":
                statusView.setText("待审核");
                statusView.setTextColor(Color.parseColor("#318eff"));
                break;
            case "8":
                statusView.setText("待审核");
                statusView.setTextColor(Color.parseColor("#318eff"));
                break;
            // Any other code leaves the label's text and colour unchanged, so a recycled row keeps
            // whatever it showed before.
            default:
                break;
        }
        // A view holds one click listener, so this one replaces the listener getView set on root
        // earlier.
        root.setOnClickListener(new NewSearchOrderActivity$AllOrderAdapter$3(this, orderAction, position));
    }

    public void cancelOrder(String orderId) {
        // A new request queue is created on each call, using the activity as its context.
        RequestQueue mRequestQueue = Volley.newRequestQueue(activity);
        // The order id is passed to the request subclass together with the success and error
        // listeners; the endpoint is the cancel-order action.
        StringRequest request = new NewSearchOrderActivity$AllOrderAdapter$6(this, Request.Method.POST, "http://scm.example/scm/appOrder/cancelOrder.do?", new NewSearchOrderActivity$AllOrderAdapter$4(this), new NewSearchOrderActivity$AllOrderAdapter$5(this), orderId);
        // 10 s initial timeout and up to 2 retries, so at most 3 attempts; Volley adds timeout ×
        // multiplier on each retry, so with 1.0 the timeouts run 10 s, 20 s, 40 s.
        request.setRetryPolicy(
                new DefaultRetryPolicy(10000,2,1.0f));
        mRequestQueue.add(request);
    }

    public void addOrders(List<Order> orders) {
        // Read before addAll: with 20 orders already loaded, startIndex becomes 20, the position
        // of the first new order.
        startIndex = this.orders.size();
        this.orders.addAll(orders);
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list view asks for no rows.
        return orders == null ? 0 : orders.size();
    }

    @Override
    public Object getItem(int position) {
        // getView reads orders by position directly, so item and id lookups are not used to bind
        // rows.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View root;
        NewSearchOrderActivity$AllOrderAdapter$ViewHolder holder;
        // The order is fetched before recycling, and every field below is rewritten so that
        // nothing carries over from the row's previous order.
        final Order order = orders.get(position);
        if (convertView == null) {
            holder = new NewSearchOrderActivity$AllOrderAdapter$ViewHolder(this);
            root = View.inflate(context, R.layout.item_order, null);
            AutoUtils.autoSize(root);
            holder.orderCodeView = (TextView) root.findViewById(R.id.tv_code);
            holder.statusView = (TextView) root.findViewById(R.id.tv_status);
            holder.shopNameView = (TextView) root.findViewById(R.id.tv_vendor_name);
            holder.skuNumView = (TextView) root.findViewById(R.id.tv_sku_num);
            holder.amountView = (TextView) root.findViewById(R.id.tv_content);
            holder.timeView = (TextView) root.findViewById(R.id.tv_time);
            holder.freightView = (TextView) root.findViewById(R.id.tv_freight_charges);
            holder.expandLayout = (LinearLayout) root.findViewById(R.id.ll_part_content);
            holder.menuRow1 = (LinearLayout) root.findViewById(R.id.ll_nemu_content_max5);
            holder.menuRow2 = (LinearLayout) root.findViewById(R.id.ll_hide_nemu);
            holder.divider = root.findViewById(R.id.viewBottom);
            holder.infoLayout = (RelativeLayout) root.findViewById(R.id.rlOrder);

            //是否有异常
            holder.errorIcon= (ImageView) root.findViewById(R.id.iv_query);
            //是否有历史单
            holder.historyIcon= (ImageView) root.findViewById(R.id.iv_repository);
            //是否可支付
            holder.payIcon= (ImageView) root.findViewById(R.id.iv_blue_pay_tip);
            //是否已支付
            holder.paidIcon= (ImageView) root.findViewById(R.id.iv_red_pay_tip);

            // Storing the holder in the tag lets the else branch skip the findViewById calls when
            // a view is reused.
            root.setTag(holder);
        } else {
            holder = (NewSearchOrderActivity$AllOrderAdapter$ViewHolder) convertView.getTag();
            root = convertView;
        }
        // bindStatus later sets the listener that stays on the row.
        root.setOnClickListener(new NewSearchOrderActivity$AllOrderAdapter$1(this));
        holder.shopNameView.setText(order.wm_name == null ? "" : order.wm_name);
        holder.orderCodeView.setText("" + order.orderCode);
        holder.skuNumView.setText("采购种类:" + order.skuNum);
        // sumAmount must parse as a double; null or non-numeric text throws. "12.5" is shown as
        // 12.50.
        holder.amountView.setText("订单总额:￥" + new DecimalFormat("0.00").format(Double.parseDouble(order.sumAmount)));
        holder.timeView.setText(order.createTime);
        //运费不为空则展示
        if(!TextUtils.isEmpty(order.freight_charges)){
            holder.freightView.setText("运费:￥" + order.freight_charges);
            holder.freightView.setVisibility(View.VISIBLE);
        }else{
            holder.freightView.setVisibility(View.GONE);
        }

        if (selectedPosition == position) {
            holder.expandLayout.setVisibility(View.VISIBLE);
        } else {
            holder.expandLayout.setVisibility(View.GONE);
        }
        // The last row hides its bottom divider. Since recycled rows can arrive with either state,
        // both branches set visibility.
        if (position == orders.size() - 1) {
            holder.divider.setVisibility(View.GONE);
        } else {
            holder.divider.setVisibility(View.VISIBLE);
        }

        // A recycled row still holds the previous order's menu buttons, so both rows are cleared
        // before rebuilding.
        holder.menuRow1.removeAllViews();
        holder.menuRow2.removeAllViews();
        // Menu order is: pay, details, history, cancel, logistics, exception, receipt, upload
        // exception, upload receipt, confirm receipt.
        List<NemuItem> list = new ArrayList<>();

        //判断是否可以付款，显示或隐藏支付标记
        if("1".equals(HttpBase.hasPay)){
            // Payment marks apply only when the global hasPay flag is "1". An unpaid order
            // (payStatus not "1") shows the blue mark, and a cancelled one (status 4) still shows
            // it but gets no pay button.
            if(!"1".equals(order.payStatus)) {
                //已取消的订单不能立即支付
                if(!"4".equals(order.handleStatus)) {
                    list.add(new NemuItem("立即支付", R.mipmap.pay));
                }
                holder.payIcon.setVisibility(View.VISIBLE);
                holder.paidIcon.setVisibility(View.GONE);
            }else {
                holder.payIcon.setVisibility(View.GONE);
                holder.paidIcon.setVisibility(View.VISIBLE);
            }
        }else {
            holder.payIcon.setVisibility(View.GONE);
            holder.paidIcon.setVisibility(View.GONE);
        }

        // Every order gets the details button, so the list is never empty here.
        list.add(new NemuItem("查看详情", R.mipmap.order_info));

        //订单号含A表示有历史单，有就显示
        if(order.orderCode.contains("A")){
            // An order code containing "A" adds the history button and shows the history icon.
            list.add( new NemuItem("历史订单", R.mipmap.history_order));
            holder.historyIcon.setVisibility(View.VISIBLE);
        }else {
            holder.historyIcon.setVisibility(View.GONE);
        }

        // Status 1 offers cancel only when isAudit is not "yes"; status 9 always offers it.
        switch (order.handleStatus) {
            case "1":
                //已审核的订单不显示取消订单
                    if (!"yes".equals(order.isAudit)) {
                        list.add(new NemuItem("取消订单", R.mipmap.rider_pic12));
                    }
                break;
            case "9":
                list.add(new NemuItem("取消订单", R.mipmap.rider_pic12));
                break;
            default:
                break;
        }
        // viewLogisCase 为0时没有物流消息
        if(Integer.parseInt(order.viewLogisCase)!= 0 )
        {
            // Each flag below is parsed with Integer.parseInt, so a null or non-numeric value
            // throws NumberFormatException. Any nonzero value adds the same button, since both
            // branches match.
            if (Integer.parseInt(order.viewLogisCase) == 1){
                list.add(new NemuItem("查看物流", R.mipmap.order_logistics));
            }else
            {
                list.add(new NemuItem("查看物流", R.mipmap.order_logistics));
            }
        }
        // viewErrorCase 为0时没有异常消息
        if(Integer.parseInt(order.viewErrorCase)== 0 )
        {
            // The exception icon follows viewErrorCase: hidden for 0, shown for any other number
            // along with the view-exception button.
            holder.errorIcon.setVisibility(View.GONE);
        }else
        {
            if (Integer.parseInt(order.viewErrorCase) == 1){//有异常
                holder.errorIcon.setVisibility(View.VISIBLE);
                list.add(new NemuItem("查看异常", R.mipmap.order_exception));
            }else
            {
                holder.errorIcon.setVisibility(View.VISIBLE);
                list.add(new NemuItem("查看异常", R.mipmap.order_exception));
            }
        }


       // isExistReceipt; //是否有回单 0 没有
        if(Integer.parseInt(order.isExistReceipt)!= 0 )
        {
            // Any nonzero isExistReceipt adds the view-receipt button.
            if (Integer.parseInt(order.isExistReceipt) == 1){//有回单
                list.add(new NemuItem("查看回单", R.mipmap.order_receipt));
            }else
            {
                list.add(new NemuItem("查看回单", R.mipmap.order_receipt));
            }
        }

       // upErrorCase 不为0时显示上传异常
        if(Integer.parseInt(order.upErrorCase)!= 0 )
        {
            // Any nonzero upErrorCase adds the upload-exception button.
            if (Integer.parseInt(order.upErrorCase) == 1){
                list.add(new NemuItem("上传异常", R.mipmap.order_exception));
            }else
            {
                list.add(new NemuItem("上传异常", R.mipmap.order_exception));
            }
        }

       // upReceiptCase 不为0时显示上传回单
        if(Integer.parseInt(order.upReceiptCase)!= 0 )
        {
            // Any nonzero upReceiptCase adds the upload-receipt button.
            if (Integer.parseInt(order.upReceiptCase) == 1){
                list.add(new NemuItem("上传回单", R.mipmap.upload_receipt));
            }else
            {
                list.add(new NemuItem("上传回单", R.mipmap.upload_receipt));
            }
        }

      //  receiptCase 不为0时显示确认收货
        if(Integer.parseInt(order.receiptCase)!= 0 )
        {
            // Any nonzero receiptCase adds the confirm-receipt button.
            if (Integer.parseInt(order.receiptCase) == 1){
                list.add(new NemuItem("确认收货", R.mipmap.confirm_receipt));
            }else
            {
                list.add(new NemuItem("确认收货", R.mipmap.confirm_receipt));
            }
        }

        // The second menu row is needed only past five buttons: with 7 buttons, 5 go to the first
        // row and 2 to the second.
        if(list.size() <= 5)
        {
            holder.menuRow2.setVisibility(View.GONE);
        }else
        {
            holder.menuRow2.setVisibility(View.VISIBLE);
        }
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                final NemuItem nemuItem = list.get(i);

                View item = View.inflate(
                        context, R.layout.item_nemu, null);
                AutoUtils.autoSize(item);
                ImageView nemuImg = (ImageView) item
                        .findViewById(R.id.ivJS);
                TextView nemuName = (TextView) item.findViewById(R.id.tvCodeNum);
                LinearLayout itemLayout = (LinearLayout) item.findViewById(R.id.line2parent2last);
                LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                // Each button is a fifth of the display width, so five fill a row; on a 1080 px
                // display each is 216 px wide.
                llp.width = AutoUtils.displayWidth / 5;
                itemLayout.setLayoutParams(llp);

                nemuImg.setImageResource(nemuItem.resImgId);
                nemuName.setText(nemuItem.nemuName);
                // 前5个菜单放第一行，其余放第二行
                if (i < 5) {
                    // Buttons at index 0 to 4 fill the first row, and later ones go to the second
                    // row, which is visible only when the list has more than five.
                    holder.menuRow1.addView(item);
                } else {
                    holder.menuRow2.addView(item);
                }
                // Each button's listener receives its menu item and this row's order.
                item.setOnClickListener(new NewSearchOrderActivity$AllOrderAdapter$2(this, nemuItem, order));
            }
        }

        // Runs after the menu is built, so the status text and the final row listener are applied
        // last.
        bindStatus(holder.statusView, order, root, holder.expandLayout, position);
        return root;
    }


}
