/*
 * Reuses the store ordering screen of MainActivity11Ywy in a layout with extra entry buttons, each
 * of which opens another store page. ENTRIES pairs a view id with the activity class it starts.
 * After the inherited setup, onCreate walks that table and attaches one click listener per entry.
 */
package com.melnelio.activity.homepage2;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.melnelio.R;

/**
 * 门店首页: 本门店的下单页(MainActivity11Ywy), 加上门店各页面的入口
 */
public class MainActivity11 extends MainActivity11Ywy {
    /** 入口: 布局 activity_main11 中 main11_entries 下的视图 id -> 打开的页面 */
    static final Object[][] ENTRIES = {
            {R.id.main11_orders, com.melnelio.OrderActivity.class},
            {R.id.main11_all_orders, com.melnelio.activity.order.NewSearchOrderActivity.class},
            {R.id.main11_addresses, com.melnelio.activity.shippingaddress.ShippingAddressActicity.class},
            {R.id.main11_contacts, com.melnelio.activity.basis.ContactPeopleActicity.class},
            {R.id.main11_rename, com.melnelio.activity.basis.RenameActicity.class},
            {R.id.main11_messages, com.melnelio.MessageActivity.class},
            {R.id.main11_add_msg, com.melnelio.activity.basis.AddMsgActivity.class},
            {R.id.main11_feedback, com.melnelio.activity.basis.FeedbackActivity.class},
            {R.id.main11_statistics, com.melnelio.activity.tongji.StatisticalActicity.class},
            {R.id.main11_tongji, com.melnelio.activity.tongji.TongjiActicity.class},
    };

    @Override
    public void setContentView(int layoutResID) {
        // The passed layout id is ignored: any call to this method, from this class or its parent,
        // inflates activity_main11.
        super.setContentView(R.layout.activity_main11);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        findViewById(R.id.tv_shop).setVisibility(View.GONE);
        // Each row must be an Integer id present in activity_main11 followed by an Activity class;
        // otherwise the casts or the click binding fail.
        for (final Object[] entry : ENTRIES) {
            findViewById((Integer) entry[0]).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(MainActivity11.this, (Class<?>) entry[1]));
                }
            });
        }
    }
}
