/*
 * Confirms receipt of the goods in one order group, showing a row per item and sending the
 * received quantities back to the server. onCreate reads the intent extras and takes one of two
 * paths: when the group code must be looked up it calls loadGroupCode, which takes the first group
 * from the server and then calls loadGoodsList; otherwise it calls loadGoodsList directly with the
 * passed group code. loadGoodsList parses the reply with Gson and builds one shared ReqConFirm
 * whose items line up by index with the displayed rows. ConfirmAdapter and its click listeners
 * edit those items in place, so the confirm button sends the quantities the user last entered.
 */
package com.melnelio.activity.order;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.jingchen.pulltorefresh.PullableRecyclerView;
import com.melnelio.R;
import com.melnelio.activity.order.bean.ReqConFirm;
import com.melnelio.activity.order.bean.ReqConFirmReceiveItem;
import com.melnelio.http.HttpBase;
import com.melnelio.http.HttpUtil;
import com.melnelio.model.Qrsh;
import com.melnelio.utils.AppUtils;
import com.melnelio.utils.AutoUtils;
import com.melnelio.widget.AppLoading;
import com.melnelio.widget.ToasAlert;
import com.orhanobut.logger.Logger;
import com.zhy.http.okhttp.callback.StringCallback;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ConfirmGoodsActivity extends AppCompatActivity {
    ImageView backButton;
    TextView titleView;
    TextView orderCodeView;
    Button confirmButton;

    RelativeLayout topLayout;
    PullableRecyclerView recyclerView;

    /**
     * Built on the first successful goods load and reused afterwards; the adapter rows and their
     * click listeners hold references to its groupSkuList items, so edits land directly in the
     * request that confirmGoods later sends.
     */
    ReqConFirm request;
    String orderCode;
    String priceType;
    /**
     * Set only on the lookup path in loadGroupCode, while intentGroupCode holds the code passed in
     * the intent for the direct path.
     */
    String groupCode;
    String intentGroupCode;

    /**
     * Resolves the group code for an order and chains into loadGoodsList; a reply whose optFlag is
     * not "yes" only dismisses the loading indicator, with no message and no list load.
     */
    public void loadGroupCode(final String orderCode) {

        AppLoading.show(this);
        HttpUtil.getInstance().getGroupList(orderCode, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                AppLoading.dismiss();
                ToasAlert.show("连接服务器失败");
            }

            @Override
            public void onResponse(String response, int id) {
                parseGroupList(response, id);
            }

            // Runs on the success callback and dismisses the loading shown by loadGroupCode before
            // parsing, so the indicator closes even when parsing fails.
            private void parseGroupList(String response, int id) {
                Logger.b("tag", "返回订单列表 ->" + response);

                AppLoading.dismiss();
                try {
                    JSONObject responseObj = new JSONObject(response);
                    String optFlag = responseObj.optString("optFlag");
                    if ("yes".equals(optFlag)) {
                        JSONObject resObj = responseObj.optJSONObject("res");
                        JSONArray groupList = resObj.optJSONArray("groupList");
                        // Only the first entry of groupList is used; any further groups in the
                        // reply are not shown.
                        JSONObject itemObj = (JSONObject) groupList.get(0);
                        groupCode = itemObj.optString("group_code");

                        orderCodeView.setText("运单编号:" + groupCode);
                        // loadGoodsList shows its own loading indicator, so the one dismissed just
                        // above is replaced rather than left open.
                        loadGoodsList(groupCode, orderCode);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Fetches the goods of one group and binds them to the list; it can be reached from
     * loadGroupCode or straight from readIntentExtras.
     */
    public void loadGoodsList(final String groupCode, final String orderCode) {
        orderCodeView.setText("运单编号:" + groupCode);
        AppLoading.show(this);

        HttpUtil.getInstance().getConfirmGoods(groupCode, orderCode, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                AppLoading.dismiss();
                ToasAlert.show("连接服务器失败");
            }

            @Override
            public void onResponse(String response, int id) {
                parseGoodsList(response, id);
            }

            // A reply that is not valid JSON leaves jsonObject null, so optFlag becomes "" and the
            // failure toast is shown instead of parsing with Gson.
            private void parseGoodsList(String response, int id) {
                Logger.b("app2.0", response);
                AppLoading.dismiss();

                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(response);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                String optFlag = jsonObject == null ? "" : jsonObject.optString("optFlag");

                if (optFlag.equals("yes")) {

                    Gson gson = new Gson();
                    Qrsh qrsh = gson.fromJson(response, Qrsh.class);

                    // Building the request only once means a repeated load keeps the quantities
                    // already edited rather than resetting them to the sent amounts.
                    if (request == null) {
                        request = new ReqConFirm();
                        request.group_code = groupCode;
                        request.order_code = orderCode;
                        request.groupSkuList = new ArrayList<>();
                        // Items are added in the same order as qrsh.res, which the adapter relies
                        // on when it pairs row i with groupSkuList item i.
                        for (Qrsh.SHValue item : qrsh.res) {
                            ReqConFirmReceiveItem rcv = new ReqConFirmReceiveItem(request);
                            rcv.tplId = item.tpl_id;
                            // Each received quantity starts equal to the sent quantity, so
                            // confirming without edits reports the full shipment as received.
                            rcv.recivedQty = item.sendQty;
                            request.groupSkuList.add(rcv);
                        }
                    }

                    LinearLayoutManager layoutManager1 = new LinearLayoutManager(ConfirmGoodsActivity.this);
                    recyclerView.setLayoutManager(layoutManager1);
                    // The activity is passed both as the Activity used by the row dialogs and as
                    // the Context used for inflating rows.
                    ConfirmAdapter adapter = new ConfirmAdapter(ConfirmGoodsActivity.this, ConfirmGoodsActivity.this, qrsh.res, request.groupSkuList);
                    recyclerView.setAdapter(adapter);
                } else {
                    ToasAlert.show("获取数据失败");
                }

            }
        });
    }

    /**
     * A count extra of "1" sends the screen down the lookup path; any other value, including a
     * missing extra, uses the group_code extra directly.
     */
    public void readIntentExtras() {
        String count = getIntent().getStringExtra("count");

        orderCode = getIntent().getStringExtra("orderCode");
        priceType = getIntent().getStringExtra("price_type");
        intentGroupCode = getIntent().getStringExtra("group_code");

        if ("1".equals(count)) {
            loadGroupCode(orderCode);
        } else {
            loadGoodsList(intentGroupCode, orderCode);
        }
    }

    /**
     * ButterKnife.inject runs before readIntentExtras and bindClickListeners because both touch
     * the view fields, and loading writes to orderCodeView.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_confirm_goods);
        AutoUtils.autoSize(this);
        ButterKnife.inject(this);

        AppUtils.expandTouchArea(backButton, 30, 30, 50, 50);

        readIntentExtras();
        bindClickListeners();

        titleView.setText("确认收货");
    }

    public void bindClickListeners() {
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Confirmation goes through a dialog first; only the positive button sends the request.
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(ConfirmGoodsActivity.this, R.style.DialogTheme);
                builder.setMessage("确认收货吗？");
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {


                        // The request passed here is the shared ReqConFirm, carrying whatever
                        // received quantities the row listeners last stored in its items.
                        HttpUtil.getInstance().confirmGoods(request, new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e, int id) {
                                ToasAlert.show("连接服务器失败!");
                            }

                            @Override
                            public void onResponse(String response, int id) {
                                handleConfirmResult(response, id);
                            }

                            // On success the screen posts the "qrshrefresh" string on the default
                            // EventBus for any subscriber, then closes; a reply that is not valid
                            // JSON or has optFlag other than "yes" shows the submit-failure toast
                            // and keeps the screen open.
                            private void handleConfirmResult(String response, int id) {
                                Logger.b("app2.0", response);
                                AppLoading.dismiss();
                                JSONObject jsonObject = null;
                                try {
                                    jsonObject = new JSONObject(response);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                String optFlag = jsonObject == null ? "" : jsonObject.optString("optFlag");
                                if (optFlag.equals("yes")) {
                                    ToasAlert.show("确认收货成功!");
                                    EventBus.getDefault().post("qrshrefresh");
                                    finish();
                                } else {
                                    ToasAlert.show("提交失败!");
                                }
                            }
                        });
                    }
                });
                // The negative button does nothing beyond the dialog's default dismissal.
                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
                builder.create().show();
            }
        });
    }

    /**
     * Displays the goods rows and pairs each one with the request item at the same index;
     * getItemCount uses adapterData, so both lists must be the same length and order.
     */
    static class ConfirmAdapter extends RecyclerView.Adapter<ConfirmAdapter.MyViewHolder> {

        final Activity activity;
        private final Context context;
        private final List<Qrsh.SHValue> adapterData;
        private final List<ReqConFirmReceiveItem> goodsDetails;

        public ConfirmAdapter(Activity activity, Context context, List<Qrsh.SHValue> adapterData, List<ReqConFirmReceiveItem> goodsDetails) {
            this.activity = activity;
            this.context = context;
            this.adapterData = adapterData;
            this.goodsDetails = goodsDetails;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_shzd, viewGroup, false);
            return new MyViewHolder(view);
        }


        @Override
        public void onBindViewHolder(MyViewHolder viewHolder, int position) {
            Qrsh.SHValue value = adapterData.get(position);
            ReqConFirmReceiveItem tplRcv = goodsDetails.get(position);
            viewHolder.spNameView.setText(value.sp_name);
            viewHolder.daishouNumView.setText(value.sendQty);
            viewHolder.daiDanweiView.setText(value.base_unit);
            viewHolder.jianView.setText(tplRcv.recivedQty);
            // The unit shown is transaction_unit, falling back to base_unit when it is empty; it
            // overwrites the base_unit text set on daiDanweiView just above.
            String showUnit = TextUtils.isEmpty(value.transaction_unit) ? value.base_unit : value.transaction_unit;
            viewHolder.jianDanweiView.setText(showUnit);
            viewHolder.daiDanweiView.setText(showUnit);
            // The pending total is sendQty + equation_factor × base_qty; for example sendQty "2",
            // factor "12" and base_qty "3" give 2 + 36 = 38.0, shown as "38.0". All three fields
            // must parse as numbers.
            double daiSu = HttpBase.add(Double.parseDouble(value.sendQty), HttpBase.multiply(Double.parseDouble(value.equation_factor)
                    , Double.parseDouble(value.base_qty)));
            viewHolder.daiNumView.setText(daiSu + "");

            // A null or empty specs value hides the spec line; since rows are recycled, visibility
            // is set explicitly in both branches.
            if (value.specs == null || TextUtils.isEmpty(value.specs)) {
                viewHolder.specView.setVisibility(View.GONE);
            } else {
                viewHolder.specView.setVisibility(View.VISIBLE);
                viewHolder.specView.setText(value.specs);
            }

            // New listeners are created on every bind so a recycled holder always acts on the
            // current row's data and request item.
            viewHolder.jianDanweiView.setOnClickListener(new ConfirmGoodsActivityConfirmAdapterClosure(this, viewHolder, value, tplRcv));

            // The unit label and the quantity text open different dialogs; see the two closure
            // classes.
            viewHolder.jianView.setOnClickListener(new ConfirmGoodsActivityConfirmAdapterClosure2(this, value, viewHolder, tplRcv));
        }

        @Override
        public int getItemCount() {
            return adapterData.size();
        }

        class MyViewHolder extends RecyclerView.ViewHolder {
            TextView specView;
            ImageView imageView;
            TextView spNameView;
            TextView daishouNumView;
            TextView jianView;
            TextView jianDanweiView;
            TextView daiNumView;
            TextView daiDanweiView;

            public MyViewHolder(View view) {
                super(view);
                ButterKnife.inject(this, view);
            }
        }

    }
}
