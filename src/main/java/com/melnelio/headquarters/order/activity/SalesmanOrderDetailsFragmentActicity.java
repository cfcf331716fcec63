/*
 * Hosts an order screen with four swipeable pages (detail, logistics, receipt and exception) under
 * a tab strip. onCreate sets the layout, scales and binds the views, widens the back button's
 * touch area, wires its click listener, and then builds the pages from intent extras. The
 * "orderCode" extra goes to every page, "payStatus" goes only to the detail page, and "flag" picks
 * the page shown first.
 */
package com.melnelio.headquarters.order.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.melnelio.R;
import com.melnelio.activity.datail.wiget.MyDatailPagerSlidingTabStrip;
import com.melnelio.activity.datail.wiget.MyViewPager;
import com.melnelio.headquarters.order.fragment.SalesmanExceptionOrderFragment;
import com.melnelio.headquarters.order.fragment.SalesmanLogisticsOrderFragment;
import com.melnelio.headquarters.order.fragment.SalesmanOrderDetailFragment;
import com.melnelio.headquarters.order.fragment.SalesmanReceiptOrderFragment;
import com.melnelio.utils.AppUtils;
import com.melnelio.utils.AutoUtils;

import java.util.ArrayList;
import java.util.List;

public class SalesmanOrderDetailsFragmentActicity extends AppCompatActivity {

    ImageView backButton;
    TextView titleView;
    RelativeLayout topLayout;
    MyDatailPagerSlidingTabStrip indicator;
    MyViewPager viewPager;
    String orderCode;
    String payStatus;

    public void setBackListener() {
        backButton.setOnClickListener(new SalesmanOrderDetailsFragmentActicity$1(this));
    }

    public void initViewPager() {
        // getStringExtra returns null for a missing extra, and that null is then handed to each
        // page.
        orderCode = getIntent().getStringExtra("orderCode");
        payStatus = getIntent().getStringExtra("payStatus");
        String flag = getIntent().getStringExtra("flag");
        List<Fragment> fragments = new ArrayList<>();
        SalesmanOrderDetailFragment detailFragment = new SalesmanOrderDetailFragment();
        // Values are written straight into the page fields before the pages reach the adapter.
        detailFragment.orderCode = orderCode;
        detailFragment.payStatus = payStatus;
        SalesmanLogisticsOrderFragment logisticsOrderFragment = new SalesmanLogisticsOrderFragment();
        logisticsOrderFragment.orderCode = orderCode;
        SalesmanReceiptOrderFragment receiptOrderFragment = new SalesmanReceiptOrderFragment();
        receiptOrderFragment.orderCode = orderCode;
        SalesmanExceptionOrderFragment exceptionOrderFragment = new SalesmanExceptionOrderFragment();
        exceptionOrderFragment.orderCode= orderCode;
        // The order of these adds fixes the page indexes: 0 detail, 1 logistics, 2 receipt and 3
        // exception. The flag checks below rely on those indexes.
        fragments.add(detailFragment);
        fragments.add(logisticsOrderFragment);
        fragments.add(receiptOrderFragment);
        fragments.add(exceptionOrderFragment);
        SalesmanOrderDetailsFragmentActicity$OrderDetailsAdapter adapter = new SalesmanOrderDetailsFragmentActicity$OrderDetailsAdapter(this, getSupportFragmentManager(), fragments);
        viewPager.setAdapter(adapter);
        // The tab strip is attached after the adapter is set, so it can read the pages from the
        // pager.
        indicator.setViewPager(viewPager);
        // For example, flag "3" selects index 2, the receipt page. Any other value, including null
        // or "1", leaves the pager on the detail page. Calling equals on the literal avoids a
        // NullPointerException when flag is null.
        if("2".equals(flag)){
            viewPager.setCurrentItem(1);
        }
        if("3".equals(flag)){
            viewPager.setCurrentItem(2);
        }
        if("4".equals(flag)){
            viewPager.setCurrentItem(3);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_datail_order);
        AutoUtils.autoSize(this);
        // Binding has to come before the next two calls, because both of them use backButton.
        ButterKnife.inject(this);
        AppUtils.expandTouchArea(backButton, 30, 30, 50, 50);
        setBackListener();
        initViewPager();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
