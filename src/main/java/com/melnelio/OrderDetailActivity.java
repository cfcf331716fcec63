/*
 * Shows one order's details: a header with status, order number, time and receiver fields, a list
 * of its goods, and a footer with the line count, total and note. The Order passed in the
 * launching intent fills the header, footer and list straight away, and the receiver fields start
 * as placeholders. A detail request for the same order code then runs while a loading indicator
 * shows. On a successful reply, its callback rewrites the note and receiver fields through the
 * shared headerView and footerView. GoodsAdapter renders each Sku, splitting its quantity into
 * larger and default units when a conversion factor applies.
 */
package com.melnelio;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.melnelio.http.HttpUtil;
import com.melnelio.model.Order;
import com.melnelio.model.Sku;
import com.melnelio.utils.AppUtils;
import com.melnelio.widget.AppLoading;
import com.melnelio.widget.ToasAlert;
import com.orhanobut.logger.Logger;
import com.squareup.picasso.Picasso;
import com.zhy.http.okhttp.callback.StringCallback;

import java.text.DecimalFormat;
import java.util.ArrayList;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 订单详情页面
 */
public class OrderDetailActivity extends Activity {

    /**
     * Hosts the header, the goods rows from GoodsAdapter, and the footer.
     */
    ListView listView;
    /**
     * Kept as fields so the asynchronous detail callback can update their text views after
     * onCreate returns.
     */
    View footerView, headerView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detail);
        // The launching intent must carry a Serializable Order under the key "order". Every value
        // shown below depends on it.
        Bundle bundle = getIntent().getExtras();
        Order order = (Order) bundle.getSerializable("order");
        AppUtils.expandTouchArea(findViewById(R.id.btn_back), 30, 30, 50, 50);
        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Both views are inflated with no parent, so they only take their place when added to the
        // ListView.
        headerView = LayoutInflater.from(OrderDetailActivity.this).inflate(R.layout.list_header_order_detail, null);
        footerView = LayoutInflater.from(OrderDetailActivity.this).inflate(R.layout.list_footer_order_detail, null);

        listView = (ListView) this.findViewById(R.id.listView);

        // 将订单基本信息加入到listView
        listView.addHeaderView(headerView);
        // Header and footer are added before setAdapter, which older Android versions require for
        // a ListView.
        listView.addFooterView(footerView);

        //给status控件添加内容

        TextView status = (TextView) headerView.findViewById(R.id.status);
        int color = Color.rgb(132, 195, 85);
        // Maps the status code to a label and colour. Codes 8 and 9 get the same label, and any
        // other code leaves the layout's default text and colour.
        switch (order.handleStatus) {
            case "1":
                status.setTextColor(Color.parseColor("#318eff"));
                status.setText("待配送");
                break;
            case "2":
                status.setTextColor(Color.parseColor("#318eff"));
                status.setText("配送中");
                break;
            case "3":
                status.setTextColor(color);
                status.setText("已签收");
                break;
            case "4":
                status.setTextColor(Color.parseColor("#9b9b9b"));
                status.setText("已取消");
                break;
            case "9":
                status.setTextColor(Color.parseColor("#318eff"));
                status.setText("待审核");
                break;
            case "8":
                status.setTextColor(Color.parseColor("#318eff"));
                status.setText("待审核");
                break;
        }
        ((TextView) headerView.findViewById(R.id.order_number)).setText("订单号: " + order.orderCode);
        ((TextView) headerView.findViewById(R.id.createTime)).setText("下单时间: " + order.createTime);
        ((TextView) headerView.findViewById(R.id.receiver_name)).setText("收货人:---");
        ((TextView) headerView.findViewById(R.id.receiver_tel)).setText("电话:---");
        ((TextView) headerView.findViewById(R.id.receiver_address)).setText("收货地址:---");

        ((TextView) footerView.findViewById(R.id.num)).setText(order.skus.size() + "");
        ((TextView) footerView.findViewById(R.id.totalPrice)).setText("￥" + new DecimalFormat("0.00").format(Double.parseDouble(order.sumAmount)));
        // Any note containing the substring "null", such as a serialized null, is shown as an
        // empty note.
        if (order.note != null && !order.note.contains("null")) {
            ((TextView) footerView.findViewById(R.id.note)).setText("留言:" + order.note);
        } else {
            ((TextView) footerView.findViewById(R.id.note)).setText("留言:");
        }
        // The list comes only from the passed order. The detail request below changes only header
        // and footer text, never the goods.
        listView.setAdapter(new GoodsAdapter(OrderDetailActivity.this, order));
        // The indicator shown here is dismissed in both onError and bindOrderInfo, so every
        // outcome of the request hides it.
        AppLoading.show(OrderDetailActivity.this);
        HttpUtil.getInstance().getOrderDetail(order.orderCode, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                AppLoading.dismiss();
                ToasAlert.show("连接服务器失败，请稍后再试！");
            }

            @Override
            public void onResponse(String response, int id) {
                bindOrderInfo(response, id);
            }

            // Parses the reply and, when optFlag is "yes", reads note and receiver data from its
            // "res" object. A reply that fails to parse leaves jsonObject null, so the
            // placeholders and earlier note stay as they are.
            public void bindOrderInfo(String response, int id) {
                Logger.a("app2.0", response);
                AppLoading.dismiss();
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(response);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Only the exact flag "yes" updates the views. Any other flag is ignored silently
                // after the indicator is dismissed.
                if (jsonObject != null && "yes".equals(jsonObject.optString("optFlag"))) {
                    String note = jsonObject.optJSONObject("res").optString("note");
                    String receiveName = jsonObject.optJSONObject("res").optString("receiveName");
                    String receive_address = jsonObject.optJSONObject("res").optString("receiveAddress");
                    String receivePhone = jsonObject.optJSONObject("res").optString("receivePhone");
                    // optString gives an empty string for a missing key, so a missing note shows
                    // as "留言:" with nothing after it.
                    if (note != null && !note.contains("null")) {
                        ((TextView) footerView.findViewById(R.id.note)).setText("留言:" + note);
                    } else {
                        ((TextView) footerView.findViewById(R.id.note)).setText("留言:");
                    }
                    ((TextView) headerView.findViewById(R.id.receiver_name)).setText("收货人: " + receiveName);
                    ((TextView) headerView.findViewById(R.id.receiver_tel)).setText("电话: " + receivePhone);
                    ((TextView) headerView.findViewById(R.id.receiver_address)).setText("收货地址: " + receive_address);
                }
            }
        });
    }

    /**
     * GoodAdapter for orderDetail Page
     */
    class GoodsAdapter extends BaseAdapter {

        /**
         * Gives Picasso its context for loading each row's image.
         */
        final OrderDetailActivity activity;
        /**
         * Holds the order's own list, not a copy, and serves as the only source for getCount and
         * getView.
         */
        ArrayList<Sku> skus;
        LayoutInflater inflater;

        public GoodsAdapter(OrderDetailActivity activity, Order order) {
            this.activity = activity;
            this.inflater = LayoutInflater.from(activity);
            this.skus = order.skus;
        }

        public Sku getSku(int position) {
            return this.skus.get(position);
        }

        @Override
        public int getCount() {
            return skus.size();
        }

        @Override
        public Object getItem(int position) {
            return getSku(position);
        }

        @Override
        public long getItemId(int position) {
            // Uses the position as the row id, so ids carry no meaning beyond the order of skus.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Sku sku = skus.get(position);
            ViewHolder viewHolder;
            // Inflates a row and caches its views in a ViewHolder tag only when ListView has no
            // recycled row to pass in. Reused rows skip findViewById.
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = this.inflater.inflate(R.layout.listitem_skus, null);
                viewHolder.image = (ImageView) convertView.findViewById(R.id.goodImage);
                viewHolder.name = (TextView) convertView.findViewById(R.id.goodName);
                viewHolder.styleNo = (TextView) convertView.findViewById(R.id.styleNo);
                viewHolder.price = (TextView) convertView.findViewById(R.id.goodPrice);
                viewHolder.quantity = (TextView) convertView.findViewById(R.id.quantity);
                viewHolder.unitEquation = (TextView) convertView.findViewById(R.id.unitEquation);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            String unit = sku.unit;
            String assistUnit = sku.assist_unit;
            // With neither unit set, the factor is forced to "1", which changes the Sku itself and
            // routes it to the plain quantity branch below.
            if (TextUtils.isEmpty(unit) && TextUtils.isEmpty(assistUnit)) {
                sku.equation_factor = "1";
            }
            //订单中商品数量的显示
            if (("0".equals(sku.equation_factor) || "1".equals(sku.equation_factor) || "1.0".equals(sku.equation_factor)) || TextUtils.isEmpty(sku.equation_factor)) {
                viewHolder.quantity.setText(sku.qty + sku.uom_default);
                viewHolder.unitEquation.setVisibility(View.GONE);
                viewHolder.unitEquation.setText("1" + sku.unit + "=" + sku.uom_default);
            } else {
                // Splits qty into whole larger units and a remainder, with the factor cut to an
                // int. For example, qty 25 with factor "12" gives 2 and 1, and factor "2.5" is
                // used as 2.
                int assist_unit = sku.qty / (int) Double.parseDouble(sku.equation_factor);
                int unit0 = sku.qty % (int) Double.parseDouble(sku.equation_factor);
                String oneUnit = sku.unit;
                String AssisUnit = sku.assist_unit;

                // The unit label takes priority over assist_unit for the larger unit. "件" is used
                // only when both are empty.
                if (!TextUtils.isEmpty(oneUnit)) {
                    AssisUnit = oneUnit;
                }
                if (TextUtils.isEmpty(AssisUnit)) {
                    AssisUnit = "件";
                }
                String text;
                // A zero part is left out. For example, 2 larger and 0 remainder gives "2" plus
                // the larger unit, and qty 0 gives an empty string.
                if (assist_unit == 0) {
                    if (unit0 == 0) {
                        text = "";
                    } else {
                        text = "" + unit0 + sku.uom_default;
                    }
                } else {
                    if (unit0 == 0) {
                        text = "" + assist_unit + AssisUnit;
                    } else {
                        text = "" + assist_unit + AssisUnit + unit0 + sku.uom_default;
                    }
                }
                viewHolder.quantity.setText(text);
                viewHolder.unitEquation.setVisibility(View.VISIBLE);
                // Prints the factor string as stored, e.g. "1" + larger unit + "=12" + default
                // unit, not the truncated integer used above.
                viewHolder.unitEquation.setText("1" + AssisUnit + "=" + sku.equation_factor + sku.uom_default);

            }
            // Loads the image from a fixed base path joined with imgPath, showing the small
            // default image until the load finishes.
            Picasso.with(activity).load("http://scm.example/scm/" + sku.imgPath).placeholder(R.mipmap.default_image_small).into(viewHolder.image);
            viewHolder.name.setText(sku.skuName);
            viewHolder.styleNo.setText("规格:" + sku.styleno);
            // A missing or zero price leaves the field blank. Any other price is shown with two
            // decimals, e.g. 3.5 becomes "￥3.50".
            if (sku.price == null || sku.price == 0) {
                viewHolder.price.setText("");
            } else {
                viewHolder.price.setText("￥" + new DecimalFormat("0.00").format(sku.price));
            }
            return convertView;
        }

        /**
         * Caches one row's child views in the row's tag so recycled rows can be rebound without
         * lookups.
         */
        class ViewHolder {
            ImageView image;
            TextView name;
            TextView price;
            TextView styleNo;
            TextView quantity;
            TextView unitEquation;
        }
    }
}
