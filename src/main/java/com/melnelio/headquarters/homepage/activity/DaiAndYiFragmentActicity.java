/*
 * Hosts two exception-list pages, pending and handled, in a swipeable pager with a tab strip above
 * it. onCreate loads the layout, widens and wires the back button, then builds the pager. Both
 * pages are created together, and each receives the activity's orderCode before the adapter is
 * set. The intent extra "flag" picks the page shown first.
 */
package com.melnelio.headquarters.homepage.activity;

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
import com.melnelio.headquarters.homepage.fragment.DaiExceptionFragment;
import com.melnelio.headquarters.homepage.fragment.YiExceptionFragment;
import com.melnelio.utils.AppUtils;
import com.melnelio.utils.AutoUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 待处理和已处理异常商品
 */
public class DaiAndYiFragmentActicity extends AppCompatActivity {


    ImageView backButton;
    TextView titleView;
    RelativeLayout topLayout;
    MyDatailPagerSlidingTabStrip indicatorTabs;
    public MyViewPager viewPager;


    //初始化返回按钮
    public void initBackButton() {
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    /**
     * The tab strip is bound after the adapter is set so that it can read the page count and
     * titles from it. A "flag" of "0" selects the first page and "1" the second; any other value,
     * or none, leaves the pager at the position it starts with.
     */
    public void initViewPager() {
        String type = getIntent().getStringExtra("flag");
        List<Fragment> fragments = new ArrayList<>();
        DaiExceptionFragment dai;
        YiExceptionFragment yi;
        dai = new DaiExceptionFragment();
        // orderCode is copied into each page before it is added, so whatever value the field holds
        // when this method runs is what both pages get.
        dai.orderCode = orderCode;
        yi = new YiExceptionFragment();
        yi.orderCode = orderCode;
        fragments.add(dai);
        fragments.add(yi);
        OrderDetailsAdapter adapter = new OrderDetailsAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(adapter);
        indicatorTabs.setViewPager(viewPager);
        if("0".equals(type)){
            viewPager.setCurrentItem(0);
        }
        if("1".equals(type)){
            viewPager.setCurrentItem(1);
        }
    }

    String orderCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dai_and_yi_activity);
        AutoUtils.autoSize(this);
        ButterKnife.inject(this);
        // backButton is used here and in initBackButton, so both calls come after the layout is
        // set and the views are injected.
        AppUtils.expandTouchArea(backButton,30,30,50,50);
        initBackButton();
        initViewPager();
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    /**
     * 待处理异常、已处理异常两个页面切换的适配器
     */
    public class OrderDetailsAdapter extends FragmentPagerAdapter {
        /**
         * Titles are indexed by position, so they line up with the list given to the constructor:
         * index 0 is the pending page and index 1 the handled page.
         */
        private final String[] titles = {"待处理异常", "已处理异常"};

        private List<Fragment> fragments;

        public OrderDetailsAdapter(FragmentManager fm, List fragments) {
            super(fm);
            this.fragments = fragments;
        }

        @Override
        public android.support.v4.app.Fragment getItem(
                int position) {
            return fragments.get(position);
        }

        /**
         * The empty body never calls super, so the adapter does nothing when a page scrolls out of
         * range and its fragment stays attached.
         */
        @Override
        public void destroyItem(ViewGroup container, int position,
                                Object object) {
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
