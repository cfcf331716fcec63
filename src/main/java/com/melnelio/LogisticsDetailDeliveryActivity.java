/*
 * Shows the items of one delivery group. onCreate reads the batchSkus JSON, group_code and
 * price_type extras, parses the JSON with Gson into BatchSku objects and hands them to a
 * DeliveryAdapter, which reads groupCode back from this activity for each row.
 */
package com.melnelio;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ListView;

import com.google.gson.Gson;
import com.melnelio.application.MyApplication;
import com.melnelio.model.BatchSku;
import com.melnelio.utils.AppUtils;

import java.util.List;

public class LogisticsDetailDeliveryActivity extends Activity {

    String  groupCode;
    String priceType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_logistics_detail_delivery);
        AppUtils.expandTouchArea(findViewById(R.id.order_detail_back_btn), 30, 30, 50, 50);
        MyApplication.instance.addActivity(this);

        String skuJson = getIntent().getStringExtra("batchSkus");
        groupCode = getIntent().getStringExtra("group_code");
        priceType = getIntent().getStringExtra("price_type");

        Gson gson = new Gson();
        // If the batchSkus extra is missing, Gson returns null for the null string and the adapter
        // shows no rows.
        List<BatchSku> skus = gson.fromJson(skuJson, new LogisticsDetailDeliveryActivity$1(this).getType());

        findViewById(R.id.order_detail_back_btn).setOnClickListener(new LogisticsDetailDeliveryActivity$2(this));

        ListView listView = (ListView) findViewById(R.id.order_list);
        LogisticsDetailDeliveryActivity$DeliveryAdapter adapter = new LogisticsDetailDeliveryActivity$DeliveryAdapter(this, this, skus);
        listView.setAdapter(adapter);
    }

}
