/*
 * Shows an order screen whose list holds one scaled header view followed by order detail rows in a
 * vertical pull-to-refresh list. initView sets the layout, scales it and sets the title. initData
 * reads recyclerView, so that field must already be set when it runs.
 */
package com.melnelio.headquarters.order.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jingchen.pulltorefresh.PullableRecyclerView;
import com.melnelio.R;
import com.melnelio.headquarters.BaseActivity;
import com.melnelio.headquarters.order.adapter.OrderDatilAdapter;
import com.melnelio.utils.AutoUtils;

public class OrderHeadDatilActivity extends BaseActivity {

    PullableRecyclerView recyclerView;
    TextView    price;

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_head_order_datil);
        // The content view has to be set first so the views exist when ButterKnife and AutoUtils
        // walk the layout.
        ButterKnife.inject(this);
        AutoUtils.autoSize(this);
        initViews();
        titleText.setText("订单");
    }

    @Override
    public void initData() {
        View headView = View.inflate(this,R.layout.test_gridview,null);
        AutoUtils.autoSize(headView);
        recyclerView.h(headView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        // OrderDatilAdapter's constructor keeps only the context, so the null listener is never
        // read.
        OrderDatilAdapter adapter = new OrderDatilAdapter(this,null);
        recyclerView.setAdapter(adapter);
    }
}
