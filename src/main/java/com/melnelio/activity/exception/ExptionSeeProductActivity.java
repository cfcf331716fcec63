/*
 * Shows one order group's products and their exception details, read-only. onCreate calls
 * initData. When the intent's count is "1", initData first fetches the group code with
 * loadGroupCode and then loads the products. For any other count, it loads products with the
 * group_code passed in. A successful product reply is parsed into ExceptionProduct objects with
 * Gson and gets a new adapter, which builds each row and inflates its picture and status tag
 * views. Both requests show the shared loading indicator and dismiss it in either callback.
 */
package com.melnelio.activity.exception;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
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
import com.melnelio.activity.exception.bean.ExceptionProduct;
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

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import android.view.View;

public class ExptionSeeProductActivity extends AppCompatActivity {
    ImageView backButton;
    TextView titleView;
    RelativeLayout topLayout;
    PullableListView productListView;
    LinearLayout rootLayout;
    TextView orderCodeView;

    /**
     * Order code from the intent, passed to both server requests.
     */
    String orderCode;

    /**
     * Group code from the intent's group_code extra, used only when count is not "1".
     */
    String groupCode;

    /**
     * Set from the first entry of groupList in loadGroupCode, then shown in the header and passed
     * to loadProducts.
     */
    String fetchedGroupCode;


    /**
     * Adapter over the product list it is given, holding the list by reference; getCount follows
     * its size and getView reads it by position.
     */
    private class ExptionSelectProductAddAdapter extends BaseAdapter {
        Context context;
        List<ExceptionProduct> products;

        public ExptionSelectProductAddAdapter(Context context, List<ExceptionProduct> products) {
            this.context = context;
            this.products = products;
        }

        @Override
        public int getCount() {
            return products.size();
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

            // Rows are recycled. A row is inflated and its child views cached in a ViewHolder tag
            // only when convertView is null; otherwise the cached holder is reused, so everything
            // below must be reset for the current product.
            ExptionSelectProductAddAdapter.ViewHolder holder = null;
            final ExceptionProduct product = products.get(position);

            if (convertView == null) {
                holder = new ExptionSelectProductAddAdapter.ViewHolder();
                convertView = View.inflate(context, R.layout.exception_see_product_item_layout, null);


                AutoUtils.autoSize(convertView);
                holder.skuNameView = (TextView) convertView.findViewById(R.id.tv_productName);
                holder.styleView = (TextView) convertView.findViewById(R.id.tv_styleno);
                holder.actualSendView = (TextView) convertView.findViewById(R.id.realSend);
                holder.actualReceiveView = (TextView) convertView.findViewById(R.id.realCollection);

                // 展示异常信息view
                holder.errorStatusContainer = (LinearLayout) convertView.findViewById(R.id.error_status_container);
                holder.errorLayout = (LinearLayout) convertView.findViewById(R.id.error_layout);
                holder.imageContainer = (LinearLayout) convertView.findViewById(R.id.product_picture_container);
                holder.errorDescView = (TextView) convertView.findViewById(R.id.error_desc);
                holder.handleMsgView = (TextView) convertView.findViewById(R.id.handle_msg);

                convertView.setTag(holder);
            } else {
                holder = (ExptionSelectProductAddAdapter.ViewHolder) convertView.getTag();
            }

            // The exception section is shown only when hasErr is exactly "yes"; any other value,
            // null included, hides it.
            if ("yes".equals(product.hasErr)) {
                holder.errorLayout.setVisibility(View.VISIBLE);
            } else {
                holder.errorLayout.setVisibility(View.GONE);
            }
            holder.skuNameView.setText(product.skuName);
            holder.styleView.setText("规格:" + product.styleno);
            holder.errorDescView.setText("异常说明:" + product.errDesc);
            // When handle_msg is null or empty, the reply line is hidden and its text cleared, so
            // a recycled row does not keep an earlier reply.
            if (!TextUtils.isEmpty(product.handle_msg)) {
                holder.handleMsgView.setVisibility(View.VISIBLE);
                holder.handleMsgView.setText("回复:" + product.handle_msg);
            } else {
                holder.handleMsgView.setVisibility(View.GONE);
                holder.handleMsgView.setText("");
            }


            // 显示异常图片
            holder.imageContainer.removeAllViews();
            // The container was emptied just above because a recycled row still holds the previous
            // product's pictures. One picture view is added per imageArr entry; it loads the
            // image_path under the server base address and opens that same address in the preview
            // on tap.
            if (product.imageArr != null && product.imageArr.size() > 0) {
                for (final ExceptionProduct.ImageArrItem item : product.imageArr) {
                    final View productImageItem = View.inflate(context, R.layout.exception_productpicture_item_layout, null);
                    SimpleDraweeView imageView = (SimpleDraweeView) productImageItem.findViewById(R.id.product_picture);
                    LinearLayout.LayoutParams imageViewLayoutParams = (LinearLayout.LayoutParams) imageView.getLayoutParams();
                    // The left margin is scaled by AutoUtils.scaleSize so the picture spacing
                    // follows the screen scaling.
                    imageViewLayoutParams.leftMargin = (AutoUtils.scaleSize(25));
                    AutoUtils.autoSize(productImageItem);

                    productImageItem.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            final Intent intent = new Intent(context, PicturePreviewActivity.class);
                            intent.putExtra("url", "http://scm.example/scm" + item.image_path);
                            intent.putExtra("indentify", "getIdentify()");
                            context.startActivity(intent);
                        }
                    });
                    imageView.setImageURI(Uri.parse("http://scm.example/scm" + item.image_path));
                    holder.imageContainer.addView(productImageItem);
                }
            }

            // Status tags are cleared for the same recycling reason as the pictures.
            holder.errorStatusContainer.removeAllViews();
            // 判断异常状态
            if (!TextUtils.isEmpty(product.error_status)) {
                holder.errorStatusContainer.setVisibility(View.VISIBLE);
                // error_status is comma-separated, and each piece becomes one tag labelled by the
                // first check it matches: 1 thawed, 2 wrong goods sent, 3 damaged, 4 missing, else
                // other. For example, "1,3" gives two tags, thawed and damaged, and a piece "12"
                // matches the 1 check first.
                String[] arr = product.error_status.split(",");
                for (String status : arr) {
                    final View statusItem = View.inflate(context, R.layout.exception_error_status_item_layout, null);
                    TextView statusView = (TextView) statusItem.findViewById(R.id.error_status_item);
                    LinearLayout.LayoutParams statusViewLayoutParams = (LinearLayout.LayoutParams) statusView.getLayoutParams();
                    statusViewLayoutParams.leftMargin = (AutoUtils.scaleSize(10));
                    AutoUtils.autoSize(statusItem);

                    if (status.contains("1")) {
                        statusView.setText("货品解冻");
                    } else if (status.contains("2")) {
                        statusView.setText("货品错发");
                    } else if (status.contains("3")) {
                        statusView.setText("货品损坏");
                    } else if (status.contains("4")) {
                        statusView.setText("货品缺失");
                    } else {
                        statusView.setText("其他");
                    }
                    holder.errorStatusContainer.addView(statusItem);
                }
            } else {
                holder.errorStatusContainer.setVisibility(View.GONE);
            }


            // 设置 实发
            if ("1".equals(product.equation_factor) || "1.0".equals(product.equation_factor) || TextUtils.isEmpty(product.equation_factor)) {
                holder.actualSendView.setText("实发:" + product.thisSendQty + product.uom_default);
            } else {
                // Otherwise the quantity and factor are each parsed and truncated to int, then
                // split into whole assist units plus the remainder in default units. For example,
                // quantity 25.0 with factor 12 gives 2 assist units and 1 default unit.
                int assitQty = (int) Double.parseDouble(product.thisSendQty) / (int) Double.parseDouble(product.equation_factor);
                int defaultQty = (int) Double.parseDouble(product.thisSendQty) % (int) Double.parseDouble(product.equation_factor);
                holder.actualSendView.setText("实发:" + assitQty + product.assist_unit + defaultQty + product.uom_default);
            }
            // 设置 实收
            if ("1".equals(product.equation_factor) || "1.0".equals(product.equation_factor) || TextUtils.isEmpty(product.equation_factor)) {
                holder.actualReceiveView.setText("实收:" + product.thisRecivedQty + product.uom_default);
            } else {
                // The same split as for the sent quantity, applied to the received quantity; 30
                // with factor 12 shows 2 assist units and 6 default units.
                int assitQty = (int) Double.parseDouble(product.thisRecivedQty) / (int) Double.parseDouble(product.equation_factor);
                int defaultQty = (int) Double.parseDouble(product.thisRecivedQty) % (int) Double.parseDouble(product.equation_factor);
                holder.actualReceiveView.setText("实收:" + assitQty + product.assist_unit + defaultQty + product.uom_default);
            }


            return convertView;

        }

        /**
         * Caches the child views found once per inflated row, stored as the row's tag.
         */
        public final class ViewHolder {
            public TextView skuNameView, styleView;
            public TextView actualSendView, actualReceiveView;

            public LinearLayout errorLayout;
            public LinearLayout imageContainer;
            public LinearLayout errorStatusContainer;
            public TextView errorDescView;
            public TextView handleMsgView;

        }

    }


    /**
     * 加载群组编号
     */
    public void loadGroupCode(final String orderCode) {
        // Asks the server for the order's groups and chains into loadProducts only after storing
        // and displaying the group code. A reply whose optFlag is not "yes" just dismisses the
        // indicator, and JSON errors are printed and otherwise ignored.
        AppLoading.show(this);
        HttpUtil.getInstance().queryOrderGroups(orderCode, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // The indicator is dismissed before the connection-failure toast so it does not
                // stay on screen.
                AppLoading.dismiss();
                ToasAlert.show("连接服务器失败");
            }

            @Override
            public void onResponse(String response, int id) {
                Logger.b("tag", "返回订单列表 ->" + response);
                AppLoading.dismiss();
                try {
                    JSONObject data = new JSONObject(response);
                    if ("yes".equals(data.optString("optFlag"))) {
                        JSONObject res = data.optJSONObject("res");
                        JSONArray jsonArray = res.optJSONArray("groupList");
                        // Only element 0 of groupList is used; any further groups are ignored.
                        JSONObject group = (JSONObject) jsonArray.get(0);
                        fetchedGroupCode = group.optString("group_code");
                        orderCodeView.setText("运单编号:" + fetchedGroupCode);
                        loadProducts(orderCode, fetchedGroupCode);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 加载产品信息
     */
    public void loadProducts(String orderCode, String groupCode) {
        // Shows the indicator, then requests the group's SKUs. Unlike loadGroupCode, it reads res
        // and groupSkuList with the get methods, so a missing key throws JSONException, which is
        // caught and printed without changing the list.
        AppLoading.show(this);
        HttpUtil.getInstance().queryGroupSkus(orderCode, groupCode, new StringCallback() {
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
                    JSONObject data = new JSONObject(response);
                    if ("yes".equals(data.optString("optFlag"))) {
                        JSONObject res = data.getJSONObject("res");
                        JSONArray productSkuArr = res.getJSONArray("groupSkuList");

                        List<ExceptionProduct> productSkuList = null;
                        // The groupSkuList array is re-serialised to text and mapped by Gson onto
                        // ExceptionProduct objects, with TypeToken supplying the generic list
                        // type.
                        productSkuList = new Gson().fromJson(productSkuArr.toString(), new TypeToken<ArrayList<ExceptionProduct>>() {
                        }.getType());
                        // Every successful reply installs a fresh adapter, replacing whatever the
                        // list showed before.
                        ExptionSelectProductAddAdapter adapter = new ExptionSelectProductAddAdapter(ExptionSeeProductActivity.this, productSkuList);
                        productListView.setAdapter(adapter);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * Reads the extras and chooses the path. Only count equal to "1" fetches the group code first;
     * any other value, null included, uses group_code directly.
     */
    public void initData() {
        Intent intent = getIntent();
        String count = intent.getStringExtra("count");
        orderCode = intent.getStringExtra("orderCode");
        groupCode = intent.getStringExtra("group_code");
        if ("1".equals(count)) {
            //获取groupCode,在loadProduct();
            loadGroupCode(orderCode);
        } else {
            //展示产品
            loadProducts(orderCode, groupCode);
            // Runs right after the asynchronous request starts, so the header shows the passed
            // group code before the products arrive.
            orderCodeView.setText("运单编号:" + groupCode);
        }


    }

    /**
     * The back button only finishes this screen.
     */
    public void initListeners() {
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView and ButterKnife.inject run before initData and initListeners, which use
        // orderCodeView and backButton.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aoc_see_product_layout);
        AutoUtils.autoSize(this);
        ButterKnife.inject(this);

        // Enlarges the back button's touch area before its click listener is attached in
        // initListeners.
        AppUtils.expandTouchArea(backButton, 30, 30, 50, 50);
        titleView.setText("查看异常");
        initData();
        initListeners();


    }
}
