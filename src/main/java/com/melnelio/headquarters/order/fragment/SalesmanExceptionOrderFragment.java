/*
 * Shows, for one order, the goods exceptions reported against each waybill, as an expandable list
 * with one group per waybill and one child row per SKU. initData shows a loading indicator,
 * requests the exceptions for orderCode through HttpUtil, parses the "groupList" array of the
 * response's "res" object into ExceptionData groups with Gson, and installs a new inner adapter,
 * or shows emptyView when nothing comes back. The fragment registers with EventBus when its view
 * is built and unregisters in onDestroy, and a posted "exceptionrefresh" string reruns initData.
 * orderCode is read when the request is built and again when a row's handle button opens the
 * handling screen.
 */
package com.melnelio.headquarters.order.fragment;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jingchen.pulltorefresh.PullableExpandableListView;
import com.melnelio.R;
import com.melnelio.activity.datail.bean.ExceptionData;
import com.melnelio.headquarters.BaseFragment;
import com.melnelio.headquarters.order.activity.DealWithExceptionActivity;
import com.melnelio.http.HttpBase;
import com.melnelio.http.HttpUtil;
import com.melnelio.utils.AppUtils;
import com.melnelio.utils.AutoUtils;
import com.melnelio.widget.AppLoading;
import com.melnelio.widget.ToasAlert;
import com.melnelio.zoomimage.PicturePreviewActivity;
import com.orhanobut.logger.Logger;
import com.zhy.http.okhttp.callback.StringCallback;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 业务员货物异常
 */
public class SalesmanExceptionOrderFragment extends BaseFragment {

    /**
     * Waybill groups list; initData makes it visible before each load, and an empty result swaps
     * it for emptyView.
     */
    PullableExpandableListView expandableListView;
    LinearLayout       emptyView;
    /**
     * Order whose exceptions are loaded; the caller assigns it, and it is forwarded to
     * DealWithExceptionActivity.
     */
    public String orderCode;

    @Override
    public View createView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.fragment_exception, null);
        // Binds this fragment's view fields to the freshly inflated layout.
        ButterKnife.inject(this, view);

        // The isRegistered guard keeps a second createView on the same instance from registering
        // it again, which the EventBus library rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        return view;
    }

    @Override
    public void initData() {
        expandableListView.setEmptyView(emptyView);
        // Each reload starts from the list-visible state, so a previous empty result does not keep
        // hiding new data.
        expandableListView.setVisibility(View.VISIBLE);
        emptyView.setVisibility(View.GONE);

        // Dismissing first clears any indicator left by an earlier call before a new one is shown
        // for this request.
        AppLoading.dismiss();
        AppLoading.show(getActivity());

        HttpUtil.getInstance().getSalesmanExceptionOrders(orderCode, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // On a network failure only the indicator closes and a toast appears; the list
                // keeps whatever it showed before.
                AppLoading.dismiss();
                ToasAlert.show("连接服务器失败");
            }

            @Override
            public void onResponse(String response, int id) {
                Logger.b("tag", "返回订单列表 ->" + response);
                AppLoading.dismiss();

                JSONObject json = null;

                try {
                    json = new JSONObject(response);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // A body that is not valid JSON ends here silently, with no message to the user.
                if (json == null) {
                    return;
                }

                // The server marks success with optFlag "yes"; any other or missing value shows
                // its optDesc text and leaves the list unchanged.
                if (!"yes".equals(json.optString("optFlag"))) {
                    ToasAlert.show(json.optString("optDesc"));
                    return;
                }

                JSONObject res = json.optJSONObject("res");

                // The TypeToken carries the generic ArrayList<ExceptionData> type, which Gson
                // cannot get from a plain class because of type erasure.
                List<ExceptionData> listArr = new Gson().fromJson(res.optJSONArray("groupList").toString(), new TypeToken<ArrayList<ExceptionData>>() {
                }.getType());

                if (listArr != null && listArr.size() > 0) {
                    // A new adapter is built on every successful load, replacing the previous one
                    // and its data.
                    MyBaseExpandableListAdapter adapter = new MyBaseExpandableListAdapter(getActivity(), listArr, null);
                    expandableListView.setAdapter(adapter);
                    // Clearing the built-in indicator leaves the arrow drawn by getGroupView as
                    // the only expand marker.
                    expandableListView.setGroupIndicator(null);

                    // With exactly one waybill the group is opened at once and the click listener
                    // returns true, consuming group clicks so it cannot be collapsed; getGroupView
                    // hides the arrow in the same case.
                    if (listArr.size() == 1) {
                        expandableListView.expandGroup(0);
                        expandableListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
                            @Override
                            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                                return true;
                            }
                        });
                    }
                } else {
                    // Zero groups (or a null parse) shows the empty view instead of the list.
                    expandableListView.setVisibility(View.GONE);
                    emptyView.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * 重新加载
     */
    public void onEventMainThread(String message) {
        // EventBus delivers every posted String to this method on the main thread, so the check
        // ensures that only the "exceptionrefresh" message triggers a reload.
        if ("exceptionrefresh".equals(message)) {
            initData();
        }
    }

    @Override
    public void onDestroy() {
        // Pairs with the registration in createView so the bus stops holding and calling this
        // fragment after it is destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Inner rather than static so child rows can read the fragment's orderCode and getActivity().
     */
    public class MyBaseExpandableListAdapter extends BaseExpandableListAdapter {

        Context context;
        List<ExceptionData> groups;

        /**
         * Only the group list is kept; each group's child rows come from its own groupSkuList.
         */
        public MyBaseExpandableListAdapter(Context context, List groups, List children) {
            this.context = context;
            this.groups = groups;
        }

        /**
         * 组下面子的个数
         *
         * @param groupPosition 组的位置
         * @return 子的条目个数
         */
        @Override
        public int getChildrenCount(int groupPosition) {
            // The child count is the size of the group's SKU list, so every group is expected to
            // carry a non-null groupSkuList.
            return groups.get(groupPosition).groupSkuList.size();
        }

        /**
         * 当前这个指定位置的数据对象
         */
        @Override
        public Object getGroup(int groupPosition) {
            return groups.get(groupPosition);
        }

        /**
         * 组的个数
         */
        @Override
        public int getGroupCount() {
            return groups.size();
        }

        /**
         * 当前这个组得id
         */
        @Override
        public long getGroupId(int groupPosition) {
            // Group ids are just the group's position in the list.
            return groupPosition;
        }

        /**
         * 组的item
         *
         * @param groupPosition 组的位置
         * @param isExpanded    是不是被打开了
         */
        @Override
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            // Rows are recycled: a new row is inflated and its views cached in a GroupHolder tag
            // only when convertView is null; otherwise the cached holder is reused.
            GroupHolder groupHolder;

            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.expand_item_parentlayout, null);
                AutoUtils.autoSize(convertView);
                groupHolder = new GroupHolder();
                groupHolder.arrowIcon = (ImageView) convertView.findViewById(R.id.iv_expand_arrow);
                groupHolder.orderCodeText = (TextView) convertView.findViewById(R.id.tv_op_ordercode);
                convertView.setTag(groupHolder);
            } else {
                groupHolder = (GroupHolder) convertView.getTag();
            }

            // The arrow is hidden when there is one group because onResponse pins that group open;
            // INVISIBLE keeps its space so the waybill text does not shift.
            if (groups.size() == 1) {
                groupHolder.arrowIcon.setVisibility(View.INVISIBLE);
            } else {
                groupHolder.arrowIcon.setVisibility(View.VISIBLE);
            }

            //展开、收起箭头
            if (isExpanded) {
                // Up arrow for an open group, down arrow for a closed one, set on every bind
                // because recycled rows keep their last image.
                groupHolder.arrowIcon.setBackgroundResource(R.mipmap.ic_order_item_up);
            } else {
                groupHolder.arrowIcon.setBackgroundResource(R.mipmap.ic_cart_order_item_down);
            }

            groupHolder.orderCodeText.setText("运单编号:" + groups.get(groupPosition).group_code);
            return convertView;
        }

        @Override
        public boolean hasStableIds() {
            return true;
        }

        /**
         * Caches the two group-row views looked up once per inflated row.
         */
        class GroupHolder {
            TextView orderCodeText;
            ImageView arrowIcon;
        }

        /**
         * 表示下级item显示的样式
         *
         * @param isLastChild   是不是组里面的最后一个
         */
        @Override
        public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            // Because rows are recycled, each branch below sets both text and visibility of the
            // views it touches; a skipped setter would show values from the previously bound SKU.
            ChildHolder holder;

            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_list_exception, null);
                AutoUtils.autoSize(convertView);
                holder = new ChildHolder();
                holder.skuNameText = (TextView) convertView.findViewById(R.id.item_store_detail_skuname);
                holder.styleText = (TextView) convertView.findViewById(R.id.item_store_detail_styleno);
                holder.shippedQtyText = (TextView) convertView.findViewById(R.id.item_list_shippedQty);
                holder.receivedQtyText = (TextView) convertView.findViewById(R.id.item_list_receivedQty);
                holder.imageContainer = (LinearLayout) convertView.findViewById(R.id.ll_item_exception_img);
                holder.errorStatusContainer = (LinearLayout) convertView.findViewById(R.id.ll_item_exception_errstatus);
                holder.actionContainer = (LinearLayout) convertView.findViewById(R.id.ll_item_exception_handle);
                holder.errorDescText = (TextView) convertView.findViewById(R.id.item_exception_shuoming);
                holder.handleMsgText = (TextView) convertView.findViewById(R.id.item_exception_huifu);
                holder.handleButton = (Button) convertView.findViewById(R.id.item_exception_deal);

                convertView.setTag(holder);
            } else {
                holder = (ChildHolder) convertView.getTag();
            }

            //商品名称
            holder.skuNameText.setText(groups.get(groupPosition).groupSkuList.get(childPosition).skuName + "");
            //异常说明
            holder.errorDescText.setText("异常说明:" + groups.get(groupPosition).groupSkuList.get(childPosition).errDesc);

            //处理回复
            if (!TextUtils.isEmpty(groups.get(groupPosition).groupSkuList.get(childPosition).handle_msg)) {
                // A non-empty reply means the exception has been answered: the reply is shown and
                // the handle button is hidden.
                holder.handleMsgText.setVisibility(View.VISIBLE);
                holder.handleMsgText.setText("回复:" + groups.get(groupPosition).groupSkuList.get(childPosition).handle_msg);

                holder.handleButton.setVisibility(View.GONE);
            } else {
                // Without a reply the text is also cleared so a recycled row cannot show another
                // SKU's reply.
                holder.handleMsgText.setVisibility(View.GONE);
                holder.handleMsgText.setText("");

                // The button shows only when the current role code is neither "02" nor "0"; for
                // those two codes it stays hidden.
                String roleCode = HttpBase.getRoleCode();
                if (!"02".equals(roleCode) && !"0".equals(roleCode)) {
                    holder.handleButton.setVisibility(View.VISIBLE);
                } else {
                    holder.handleButton.setVisibility(View.GONE);
                }
            }

            //回复按钮
            holder.handleButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is re-set on every bind so the captured final positions always
                    // match the SKU currently shown in this row.
                    Intent intent = new Intent(context, DealWithExceptionActivity.class);
                    Bundle mInfo = new Bundle();

                    //传入商品信息
                    mInfo.putSerializable("mSkuItemTemp", groups.get(groupPosition).groupSkuList.get(childPosition));

                    // The SKU item goes in as a Serializable extra under "mSkuItemTemp", together
                    // with the order code, waybill code and price type.
                    intent.putExtras(mInfo);
                    intent.putExtra("orderCode", orderCode);
                    intent.putExtra("group_code", groups.get(groupPosition).group_code);
                    intent.putExtra("price_type", groups.get(groupPosition).groupSkuList.get(childPosition).price_type);

                    context.startActivity(intent);
                }
            });

            //异常图片
            holder.imageContainer.removeAllViews();
            // The container is emptied first because a recycled row would otherwise keep adding
            // images on each bind; a null or empty imageArr leaves it empty.
            if (groups.get(groupPosition).groupSkuList.get(childPosition).imageArr != null && groups.get(groupPosition).groupSkuList.get(childPosition).imageArr.size() > 0) {
                for (final ExceptionData.ImageArrTemp imageTemp : groups.get(groupPosition).groupSkuList.get(childPosition).imageArr) {
                    View itemView = View.inflate(context, R.layout.item_add_danbiao_img, null);
                    SimpleDraweeView shopImage = (SimpleDraweeView) itemView.findViewById(R.id.item_addlist_simpleView);
                    LinearLayout.LayoutParams imageParams = (LinearLayout.LayoutParams) shopImage.getLayoutParams();
                    //左边距
                    imageParams.leftMargin = AutoUtils.scaleSize(25);

                    // Tapping an image opens the preview screen with the same full address used to
                    // load the thumbnail, built by prefixing the server path to image_path.
                    itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(getActivity(), PicturePreviewActivity.class);
                            intent.putExtra("url", "http://scm.supplier.example/scm" + imageTemp.image_path);
                            intent.putExtra("indentify", "getIdentify()");
                            getActivity().startActivity(intent);
                        }
                    });

                    AutoUtils.autoSize(itemView);
                    shopImage.setImageURI(Uri.parse("http://scm.supplier.example/scm" + imageTemp.image_path));
                    // Each image view is inflated separately and appended, so the container holds
                    // exactly one entry per element of imageArr.
                    holder.imageContainer.addView(itemView);
                }

            }

            //异常状态
            holder.errorStatusContainer.removeAllViews();
            // error_status is a comma-separated list; each entry becomes its own label view, and
            // an empty value hides the container.
            if (!TextUtils.isEmpty(groups.get(groupPosition).groupSkuList.get(childPosition).error_status)) {
                holder.errorStatusContainer.setVisibility(View.VISIBLE);

                String[] errorStatusArr = groups.get(groupPosition).groupSkuList.get(childPosition).error_status.split(",");
                for (String status : errorStatusArr) {
                    View itemView = View.inflate(context, R.layout.item_add_danbiao_img1, null);
                    TextView statusText = (TextView) itemView.findViewById(R.id.item_addlist_simpleView1);
                    LinearLayout.LayoutParams paramView = (LinearLayout.LayoutParams) statusText.getLayoutParams();
                    //左边距
                    paramView.leftMargin = AutoUtils.scaleSize(10);
                    AutoUtils.autoSize(itemView);

                    // Entries are tested with contains, in the order 1, 2, 3, 4, and the first
                    // match wins, so "1,4" yields two labels and an entry such as "23" shows the
                    // label for 2; entries matching none read "其他".
                    if (status.contains("1")) {
                        statusText.setText("货品解冻");
                    } else if (status.contains("2")) {
                        statusText.setText("货品错发");
                    } else if (status.contains("3")) {
                        statusText.setText("货品损坏");
                    } else if (status.contains("4")) {
                        statusText.setText("货品缺失");
                    } else {
                        statusText.setText("其他");
                    }

                    holder.errorStatusContainer.addView(itemView);
                }
            } else {
                holder.errorStatusContainer.setVisibility(View.GONE);
            }

            //规格
            if ("1".equals(groups.get(groupPosition).groupSkuList.get(childPosition).equation_factor) || TextUtils.isEmpty(groups.get(groupPosition).groupSkuList.get(childPosition).equation_factor)) {
                // A factor of "1" or an empty one means no conversion: the quantity string is
                // shown as received, with assist_unit when price_type is "1" and uom_default
                // otherwise.
                holder.styleText.setText("规格:" + groups.get(groupPosition).groupSkuList.get(childPosition).styleno);

                if ("1".equals(groups.get(groupPosition).groupSkuList.get(childPosition).price_type)) {
                    //实发
                    holder.shippedQtyText.setText("实发:" + groups.get(groupPosition).groupSkuList.get(childPosition).thisSendQty
                            + groups.get(groupPosition).groupSkuList.get(childPosition).assist_unit);
                } else {
                    //实发
                    holder.shippedQtyText.setText("实发:" + groups.get(groupPosition).groupSkuList.get(childPosition).thisSendQty
                            + groups.get(groupPosition).groupSkuList.get(childPosition).uom_default);
                }
            } else {
                //规格 1辅助单位=换算系数 默认单位
                holder.styleText.setText("规格:" + groups.get(groupPosition).groupSkuList.get(childPosition).styleno
                        + "(1" + groups.get(groupPosition).groupSkuList.get(childPosition).assist_unit + "="
                        + groups.get(groupPosition).groupSkuList.get(childPosition).equation_factor + groups.get(groupPosition).groupSkuList.get(childPosition).uom_default + ")");

                // For any other factor the spec also shows the conversion, and both strings must
                // parse as numbers, since parseDouble throws otherwise. packQty is the quotient
                // from HttpBase.divide cut to an int, dropping any fraction; restQty comes from
                // AppUtils.remainder on the same pair.
                int packQty = (int) HttpBase.divide(Double.parseDouble(groups.get(groupPosition).groupSkuList.get(childPosition).thisSendQty), Double.parseDouble(groups.get(groupPosition).groupSkuList.get(childPosition).equation_factor));
                float restQty = AppUtils.remainder(groups.get(groupPosition).groupSkuList.get(childPosition).thisSendQty, groups.get(groupPosition).groupSkuList.get(childPosition).equation_factor);
                // With price_type "1" only the whole-pack count in assist_unit is shown, and
                // restQty is not displayed.
                if ("1".equals(groups.get(groupPosition).groupSkuList.get(childPosition).price_type)) {
                    //实发 辅助单位
                    holder.shippedQtyText.setText("实发:" + packQty + groups.get(groupPosition).groupSkuList.get(childPosition).assist_unit);
                } else {
                    // Otherwise: a zero pack count shows only the remainder in uom_default, a zero
                    // remainder only the packs, and both non-zero show both; packQty 2 with
                    // restQty 1.0 reads "实发:2" + assist_unit + "1.0" + uom_default, as the float
                    // prints with a decimal.
                    if (packQty == 0) {
                        //实发 默认单位
                        holder.shippedQtyText.setText("实发:" + restQty + groups.get(groupPosition).groupSkuList.get(childPosition).uom_default);
                    } else if (restQty == 0f) {
                        //实发 辅助单位
                        holder.shippedQtyText.setText("实发:" + packQty + groups.get(groupPosition).groupSkuList.get(childPosition).assist_unit);
                    } else {
                        //实发 辅助单位加默认单位
                        holder.shippedQtyText.setText("实发:" + packQty + groups.get(groupPosition).groupSkuList.get(childPosition).assist_unit
                                + restQty + groups.get(groupPosition).groupSkuList.get(childPosition).uom_default);
                    }
                }
            }

            //实收
            if ("1".equals(groups.get(groupPosition).groupSkuList.get(childPosition).equation_factor) || TextUtils.isEmpty(groups.get(groupPosition).groupSkuList.get(childPosition).equation_factor)) {
                // The received quantity follows the same factor and price_type rules as the
                // shipped quantity above, using thisRecivedQty; the spec text is set only once, in
                // the shipped block.
                if ("1".equals(groups.get(groupPosition).groupSkuList.get(childPosition).price_type)) {
                    //实收
                    holder.receivedQtyText.setText("实收:" + groups.get(groupPosition).groupSkuList.get(childPosition).thisRecivedQty
                            + groups.get(groupPosition).groupSkuList.get(childPosition).assist_unit);
                } else {
                    //实收
                    holder.receivedQtyText.setText("实收:" + groups.get(groupPosition).groupSkuList.get(childPosition).thisRecivedQty
                            + groups.get(groupPosition).groupSkuList.get(childPosition).uom_default);
                }
            } else {
                // Same number-parsing precondition and truncating pack count as the shipped
                // calculation.
                int packQty = (int) HttpBase.divide(Double.parseDouble(groups.get(groupPosition).groupSkuList.get(childPosition).thisRecivedQty), Double.parseDouble(groups.get(groupPosition).groupSkuList.get(childPosition).equation_factor));
                float restQty = AppUtils.remainder(groups.get(groupPosition).groupSkuList.get(childPosition).thisRecivedQty, groups.get(groupPosition).groupSkuList.get(childPosition).equation_factor);
                if ("1".equals(groups.get(groupPosition).groupSkuList.get(childPosition).price_type)) {
                    //实收 辅助单位
                    holder.receivedQtyText.setText("实收:" + packQty + groups.get(groupPosition).groupSkuList.get(childPosition).assist_unit);
                } else {
                    if (packQty == 0) {
                        //实收 默认单位
                        holder.receivedQtyText.setText("实收:" + restQty + groups.get(groupPosition).groupSkuList.get(childPosition).uom_default);
                    } else if (restQty == 0f) {
                        //实收 辅助单位
                        holder.receivedQtyText.setText("实收:" + packQty + groups.get(groupPosition).groupSkuList.get(childPosition).assist_unit);
                    } else {
                        //实收 辅助单位加默认单位
                        holder.receivedQtyText.setText("实收:" + packQty + groups.get(groupPosition).groupSkuList.get(childPosition).assist_unit
                                + restQty + groups.get(groupPosition).groupSkuList.get(childPosition).uom_default);
                    }
                }
            }

            // The same recycled or new view is returned with every field rebound for this SKU.
            return convertView;
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            // Child ids are only the position within the group, so they repeat across groups.
            return childPosition;
        }

        /**
         * 得到当前这个子item
         *
         * @param groupPosition 组的位置
         * @param childPosition 组里面第几个位置
         * @return 具体的数据模型
         */
        @Override
        public Object getChild(int groupPosition, int childPosition) {
            // Returns the ExceptionData SKU entry that getChildView renders and the handle button
            // forwards.
            return groups.get(groupPosition).groupSkuList.get(childPosition);
        }

        /**
         * 允许下面的项 是否能够被点击
         */
        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            // Children report as selectable; the row's own button and image views handle the
            // actions.
            return true;
        }

        /**
         * Caches the child-row views so findViewById runs once per inflated row rather than on
         * each bind.
         */
        class ChildHolder {

            /**
             * 商品名称
             */
            TextView skuNameText;
            /**
             * 规格
             */
            TextView styleText;
            /**
             * 实发数量
             */
            TextView shippedQtyText;
            /**
             * 实收数量
             */
            TextView receivedQtyText;
            /**
             * 异常图片
             */
            LinearLayout imageContainer;
            /**
             * 异常状态
             */
            LinearLayout errorStatusContainer;
            /**
             * 异常操作区
             */
            LinearLayout actionContainer;
            /**
             * 异常说明
             */
            TextView errorDescText;
            /**
             * 处理回复
             */
            TextView handleMsgText;
            /**
             * 处理异常
             */
            Button handleButton;
        }

    }


}
