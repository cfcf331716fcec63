/*
 * Fills a list of order rows for the search screen and builds each row's action menu from the
 * order's status fields and the global pay mode. getView binds the order's text fields, decides
 * which menu entries apply, and lays them out five to a row, with any extras in a second row. It
 * then calls bindStatusView to set the status label and the row's click handler. Only one row is
 * expanded at a time: the click handler writes selectedPosition and calls notifyDataSetChanged,
 * and the next getView pass shows the menu panel only at that position. Menu taps are forwarded to
 * the owning activity with the entry and its order.
 */
package com.melnelio.headquarters.order.activity;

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

import com.melnelio.R;
import com.melnelio.activity.order.bean.NemuItem;
import com.melnelio.http.HttpBase;
import com.melnelio.model.Order;
import com.melnelio.utils.AutoUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

class AllOrderAdapter extends BaseAdapter {
    /**
     * Index of the row whose menu panel is expanded; -1 means none. It is set by the constructor
     * and the row click handler, and read in getView.
     */
    public int selectedPosition;
    final SearchNameOrderActivity activity;
    Context context;
    /**
     * The list is held as passed in, and appendOrders grows it in place, so the caller and this
     * adapter share the same list object.
     */
    List<Order> orders;
    /**
     * Size of the list just before the last append, which is the index of the first appended
     * order. For example, appending 10 orders to 20 sets it to 20.
     */
    public int appendOffset;

    /**
     * Elements must be Order objects, because getView reads each one as an Order.
     */
    public AllOrderAdapter(SearchNameOrderActivity activity, Context context, List orders) {
        this.activity = activity;
        this.selectedPosition = -1;
        this.context = context;
        this.orders = orders;
    }

    /**
     * Sets the status text and colour from handleStatus, then installs the row's click listener.
     * Codes 1, 2, 8 and 9 use blue, 3 uses green and 4 grey. Any other code leaves the label as
     * the recycled view had it.
     */
    public void bindStatusView(TextView tvStatus, Order order, View root, final LinearLayout partContent, final int position) {
        int color = Color.rgb(132, 195, 85); //绿色
        switch (order.handleStatus) {
            case "1":
                if ("yes".equals(order.isAudit)) {
                    tvStatus.setText("待配送");
                    tvStatus.setTextColor(Color.parseColor("#318eff"));
                } else {
                    tvStatus.setText("待配送");
                    tvStatus.setTextColor(Color.parseColor("#318eff"));
                }
                break;
            case "2":
                tvStatus.setText("配送中");
                tvStatus.setTextColor(Color.parseColor("#318eff"));
                break;
            case "3":
                tvStatus.setTextColor(color);
                tvStatus.setText("已签收");
                break;
            case "4":
                tvStatus.setTextColor(Color.parseColor("#9b9b9b"));
                tvStatus.setText("已取消");
                break;
            case "9":
                tvStatus.setText("待审核");
                tvStatus.setTextColor(Color.parseColor("#318eff"));
                break;
            case "8":
                tvStatus.setText("待审核");
                tvStatus.setTextColor(Color.parseColor("#318eff"));
                break;
        }
        // 点击条目展开或收起菜单
        root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the expanded row collapses it. Tapping any other row makes it the only
                // expanded one, since the redraw hides the panel at every other position.
                if (partContent.getVisibility() == View.VISIBLE) {
                    selectedPosition = -1;
                } else {
                    selectedPosition = position;
                }
                // Redraws the visible rows so getView reapplies each panel's visibility from
                // selectedPosition.
                notifyDataSetChanged();
            }
        });
    }

    public void appendOrders(List<Order> newOrders) {
        // The old size is recorded before adding, so it points at the first new order. This method
        // does not notify the list view, so the new rows appear only after the next
        // notifyDataSetChanged.
        appendOffset = orders.size();
        orders.addAll(newOrders);
    }

    @Override
    public int getCount() {
        // A null list counts as empty.
        return this.orders == null ? 0 : this.orders.size();
    }

    @Override
    public Object getItem(int position) {
        // getView indexes orders directly and never goes through getItem.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0L;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        final Order order = this.orders.get(position);

        ViewHolder holder;
        // Inflates the row and looks up its child views only when no recycled view is given. The
        // holder stored as the tag lets reused rows skip findViewById.
        if (view == null) {
            holder = new ViewHolder();

            view = View.inflate(context, R.layout.item_order, null);
            AutoUtils.autoSize(view);
            holder.tvCode = view.findViewById(R.id.tv_code);
            holder.tvName = view.findViewById(R.id.tv_name);
            holder.tvVendorName = view.findViewById(R.id.tv_vendor_name);//供应商名称;
            holder.tvStatus = view.findViewById(R.id.tv_status);
            holder.tvSkuNum = view.findViewById(R.id.tv_sku_num);
            holder.tvContent = view.findViewById(R.id.tv_content);
            holder.tvTime = view.findViewById(R.id.tv_time);
            holder.tvFreightCharges = view.findViewById(R.id.tv_freight_charges);//运费
            holder.llPartContent = view.findViewById(R.id.ll_part_content);
            holder.llNemuContentMax5 = view.findViewById(R.id.ll_nemu_content_max5);
            holder.llHideNemu = view.findViewById(R.id.ll_hide_nemu);
            holder.viewBottom = view.findViewById(R.id.viewBottom);

            holder.rlOrder = view.findViewById(R.id.rlOrder);
            holder.ivQuery = view.findViewById(R.id.iv_query);
            holder.ivRepository = view.findViewById(R.id.iv_repository);
            holder.ivBluePayTip = view.findViewById(R.id.iv_blue_pay_tip);
            holder.ivRedPayTip = view.findViewById(R.id.iv_red_pay_tip);

            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        holder.tvName.setText(order.shop_name);
        holder.tvCode.setText("" + order.orderCode);
        holder.tvVendorName.setText(order.wm_name == null ? "" : order.wm_name);
        holder.tvSkuNum.setText("采购种类:" + order.skuNum);

        //显示订单总额
        if (TextUtils.isEmpty(order.sumAmount) || "0".equals(order.sumAmount) || "0.0".equals(order.sumAmount) || "0.00".equals(order.sumAmount)) {
            holder.tvContent.setText("");
        } else {
            // Other totals are parsed and shown with two decimals, so 12.5 becomes 12.50. Totals
            // that are empty or written as 0, 0.0 or 0.00 leave the text blank.
            holder.tvContent.setText("订单总额:￥" + new DecimalFormat("0.00").format(Double.parseDouble(order.sumAmount)));
        }

        holder.tvTime.setText(order.createTime);
        //运费
        if (!TextUtils.isEmpty(order.freight_charges)) {
            holder.tvFreightCharges.setText("运费:￥" + order.freight_charges);
            holder.tvFreightCharges.setVisibility(View.VISIBLE);
        } else {
            holder.tvFreightCharges.setVisibility(View.GONE);
        }
        // Every bound row resets its panel visibility, because a recycled view may still carry the
        // expanded state of another order.
        if (this.selectedPosition == position) {
            holder.llPartContent.setVisibility(View.VISIBLE);
        } else {
            holder.llPartContent.setVisibility(View.GONE);
        }

        // The separator under the last row is hidden.
        if (position == orders.size() - 1) {
            holder.viewBottom.setVisibility(View.GONE);
        } else {
            holder.viewBottom.setVisibility(View.VISIBLE);
        }

        // Clears menu entries left over from the recycled view before adding this order's entries.
        holder.llNemuContentMax5.removeAllViews();
        holder.llHideNemu.removeAllViews();

        List<NemuItem> nemuItems = new ArrayList();
        // Pay UI applies only when the shared pay mode is 1. Unpaid orders get the blue tip and,
        // unless cancelled (status 4), a pay entry, while paid orders get the red tip. Any other
        // mode hides both tips.
        if ("1".equals(HttpBase.payMode)) {
            if (!"1".equals(order.payStatus)) { //是否支付1=已支付
                if (!"4".equals(order.handleStatus)) { //订单状态是否取消订单
                    nemuItems.add(new NemuItem("立即支付", R.mipmap.pay));
                }
                holder.ivBluePayTip.setVisibility(View.VISIBLE);
                holder.ivRedPayTip.setVisibility(View.GONE);
            } else {
                holder.ivBluePayTip.setVisibility(View.GONE);
                holder.ivRedPayTip.setVisibility(View.VISIBLE);
            }
        } else {
            holder.ivBluePayTip.setVisibility(View.GONE);
            holder.ivRedPayTip.setVisibility(View.GONE);
        }

        nemuItems.add(new NemuItem("查看详情", R.mipmap.order_info));

        // Order codes containing A get a history entry and the repository icon.
        if (order.orderCode.contains("A")) {
            nemuItems.add(new NemuItem("历史订单", R.mipmap.history_order));
            holder.ivRepository.setVisibility(View.VISIBLE);
        } else {
            holder.ivRepository.setVisibility(View.GONE);
        }

        // Status 1 allows cancelling only before the order is audited. Status 9 allows both
        // auditing and cancelling.
        switch (order.handleStatus) {
            case "1":
                if (!"yes".equals(order.isAudit)) {
                    nemuItems.add(new NemuItem("取消订单", R.mipmap.rider_pic12));
                }
                break;
            case "9": //待审核
                nemuItems.add(new NemuItem("审核订单", R.mipmap.order_audit));
                nemuItems.add(new NemuItem("取消订单", R.mipmap.rider_pic12));
                break;
        }

        //查看物流(0不显示)
        if (Integer.parseInt(order.viewLogisCase) == 0) {
            //不显示
        } else if (Integer.parseInt(order.viewLogisCase) == 1) {
            // A viewLogisCase of 0 adds no logistics entry. Any other integer, whether 1 or not,
            // adds it.
            nemuItems.add(new NemuItem("查看物流", R.mipmap.order_logistics));
        } else {
            nemuItems.add(new NemuItem("查看物流", R.mipmap.order_logistics));
        }

        //查看异常(0不显示)
        if (Integer.parseInt(order.viewErrorCase) == 0) {
            // A viewErrorCase of 0 hides the query icon. Any non-zero value shows it and adds an
            // exception entry.
            holder.ivQuery.setVisibility(View.GONE);
        } else if (Integer.parseInt(order.viewErrorCase) == 1) {
            holder.ivQuery.setVisibility(View.VISIBLE);
            nemuItems.add(new NemuItem("查看异常", R.mipmap.order_exception));
        } else {
            holder.ivQuery.setVisibility(View.VISIBLE);
            nemuItems.add(new NemuItem("查看异常", R.mipmap.order_exception));
        }

        //是否存在回单(0不显示)
        if (Integer.parseInt(order.isExistReceipt) == 0) {
            //不显示
        } else if (Integer.parseInt(order.isExistReceipt) == 1) {
            // An isExistReceipt of 0 adds no receipt entry. Any non-zero value adds one.
            nemuItems.add(new NemuItem("查看回单", R.mipmap.order_receipt));
        } else {
            nemuItems.add(new NemuItem("查看回单", R.mipmap.order_receipt));
        }


        // More than five entries makes the second row visible. With seven entries, for example,
        // five go to the first row and two to the second.
        if(nemuItems.size() <= 5) {
            holder.llHideNemu.setVisibility(View.GONE);
        } else {
            //更多按钮
            holder.llHideNemu.setVisibility(View.VISIBLE);
        }
        //动态添加菜单,前5个放第一行,其余放隐藏行
        if (nemuItems != null && nemuItems.size() > 0) {
            for (int j = 0; j < nemuItems.size(); j++) {
                final NemuItem item = nemuItems.get(j);
                View viewIndex = View.inflate(context, R.layout.item_nemu, null);
                AutoUtils.autoSize(viewIndex);
                ImageView ivJS = ((ImageView) viewIndex.findViewById(R.id.ivJS));
                TextView tvCodeNum = ((TextView) viewIndex.findViewById(R.id.tvCodeNum));
                LinearLayout parent2last = viewIndex.findViewById(R.id.line2parent2last);
                //LinearLayout.LayoutParams line2parent 格式要和布局文件一致，这里是LinearLayout
                LinearLayout.LayoutParams line2parent = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                // Each entry gets a fifth of the display width, so five entries fill one row.
                line2parent.width = AutoUtils.displayWidth / 5;
                parent2last.setLayoutParams(line2parent);

                ivJS.setImageResource(item.resImgId);
                tvCodeNum.setText(item.nemuName);

                // Indices 0 to 4 go to the first row and the rest to the second, matching the
                // visibility chosen above.
                if (j < 5) {
                    holder.llNemuContentMax5.addView(viewIndex);
                } else {
                    holder.llHideNemu.addView(viewIndex);
                }
                viewIndex.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The final item and order captured here let the activity handle the tap
                        // for this exact entry and order.
                        activity.onNemuItemClick(item, order);
                    }
                });
            }
        }
        // Called last, after the panel visibility is set, because the click handler reads that
        // visibility to decide whether to collapse the row.
        bindStatusView(holder.tvStatus, order, view, holder.llPartContent, position);
        return view;
    }

    /**
     * Caches the child views of one inflated row, stored as that row's tag.
     */
    class ViewHolder {
        TextView tvCode;
        TextView tvName;
        TextView tvStatus;
        TextView tvSkuNum;
        TextView tvContent;
        TextView tvTime;
        TextView tvFreightCharges;
        TextView tvVendorName;
        View viewBottom;
        RelativeLayout rlOrder;
        LinearLayout llNemuContentMax5;
        LinearLayout llHideNemu;
        LinearLayout llPartContent;
        ImageView ivQuery;
        ImageView ivRepository;
        ImageView ivBluePayTip;
        ImageView ivRedPayTip;
    }
}
