/*
 * Order detail screen with three tabs for child orders, receipts and exceptions, shown in a pager
 * with a tab strip. onCreate binds the views, copies orderCode from the intent into the receipt
 * and exception fragments and price_type into the exception fragment, then sets the adapter and
 * links the strip to the pager.
 */
package com.melnelio.activity.order;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.melnelio.R;
import com.melnelio.activity.datail.fragment.ChildOrderFragment;
import com.melnelio.activity.datail.fragment.ExceptionOrderFragment;
import com.melnelio.activity.datail.fragment.ReceiptOrderFragment;
import com.melnelio.activity.datail.wiget.MyDatailPagerSlidingTabStrip;
import com.melnelio.activity.datail.wiget.MyViewPager;
import com.melnelio.utils.AppUtils;
import com.melnelio.utils.AutoUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单详情: 子订单、回单、异常
 */
public class OrderDetailsActicity extends AppCompatActivity {
    /**
     * Bound by ButterKnife.inject in onCreate and null until then.
     */
    ImageView backButton;
    MyDatailPagerSlidingTabStrip indicator;
    MyViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_datail_order);
        AutoUtils.autoSize(this);
        // Must run before backButton, indicator and viewPager are used below.
        ButterKnife.inject(this);
        AppUtils.expandTouchArea(backButton, 30, 30, 50, 50);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Passed to the fragments as plain fields before they are added; ChildOrderFragment gets
        // no values here.
        String orderCode = getIntent().getStringExtra("orderCode");
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(new ChildOrderFragment());
        ReceiptOrderFragment receiptFragment = new ReceiptOrderFragment();
        receiptFragment.orderCode = orderCode;
        fragments.add(receiptFragment);
        ExceptionOrderFragment exceptionFragment = new ExceptionOrderFragment();
        exceptionFragment.orderCode = orderCode;
        exceptionFragment.priceType = getIntent().getStringExtra("price_type");
        fragments.add(exceptionFragment);
        viewPager.setAdapter(new OrderDetailsAdapter(getSupportFragmentManager(), fragments));
        indicator.setViewPager(viewPager);
    }

    /**
     * Serves a fixed fragment list. Titles match the list built in onCreate by index, so
     * getPageTitle works only while the list holds at most three fragments.
     */
    static class OrderDetailsAdapter extends FragmentPagerAdapter {
        private final String[] titles = {"子订单", "回单", "异常"};
        private final List<Fragment> fragments;

        OrderDetailsAdapter(FragmentManager fm, List<Fragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }
    }
}
