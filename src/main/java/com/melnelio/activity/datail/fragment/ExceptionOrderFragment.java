/*
 * Shows the exception records for one order as an expandable list, where each group is a waybill
 * and its children are the SKUs shipped under it. initData requests the records for orderCode,
 * parses the groupList array into ExceptionData with Gson and passes it to the inner adapter. The
 * adapter renders each SKU's sent and received quantities, photos, error tags and reply, and
 * offers a button that opens the report screen for SKUs that have no report yet. priceType is read
 * by the adapter at render time to choose the units shown. An EventBus "exceptionrefresh" string
 * message reruns initData, so another screen can make the list reload.
 */
package com.melnelio.activity.datail.fragment;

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
import com.melnelio.activity.datail.bean.ExceptionData;
import com.melnelio.activity.exception.ExptionProductAddActivity;
import com.melnelio.headquarters.BaseFragment;
import com.melnelio.R;
import com.melnelio.http.HttpBase;
import com.melnelio.http.HttpUtil;
import com.melnelio.utils.AppUtils;
import com.melnelio.utils.AutoUtils;
import com.melnelio.widget.AppLoading;
import com.melnelio.widget.ToasAlert;
import com.melnelio.zoomimage.PicturePreviewActivity;
import com.orhanobut.logger.Logger;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 异常单的fragment
 */
public class ExceptionOrderFragment extends BaseFragment {

    /**
     * Holds one group per waybill; its adapter is replaced on each successful load in initData.
     */
    PullableExpandableListView mExpandableListView;

    /**
     * Empty-state view, shown instead of the list when the server returns no groups.
     */
    LinearLayout tishi;

    /**
     * Read by initData as the request argument and forwarded to the report screen under
     * "orderCode".
     */
    public String orderCode;
    /**
     * Read on every child render: "1" shows quantities in assist_unit, and any other value, null
     * included, uses uom_default or a mix of both units; it is also forwarded as "price_type".
     */
    public String priceType;

    /**
     * Two-level adapter over the parsed groups: group rows show the waybill code, and child rows
     * show one SKU from that group's groupSkuList; views are recycled through GroupHolder and
     * ChildHolder tags.
     */
    public class MyBaseExpandableListAdapter extends BaseExpandableListAdapter {
        Context context;
        List<ExceptionData> groups;

        public MyBaseExpandableListAdapter(Context context, List groups, List childs) {
            this.context = context;
            this.groups = groups;
        }

        @Override
        public Object getChild(int groupPosition, int childPosition) {
            // Returns the SKU item itself, the same object the action button serialises for the
            // report screen.
            return groups.get(groupPosition).groupSkuList.get(childPosition);
        }


        @Override
        public long getChildId(int groupPosition, int childPosition) {
            // Child ids are positions within their group, so they are only distinct inside one
            // group.
            return childPosition;
        }


        @Override
        public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            ChildHolder mChild;

            // A new row inflates the layout, scales it with AutoUtils and caches its views in a
            // ChildHolder; a recycled row reuses the holder from its tag, so every view below has
            // to be reset for the current SKU.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.indent_exception_item, null);
                AutoUtils.autoSize(convertView);
                mChild = new ChildHolder();
                mChild.skuName = (TextView) convertView.findViewById(R.id.skuName);
                mChild.styleNo = (TextView) convertView.findViewById(R.id.styleno);
                mChild.sendQty = (TextView) convertView.findViewById(R.id.sendQty);
                mChild.receiveQty = (TextView) convertView.findViewById(R.id.receiveQty);
                mChild.imageContainer = (LinearLayout) convertView.findViewById(R.id.imageContainer);
                mChild.errorStatusContainer = (LinearLayout) convertView.findViewById(R.id.error_status_container);
                mChild.errorLayout = (LinearLayout) convertView.findViewById(R.id.error_layout);
                mChild.errDesc = (TextView) convertView.findViewById(R.id.errDesc);
                mChild.handleMsg = (TextView) convertView.findViewById(R.id.handleMsg);
                mChild.actionButton = (Button) convertView.findViewById(R.id.action_button);
                convertView.setTag(mChild);
            } else {
                mChild = (ChildHolder) convertView.getTag();
            }
            mChild.skuName.setText(groups.get(groupPosition).groupSkuList.get(childPosition).skuName + "");
            //异常说明
            mChild.errDesc.setText("异常说明:" + groups.get(groupPosition).groupSkuList.get(childPosition).errDesc + "");

            //客服回复
            if(!TextUtils.isEmpty(groups.get(groupPosition).groupSkuList.get(childPosition).handle_msg)){
                mChild.handleMsg.setVisibility(View.VISIBLE);
                mChild.handleMsg.setText("回复:"+ groups.get(groupPosition).groupSkuList.get(childPosition).handle_msg);
            }else{
                // The text is cleared as well as hidden, so a recycled row never keeps an earlier
                // SKU's reply.
                mChild.handleMsg.setVisibility(View.GONE);
                mChild.handleMsg.setText("");
            }
            //该商品是否提报异常
            if("yes".equals(groups.get(groupPosition).groupSkuList.get(childPosition).hasErr)){
                // Three cases: a reported SKU shows its error block and no button; an unreported
                // but expired SKU shows neither; otherwise only the button shows, so a report can
                // still be filed.
                mChild.errorLayout.setVisibility(View.VISIBLE);
                mChild.actionButton.setVisibility(View.GONE);
            }else{
                //是否过期(时间到了的不能提交)
                if("yes".equals(groups.get(groupPosition).groupSkuList.get(childPosition).isExpire)){
                    mChild.errorLayout.setVisibility(View.GONE);
                    mChild.actionButton.setVisibility(View.GONE);
                }else{
                    mChild.errorLayout.setVisibility(View.GONE);
                    mChild.actionButton.setVisibility(View.VISIBLE);
                }
            }

            // The listener is rebound on each render so that the captured positions match the SKU
            // now shown. The report screen receives the SKU item as a Serializable under
            // "mSkuItemTemp", plus the order code, the price type and this group's waybill code.
            mChild.actionButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent mIntent = new Intent(context, ExptionProductAddActivity.class);
                    Bundle data = new Bundle();
                    data.putSerializable("mSkuItemTemp", groups.get(groupPosition).groupSkuList.get(childPosition));
                    mIntent.putExtras(data);
                    mIntent.putExtra("orderCode", orderCode);
                    mIntent.putExtra("price_type",priceType);
                    mIntent.putExtra("group_code", groups.get(groupPosition).group_code);
                    context.startActivity(mIntent);
                }
            });
            // Recycled rows still hold their previous SKU's thumbnails, so the container is
            // emptied before this SKU's images are added; a null or empty imageArr leaves it
            // empty.
            mChild.imageContainer.removeAllViews();
            //加载图片
            if (groups.get(groupPosition).groupSkuList.get(childPosition).imageArr != null && groups.get(groupPosition).groupSkuList.get(childPosition).imageArr.size() > 0) {
                for (final ExceptionData.ImageArrTemp temp : groups.get(groupPosition).groupSkuList.get(childPosition).imageArr) {
                    View v = View.inflate(context, R.layout.display_image_page, null);
                    SimpleDraweeView imageView = (SimpleDraweeView) v.findViewById(R.id.img);
                    LinearLayout.LayoutParams p = (LinearLayout.LayoutParams) imageView.getLayoutParams();
                    p.leftMargin = AutoUtils.scaleSize(25);
                    v.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent mIntent = new Intent(getActivity(), PicturePreviewActivity.class);
                            // The preview and the thumbnail both load the same fixed server prefix
                            // joined with the relative image_path.
                            mIntent.putExtra("url", "http://supply.example/scm" + temp.image_path);
                            mIntent.putExtra("indentify", "getIdentify()");
                            getActivity().startActivity(mIntent);
                        }
                    });
                    AutoUtils.autoSize(v);
                    imageView.setImageURI(Uri.parse("http://supply.example/scm" + temp.image_path));
                    mChild.imageContainer.addView(v);
                }
            }

            // Emptied for the same recycling reason as the image container; the container is
            // hidden when error_status is empty.
            mChild.errorStatusContainer.removeAllViews();
            //加载异常相关的标签错发/损坏...
            if (!TextUtils.isEmpty(groups.get(groupPosition).groupSkuList.get(childPosition).error_status)) {
                mChild.errorStatusContainer.setVisibility(View.VISIBLE);
                // error_status is a comma-separated list with one tag per entry, and each entry is
                // matched with contains in the order 1, 2, 3, 4. For example, "2,4" yields 货品错发
                // then 货品缺失, an entry such as "12" takes the first match (1), and an entry with
                // none of these digits shows 其他.
                String[] errors = groups.get(groupPosition).groupSkuList.get(childPosition).error_status.split(",");
                for (String error : errors) {
                    View v = View.inflate(context, R.layout.indent_detail_error_item, null);
                    TextView errorInfoTv = (TextView) v.findViewById(R.id.error_info_tv);
                    final LinearLayout.LayoutParams p = (LinearLayout.LayoutParams) errorInfoTv.getLayoutParams();
                    p.leftMargin = AutoUtils.scaleSize(10);
                    AutoUtils.autoSize(v);
                    if (error.contains("1")) {
                        errorInfoTv.setText("货品解冻");
                    } else if (error.contains("2")) {
                        errorInfoTv.setText("货品错发");
                    } else if (error.contains("3")) {
                        errorInfoTv.setText("货品损坏");
                    } else if (error.contains("4")) {
                        errorInfoTv.setText("货品缺失");
                    } else {
                        errorInfoTv.setText("其他");
                    }
                    mChild.errorStatusContainer.addView(v);
                }
            }else{
                mChild.errorStatusContainer.setVisibility(View.GONE);
            }
            // A factor that is non-empty and not "1" means the SKU has a separate assist unit. The
            // spec line then adds the conversion; for example, factor "12" shows "(1" +
            // assist_unit + "=12" + uom_default + ")". Without such a factor, the raw thisSendQty
            // is shown with a single unit.
            if(!"1".equals(groups.get(groupPosition).groupSkuList.get(childPosition).equation_factor)
                    && !TextUtils.isEmpty(groups.get(groupPosition).groupSkuList.get(childPosition).equation_factor)){
                mChild.styleNo.setText(("规格:" + groups.get(groupPosition).groupSkuList.get(childPosition).styleno
                        +"" + "("+1 + groups.get(groupPosition).groupSkuList.get(childPosition).assist_unit + "=" + groups.get(groupPosition).groupSkuList.get(childPosition).equation_factor + groups.get(groupPosition).groupSkuList.get(childPosition).uom_default+ ")"));
                // The int cast truncates the divide result toward zero, so a result of 2.5 becomes
                // 2.
                int assistQty=(int)HttpBase.divide(Double.parseDouble(groups.get(groupPosition).groupSkuList.get(childPosition).thisSendQty),Double.parseDouble(groups.get(groupPosition).groupSkuList.get(childPosition).equation_factor));
                if("1".equals(priceType)) {
                    mChild.sendQty.setText("实发:" + assistQty + groups.get(groupPosition).groupSkuList.get(childPosition).assist_unit );
                }else{
                    // For any priceType other than "1", the quantity shows assistQty assist units
                    // plus defaultQty default units, and a zero part is left out. For example,
                    // with assistQty 0 only defaultQty and uom_default appear, with defaultQty 0
                    // only assistQty and assist_unit appear, and otherwise both parts are joined
                    // with no separator.
                    float defaultQty=AppUtils.remainder(groups.get(groupPosition).groupSkuList.get(childPosition).thisSendQty,groups.get(groupPosition).groupSkuList.get(childPosition).equation_factor);
                    if(assistQty==0){
                        mChild.sendQty.setText("实发:" + defaultQty + groups.get(groupPosition).groupSkuList.get(childPosition).uom_default );
                    }else{
                        if(defaultQty==0){
                            mChild.sendQty.setText("实发:" + assistQty + groups.get(groupPosition).groupSkuList.get(childPosition).assist_unit );
                        }else{
                            mChild.sendQty.setText("实发:" + assistQty + groups.get(groupPosition).groupSkuList.get(childPosition).assist_unit+defaultQty + groups.get(groupPosition).groupSkuList.get(childPosition).uom_default );
                        }
                    }
                }

            }else{
                mChild.styleNo.setText("规格:" + groups.get(groupPosition).groupSkuList.get(childPosition).styleno
                        +"" );
                // A priceType of "1" labels the raw quantity with assist_unit even here, where the
                // factor is empty or "1".
                if("1".equals(priceType)){
                    mChild.sendQty.setText("实发:" +groups.get(groupPosition).groupSkuList.get(childPosition).thisSendQty+groups.get(groupPosition).groupSkuList.get(childPosition).assist_unit);
                }else {
                    mChild.sendQty.setText("实发:" + groups.get(groupPosition).groupSkuList.get(childPosition).thisSendQty +groups.get(groupPosition).groupSkuList.get(childPosition).uom_default  );
                }
            }

            // The received quantity follows the same factor and priceType rules as the sent
            // quantity, but uses thisRecivedQty.
            if(!"1".equals(groups.get(groupPosition).groupSkuList.get(childPosition).equation_factor)
                    && !TextUtils.isEmpty(groups.get(groupPosition).groupSkuList.get(childPosition).equation_factor)){
                int assistQty=(int)HttpBase.divide(Double.parseDouble(groups.get(groupPosition).groupSkuList.get(childPosition).thisRecivedQty),Double.parseDouble(groups.get(groupPosition).groupSkuList.get(childPosition).equation_factor));
                float defaultQty=AppUtils.remainder(groups.get(groupPosition).groupSkuList.get(childPosition).thisRecivedQty,groups.get(groupPosition).groupSkuList.get(childPosition).equation_factor);
                if("1".equals(priceType)) {
                    mChild.receiveQty.setText("实收:" + assistQty + groups.get(groupPosition).groupSkuList.get(childPosition).assist_unit);
                }else{
                    if(assistQty==0){
                        mChild.receiveQty.setText("实收:" + defaultQty + groups.get(groupPosition).groupSkuList.get(childPosition).uom_default);
                    }else{
                        if(defaultQty==0){
                            mChild.receiveQty.setText("实收:" + assistQty + groups.get(groupPosition).groupSkuList.get(childPosition).assist_unit );
                        }else{
                            mChild.receiveQty.setText("实收:" + assistQty + groups.get(groupPosition).groupSkuList.get(childPosition).assist_unit+defaultQty + groups.get(groupPosition).groupSkuList.get(childPosition).uom_default );
                        }
                    }
                }
            }else {
                if ("1".equals(priceType)) {
                    mChild.receiveQty.setText("实收:" + groups.get(groupPosition).groupSkuList.get(childPosition).thisRecivedQty + groups.get(groupPosition).groupSkuList.get(childPosition).assist_unit);
                } else {

                    mChild.receiveQty.setText("实收:" +groups.get(groupPosition).groupSkuList.get(childPosition).thisRecivedQty + groups.get(groupPosition).groupSkuList.get(childPosition).uom_default);

                }
            }
            return convertView;
        }


        @Override
        public int getChildrenCount(int groupPosition) {
            // The count is the size of this group's groupSkuList, which getChildView indexes
            // directly.
            return groups.get(groupPosition).groupSkuList.size();
        }


        @Override
        public Object getGroup(int groupPosition) {
            return groups.get(groupPosition);
        }


        @Override
        public int getGroupCount() {
            return groups.size();
        }


        @Override
        public long getGroupId(int groupPosition) {
            return groupPosition;
        }


        @Override
        public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            GroupHolder mGroup;
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.indent_exception_group, null);
                AutoUtils.autoSize(convertView);
                mGroup = new GroupHolder();
                mGroup.indicator = (ImageView) convertView.findViewById(R.id.indicator);
                mGroup.groupCodeText = (TextView) convertView.findViewById(R.id.group_code_text);
                convertView.setTag(mGroup);
            } else {
                mGroup = (GroupHolder) convertView.getTag();
            }
            // With a single group the arrow is hidden; this matches initData, which expands that
            // group and blocks collapsing it.
            if(groups.size()==1){
                mGroup.indicator.setVisibility(View.INVISIBLE);
            }else {
                mGroup.indicator.setVisibility(View.VISIBLE);
            }
            //设置箭头效果
            if (isExpanded) {
                // The arrow is set on every render because recycled headers may carry the other
                // state.
                mGroup.indicator.setBackgroundResource(R.mipmap.ic_order_item_up);
            } else {
                mGroup.indicator.setBackgroundResource(R.mipmap.ic_cart_order_item_down);
            }
            mGroup.groupCodeText.setText("运单编号:" + groups.get(groupPosition).group_code);

            return convertView;
        }

        @Override
        public boolean hasStableIds() {
            return true;
        }

        class GroupHolder {
            ImageView indicator;
            TextView groupCodeText;
        }

        class ChildHolder {
            TextView skuName, styleNo, sendQty, receiveQty, errDesc, handleMsg;
            LinearLayout imageContainer, errorStatusContainer, errorLayout;
            Button actionButton;
        }


        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            return true;
        }
    }



    /**
     * Android recreates fragments through a public no-argument constructor, so one has to remain.
     */
    public ExceptionOrderFragment() {
    }

    @Override
    public View createView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.indentdetail_exception_listview, null);
        // ButterKnife binds view fields from the inflated layout. The isRegistered check keeps a
        // repeated createView from registering the same subscriber twice, which EventBus rejects.
        ButterKnife.inject(this, view);
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        return view;
    }

    @Override
    public void initData() {
        // Visibility is reset explicitly, so a reload after an empty result shows the list again
        // until the new response decides.
        mExpandableListView.setEmptyView(tishi);
        mExpandableListView.setVisibility(View.VISIBLE);
        tishi.setVisibility(View.GONE);
        AppLoading.getInstance();
        // The loading indicator stays up until one of the two callbacks dismisses it.
        AppLoading.show(getActivity());
        HttpUtil.getInstance().getExceptionOrders(orderCode, new StringCallback() {
            @Override
            public void onResponse(String response, int id) {
                Logger.b("tag", "返回订单列表 ->" + response);
                AppLoading.dismiss();
                JSONObject jsonObject = null;
                try {
                    // Malformed JSON leaves jsonObject null, and the response is then dropped
                    // without any message.
                    jsonObject = new JSONObject(response);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (jsonObject == null) {
                    return;
                }
                if ("yes".equals(jsonObject.optString("optFlag"))) {
                    //请求数据成功
                    JSONObject res = jsonObject.optJSONObject("res");
                    // Only res.groupList is used; Gson maps each element to an ExceptionData
                    // together with its groupSkuList.
                    List<ExceptionData> list = new Gson().fromJson(res.optJSONArray("groupList").toString(), new TypeToken<ArrayList<ExceptionData>>() {
                    }.getType());
                    if (list != null && list.size() > 0) {
                        // A fresh adapter is set on every load, so a refresh replaces the old data
                        // instead of merging with it.
                        MyBaseExpandableListAdapter adapter = new MyBaseExpandableListAdapter(getActivity(), list, null);
                        mExpandableListView.setAdapter(adapter);
                        mExpandableListView.setGroupIndicator(null);
                        // With exactly one group, that group is expanded and group clicks are
                        // consumed by returning true, so it cannot be collapsed.
                        if(list.size()==1){
                            mExpandableListView.expandGroup(0);
                            mExpandableListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
                                @Override
                                public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                                    return true;
                                }
                            });
                        }
                    } else {
                        mExpandableListView.setVisibility(View.GONE);
                        tishi.setVisibility(View.VISIBLE);
                    }
                } else {
                    // Any optFlag other than "yes" shows the server's optDesc and leaves the
                    // current list unchanged.
                    ToasAlert.show(jsonObject.optString("optDesc"));
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                AppLoading.dismiss();
                // A transport failure only dismisses the loader and shows a connection-failure
                // toast; the list keeps its previous content.
                ToasAlert.show("连接服务器失败");
            }
        });
    }

    /**
     * EventBus delivers String posts to this method on the main thread because of its name; only
     * "exceptionrefresh" triggers a reload, and other strings are ignored.
     */
    public void onEventMainThread(String message) {
        //异常单刷新
        if ("exceptionrefresh".equals(message)) {
            initData();
        }

    }

    @Override
    public void onDestroy() {
        // Unregistering here stops refresh events from reaching a destroyed fragment.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

}
