/*
 * Shows the goods of one shipment group for an order, each with its sent and received quantities,
 * exception details, photos and reply, and lets the user report an exception for goods that have
 * none. On creation it reads orderCode, group_code and a "count" mark from the intent. With a mark
 * of "1" it first asks the server for the order's groups and uses the first group's code;
 * otherwise it loads the given group directly. Both paths end in loadSkuList, which parses the
 * list with Gson and installs a new adapter, and an EventBus String event "exceptionrefresh"
 * reloads it, preferring the resolved group code over the intent's.
 */
package com.melnelio.headquarters.homepage.fragment;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jingchen.pulltorefresh.PullableListView;
import com.melnelio.R;
import com.melnelio.activity.exception.ExptionProductAddActivity;
import com.melnelio.activity.exception.bean.ExceptionProduct;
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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 待处理和已处理异常商品列表
 */
public class DaiAndYiExptionActivity extends AppCompatActivity {
    ImageView backButton;
    TextView titleView;
    RelativeLayout topLayout;
    PullableListView listView;
    LinearLayout rootLayout;
    TextView orderCodeView;


    //初始化返回按钮
    public void initBackButton() {
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    //按订单取第一个分组的运单编号,再加载该分组的异常商品列表
    public void loadGroupByOrder(final String orderCode) {
        // The loading overlay shown here is dismissed at the start of both callbacks, before any
        // parsing, so a malformed reply still clears it.
        AppLoading.show(this);
        HttpUtil.getInstance().loadOrderGroups(orderCode, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                AppLoading.dismiss();
                ToasAlert.show("连接服务器失败");
            }

            @Override
            public void onResponse(String response, int id) {
                Logger.b("tag","返回订单列表 ->"+response);
                AppLoading.dismiss();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String optFlag = jsonObject.optString("optFlag");
                    // When optFlag is anything other than "yes", nothing is shown or loaded and
                    // the screen stays as it was.
                    if ("yes".equals(optFlag)) {
                        JSONObject resObj = jsonObject.optJSONObject("res");
                        JSONArray groupList = resObj.optJSONArray("groupList");
                        // Only the first group is used. An empty groupList makes get(0) throw
                        // JSONException, which is caught below, so the label and list are then
                        // left unchanged.
                        JSONObject childObj = (JSONObject) groupList.get(0);
                        // Stored in the field so that later refreshes and the add-exception button
                        // reuse it instead of the intent's group_code.
                        resolvedGroupCode = childObj.optString("group_code");
                        orderCodeView.setText("运单编号:" + resolvedGroupCode);
                        loadSkuList(orderCode, resolvedGroupCode);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

    }

    //按订单查到的运单编号
    String resolvedGroupCode;

    /**
     * Sets the shipment label at once, before the request returns, so the code is visible even
     * when the request fails. On a "yes" reply it deserializes res.groupSkuList into
     * ExceptionProduct objects and replaces the list's adapter with a new one, so each refresh
     * rebuilds the rows. A reply without res or groupSkuList throws JSONException and leaves the
     * old list in place.
     */
    public void loadSkuList(String orderCode, String group_code) {
        orderCodeView.setText("运单编号:" + group_code);
        AppLoading.show(this);
        HttpUtil.getInstance().loadGroupSkuList(orderCode, group_code, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                AppLoading.dismiss();
                ToasAlert.show("连接服务器失败");
            }

            //商品列表Json解析
            @Override
            public void onResponse(String response, int id) {
                Logger.b("tag", "返回订单列表 ->" + response);
                AppLoading.dismiss();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String optFlag = jsonObject.optString("optFlag");
                    if ("yes".equals(optFlag)) {
                        AppLoading.dismiss();
                        JSONObject allObj = jsonObject.getJSONObject("res");
                        // The array is turned back into a string so Gson can map it with the
                        // TypeToken, which carries the generic element type that a plain class
                        // literal would lose.
                        String jsonStr = allObj.getJSONArray("groupSkuList").toString();
                        Gson gson = new Gson();
                        ArrayList<ExceptionProduct> mList =
                                gson.fromJson(jsonStr, new TypeToken<ArrayList<ExceptionProduct>>() {
                                }.getType());
                        ExptionSelectProductAddAdapter mAdapter = new ExptionSelectProductAddAdapter(DaiAndYiExptionActivity.this, mList);
                        listView.setAdapter(mAdapter);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_daiandyiexpion_layout);
        AutoUtils.autoSize(this);
        ButterKnife.inject(this);
        AppUtils.expandTouchArea(backButton,30,30,50,50);
        // Paired with the unregister in onDestroy; between the two, String events posted to the
        // default bus reach onEventMainThread.
        EventBus.getDefault().register(this);
        readIntentAndLoad();
        initBackButton();
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * The bus calls this method by its name on the main thread for each posted String, so the list
     * view can be touched directly, and it ignores any other string. The order-resolved group code
     * wins when present; otherwise the intent's group_code is used, which is null if the intent
     * lacked it.
     */
    public void onEventMainThread(String event) {
        if ("exceptionrefresh".equals(event)) {
            if (!TextUtils.isEmpty(resolvedGroupCode)) {
                loadSkuList(orderCode, resolvedGroupCode);
            } else {
                loadSkuList(orderCode, groupCode);
            }
        }
    }

    String groupCode;

    String orderCode;

    /**
     * A "count" of "1" means the group has to be looked up from the order first. Any other value,
     * including a missing extra, treats group_code as known and loads its goods directly.
     */
    public void readIntentAndLoad() {
        Intent intent = getIntent();
        String mark = intent.getStringExtra("count");
        orderCode = intent.getStringExtra("orderCode");
        groupCode = intent.getStringExtra("group_code");
        if ("1".equals(mark)) {
            loadGroupByOrder(orderCode);
        } else {
            loadSkuList(orderCode, groupCode);
        }


    }

    //商品列表的适配器
    class ExptionSelectProductAddAdapter extends BaseAdapter {
        List<ExceptionProduct> products;
        Context context;

        public ExptionSelectProductAddAdapter(Context context, List<ExceptionProduct> products) {
            super();
            this.context = context;
            this.products = products;
        }

        @Override
        public int getCount() {
            return products.size();
        }

        /**
         * getItem and getItemId return fixed values, so rows come only from the products list
         * through getView, and click handlers capture the product directly.
         */
        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        /**
         * Rows are recycled: a new view and its ViewHolder are made only when convertView is null;
         * otherwise the holder stored as the view's tag is reused. A recycled row keeps the
         * previous product's state, so every bind resets visibility, text and the views added at
         * runtime.
         */
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            final ExceptionProduct product = products.get(position);
            ViewHolder holder;
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = View.inflate(context, R.layout.item_exption_productlist_adapter, null);
                AutoUtils.autoSize(convertView);
                holder.actionButton = (Button) convertView.findViewById(R.id.exption_add_btn);
                holder.nameView = (TextView) convertView.findViewById(R.id.productName);
                holder.styleView = (TextView) convertView.findViewById(R.id.productStyle);
                holder.sendQtyView = (TextView) convertView.findViewById(R.id.send_qty);
                holder.receivedQtyView = (TextView) convertView.findViewById(R.id.received_qty);
                holder.errorStatusLayout = (LinearLayout) convertView.findViewById(R.id.error_status_layout);
                holder.errorLayout = (LinearLayout) convertView.findViewById(R.id.error_layout);
                holder.imageLayout = (LinearLayout) convertView.findViewById(R.id.image_layout);
                holder.errDescView = (TextView) convertView.findViewById(R.id.err_desc_tv);
                holder.replyView = (TextView) convertView.findViewById(R.id.reply_tv);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            //设置商品名
            holder.nameView.setText(product.skuName);
            //设置规格
            holder.styleView.setText("规格:" + product.styleno);
            // A factor of "1", "1.0" or empty means one unit, so the quantity is shown raw in the
            // default unit. Otherwise it is split into whole assist units and a remainder. For
            // thisSendQty "25" and factor "12", 25 / 12 = 2 and 25 % 12 = 1, shown as 2 assist
            // units followed by 1 default unit. On that path both values must parse as whole
            // numbers.
            if ("1".equals(product.equation_factor) || "1.0".equals(product.equation_factor) || TextUtils.isEmpty(product.equation_factor)) {
                holder.sendQtyView.setText("实发:" + product.thisSendQty + product.uom_default);
            } else {
                int packQty = Integer.parseInt(product.thisSendQty) / Integer.parseInt(product.equation_factor);
                int restQty = Integer.parseInt(product.thisSendQty) % Integer.parseInt(product.equation_factor);
                holder.sendQtyView.setText("实发:" + packQty + product.assist_unit + restQty + product.uom_default);
            }
            // Same split as above, applied to the received quantity.
            if ("1".equals(product.equation_factor) || "1.0".equals(product.equation_factor) || TextUtils.isEmpty(product.equation_factor)) {
                holder.receivedQtyView.setText("实收:" + product.thisRecivedQty + product.uom_default);
            } else {
                int packQty = Integer.parseInt(product.thisRecivedQty) / Integer.parseInt(product.equation_factor);
                int restQty = Integer.parseInt(product.thisRecivedQty) % Integer.parseInt(product.equation_factor);
                holder.receivedQtyView.setText("实收:" + packQty + product.assist_unit + restQty + product.uom_default);
            }
            //判断是否有异常.如果有异常则隐藏增加异常的按钮
            if ("no".equals(product.hasErr)) {
                // Only the exact value "no" counts as having no exception; any other value,
                // including null, hides the add button and shows the exception block.
                holder.actionButton.setVisibility(View.VISIBLE);
                holder.errorLayout.setVisibility(View.GONE);
            } else {
                holder.actionButton.setVisibility(View.GONE);
                holder.errorLayout.setVisibility(View.VISIBLE);
            }
            //设置商品名
            holder.nameView.setText(product.skuName);
            //设置规格
            holder.styleView.setText("规格:" + product.styleno);
            //异常说明
            holder.errDescView.setText("异常说明:" + product.errDesc);
            //如果有回复则显示回复否则不显示
            if (!TextUtils.isEmpty(product.handle_msg)) {
                holder.replyView.setVisibility(View.VISIBLE);
                holder.replyView.setText("回复:" + product.handle_msg);
            } else {
                holder.replyView.setVisibility(View.GONE);
                holder.replyView.setText("");
            }
            // Cleared before photos are added, since a recycled row would otherwise keep the
            // thumbnails of the product it showed before.
            holder.imageLayout.removeAllViews();
            //异常图片对象
            final List<ExceptionProduct.ImageArrItem> imageArr = product.imageArr;
            //当前商品是否有异常图片
            if (imageArr != null && imageArr.size() > 0) {
                // One inflated item per image. The thumbnail and the preview screen both get the
                // same fixed address prefix joined with image_path, and tapping a thumbnail opens
                // the preview.
                for (final ExceptionProduct.ImageArrItem item : imageArr) {
                    View photoItem = View.inflate(context, R.layout.item_add_acitvity_item, null);
                    SimpleDraweeView imageView = (SimpleDraweeView) photoItem.findViewById(R.id.add_photo);
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) imageView.getLayoutParams();
                    // The margin is written into the image's existing layout params, which spaces
                    // consecutive thumbnails along the row.
                    params.leftMargin = 20;
                    AutoUtils.autoSize(photoItem);
                    photoItem.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(context, PicturePreviewActivity.class);
                            intent.putExtra("url", "http://scm.supplier.example/scm" + item.image_path);
                            intent.putExtra("indentify", "getIdentify()");
                            context.startActivity(intent);
                        }
                    });
                    imageView.setImageURI(Uri.parse("http://scm.supplier.example/scm" + item.image_path));
                    holder.imageLayout.addView(photoItem);
                }
            }
            //判断异常状态.如果成立则显示异常状态否则隐藏
            holder.errorStatusLayout.removeAllViews();
            if (!TextUtils.isEmpty(product.error_status)) {
                holder.errorStatusLayout.setVisibility(View.VISIBLE);
                // The status is a comma-separated list, and each entry becomes one chip. Entries
                // are matched with contains in the order 1, 2, 3, 4, so the first digit checked
                // wins. "2,4" gives two chips with the second and fourth labels, "12" gives only
                // the first label, and anything else falls through to the last label.
                String[] errors = product.error_status.split(",");
                for (String error : errors) {
                    View statusItem = View.inflate(context, R.layout.addstatusitem, null);
                    TextView textView = (TextView) statusItem.findViewById(R.id.statustext);
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) textView.getLayoutParams();
                    params.leftMargin = 20;
                    AutoUtils.autoSize(statusItem);
                    if (error.contains("1")) {
                        textView.setText("货品解冻");
                    } else if (error.contains("2")) {
                        textView.setText("货品错发");
                    } else if (error.contains("3")) {
                        textView.setText("货品损坏");
                    } else if (error.contains("4")) {
                        textView.setText("货品缺失");
                    } else {
                        textView.setText("其他");
                    }
                    holder.errorStatusLayout.addView(statusItem);
                }
            } else {
                holder.errorStatusLayout.setVisibility(View.GONE);
            }
            //增加按钮的点击事件
            holder.actionButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is set again on every bind so it captures this row's product
                    // and not one from a recycled view. The product travels as a Serializable
                    // extra together with orderCode and the group code, preferring the one
                    // resolved from the order, as onEventMainThread does.
                    Intent intent = new Intent(context, ExptionProductAddActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("mExceptionProduct", product);
                    intent.putExtras(bundle);
                    intent.putExtra("orderCode", orderCode);
                    if (!TextUtils.isEmpty(resolvedGroupCode)) {
                        intent.putExtra("group_code", resolvedGroupCode);
                    } else {
                        intent.putExtra("group_code", groupCode);
                    }
                    context.startActivity(intent);
                }
            });
            return convertView;
        }

        /**
         * Holds the row's child views once they are looked up, so recycled rows skip the
         * findViewById calls.
         */
        public final class ViewHolder {
            public TextView nameView;
            public TextView styleView;
            public TextView sendQtyView;
            public TextView receivedQtyView;
            public LinearLayout errorLayout;
            public Button actionButton;
            public LinearLayout errorStatusLayout;
            public LinearLayout imageLayout;
            public TextView errDescView;
            public TextView replyView;
        }
    }
}
