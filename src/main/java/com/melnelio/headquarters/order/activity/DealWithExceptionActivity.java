/*
 * Form for replying to one exception SKU. onCreate reads the SKU, the group code and the order
 * code from the intent and shows them. On commit it builds a RequestParamDealWith with the
 * account, the group code and one TplHuiFu that holds the SKU's tpl_id and the trimmed reply. When
 * OrderFragmentNew.result accepts the response, it posts "exceptionrefresh" on EventBus so lists
 * such as DaiExceptionFragment reload, then closes the screen.
 */
package com.melnelio.headquarters.order.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.melnelio.R;
import com.melnelio.activity.datail.bean.ExceptionData;
import com.melnelio.headquarters.order.bean.RequestParamDealWith;
import com.melnelio.headquarters.order.fragment.OrderFragmentNew;
import com.melnelio.http.HttpBase;
import com.melnelio.http.HttpUtil;
import com.melnelio.utils.AppUtils;
import com.melnelio.utils.AutoUtils;
import com.melnelio.widget.AppLoading;
import com.melnelio.widget.ToasAlert;
import com.zhy.http.okhttp.callback.StringCallback;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

import okhttp3.Call;

/**
 * 处理异常: 对一个异常商品填写处理回复并提交
 */
public class DealWithExceptionActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_deal_with_exception);
        AutoUtils.autoSize(this);
        ImageView backButton = (ImageView) findViewById(R.id.back_bt);
        AppUtils.expandTouchArea(backButton, 30, 30, 50, 50);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // This serializable extra is required, because its fields fill the labels and the request.
        final ExceptionData.SkuItemTemp sku = (ExceptionData.SkuItemTemp) getIntent().getSerializableExtra("mSkuItemTemp");
        final String groupCode = getIntent().getStringExtra("group_code");
        ((TextView) findViewById(R.id.order_code_tv)).setText("订单编号:" + getIntent().getStringExtra("orderCode") + "\n运单编号:" + groupCode);
        ((TextView) findViewById(R.id.product_name)).setText(sku.skuName + "  规格:" + sku.styleno);
        ((TextView) findViewById(R.id.err_desc_tv)).setText("异常说明:" + sku.errDesc);
        final EditText replyInput = (EditText) findViewById(R.id.et_inst);
        findViewById(R.id.commit_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimming means a reply of only spaces counts as empty and is rejected before any
                // request is made.
                String reply = replyInput.getText().toString().trim();
                if (TextUtils.isEmpty(reply)) {
                    ToasAlert.show("请输入处理意见");
                    return;
                }
                RequestParamDealWith request = new RequestParamDealWith();
                request.account = HttpBase.account;
                request.groupCode = groupCode;
                request.tplArray = new ArrayList<>();
                // TplHuiFu is an inner class, so it is created through the request instance.
                RequestParamDealWith.TplHuiFu tpl = request.new TplHuiFu();
                tpl.tplId = sku.tpl_id;
                tpl.handleMessage = reply;
                // Only this one entry is sent, although tplArray is a list.
                request.tplArray.add(tpl);
                AppLoading.show(DealWithExceptionActivity.this);
                HttpUtil.getInstance().dealWithException(request, new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // On error the form stays open with the typed reply, so it can be sent
                        // again.
                        AppLoading.dismiss();
                        ToasAlert.show("连接服务器失败");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        AppLoading.dismiss();
                        // A null result keeps the screen open. The event is posted before finish,
                        // so listeners reload as this screen closes.
                        if (OrderFragmentNew.result(response) != null) {
                            ToasAlert.show("处理成功");
                            EventBus.getDefault().post("exceptionrefresh");
                            finish();
                        }
                    }
                });
            }
        });
    }
}
