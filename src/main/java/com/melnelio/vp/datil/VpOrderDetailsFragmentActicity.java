/*
 * Shows one order across four swipeable tabs (detail, logistics, receipt and exception), starting
 * on a tab picked by the launching intent. onCreate inflates the layout, binds views with
 * ButterKnife, makes the back button finish the activity, then calls initContent. initContent
 * reads the orderCode, payStatus and flag extras and gives orderCode to each of the four
 * fragments, and payStatus to the detail fragment only. It then hands the fragments to the inner
 * adapter, which the tab strip follows through the pager.
 */
package com.melnelio.vp.datil;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.melnelio.R;
import com.melnelio.activity.datail.wiget.MyDatailPagerSlidingTabStrip;
import com.melnelio.activity.datail.wiget.MyViewPager;
import com.melnelio.headquarters.order.fragment.SalesmanExceptionOrderFragment;
import com.melnelio.headquarters.order.fragment.SalesmanLogisticsOrderFragment;
import com.melnelio.headquarters.order.fragment.SalesmanReceiptOrderFragment;
import com.melnelio.utils.AppUtils;
import com.melnelio.utils.AutoUtils;

import java.util.ArrayList;
import java.util.List;

public class VpOrderDetailsFragmentActicity extends AppCompatActivity {
    ImageView backButton;
    TextView titleText;
    RelativeLayout topLayout;
    MyDatailPagerSlidingTabStrip tabIndicator;
    MyViewPager viewPager;
    String orderCode;
    String payStatus;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_activity_order_detail);
        AutoUtils.autoSize(this);
        // Views must be injected before setBackListener and initContent run, since both use the
        // bound fields.
        ButterKnife.inject(this);
        //设置返回按钮大小
        AppUtils.expandTouchArea(backButton,30,30,50,50);
        setBackListener();
        initContent();
    }
    public void setBackListener() {
        backButton .setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    public void initContent(){
        // getStringExtra returns null when an extra is absent, so the fragments may receive null
        // codes.
        orderCode = getIntent().getStringExtra("orderCode");
        payStatus = getIntent().getStringExtra("payStatus");
        String flag = getIntent().getStringExtra("flag");
        //内容适配器
        List<Fragment> fragments = new ArrayList<>();
        // Values are written straight into public fields of fresh fragment instances instead of a
        // Bundle, before the adapter ever attaches them.
        VprderDetailFragment detailFragment = new VprderDetailFragment();
        detailFragment.orderCode = orderCode;
        detailFragment.payStatus = payStatus;
        SalesmanLogisticsOrderFragment logisticsOrderFragment = new SalesmanLogisticsOrderFragment();
        logisticsOrderFragment.orderCode = orderCode;
        SalesmanReceiptOrderFragment receiptOrderFragment = new SalesmanReceiptOrderFragment();
        receiptOrderFragment.orderCode = orderCode;
        SalesmanExceptionOrderFragment exceptionOrderFragment = new SalesmanExceptionOrderFragment();
        exceptionOrderFragment.orderCode = orderCode;

        // Insertion order fixes page order and must match the titles array in OrderDetailsAdapter,
        // where index 0 is detail and index 3 is exception.
        fragments.add(detailFragment);
        fragments.add(logisticsOrderFragment);
        fragments.add(receiptOrderFragment);
        fragments.add(exceptionOrderFragment);
        OrderDetailsAdapter adapter = new OrderDetailsAdapter(getSupportFragmentManager(), fragments);
        viewPager .setAdapter(adapter);
        // Bind the tab strip only after the adapter is set, so it can read the page count and
        // titles.
        tabIndicator .setViewPager(viewPager);
        // The flag maps to a page index: "2" opens logistics (1), "3" opens receipt (2) and "4"
        // opens exception (3). Any other value, or null, stays on the detail page (0).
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
    protected void onResume() {
        super.onResume();

    }

    public class OrderDetailsAdapter extends FragmentPagerAdapter {
        /**
         * Titles are looked up by position, so the array needs at least as many entries as the
         * fragments list.
         */
        private final String[] titles = {"详情",  "物流", "回单", "异常"};
        private List<Fragment> fragments;
        public OrderDetailsAdapter(FragmentManager fm, List fragments) {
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

        /**
         * 此方法用来显示tab上的名字
         */
        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }

        /**
         * The empty override skips the superclass call, which would detach the fragment, so pages
         * scrolled off screen stay attached with their state.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
        }
    }

}
