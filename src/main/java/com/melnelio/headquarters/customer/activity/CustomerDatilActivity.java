package com.melnelio.headquarters.customer.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.melnelio.R;
import com.melnelio.headquarters.BaseActivity;
import com.melnelio.headquarters.order.fragment.ChildOrderFragment;
import com.melnelio.utils.AutoUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Customer detail screen: three tab radio buttons drive a three-page ViewPager of
 * ChildOrderFragment.
 */
public class CustomerDatilActivity
        extends BaseActivity {
    RelativeLayout realLayout;
    SimpleDraweeView userImage;
    TextView userShopText;
    TextView userNameText;
    TextView userPhoneText;
    TextView userAddressText;
    RadioButton tabRadio0;
    RadioButton tabRadio1;
    RadioButton tabRadio2;
    RadioGroup tabGroup;
    ViewPager viewPager;

    @Override
    public void initData() {
        // The first tab is colored as selected up front, because only later check changes recolor
        // tabs.
        this.tabRadio0.setTextColor(getResources().getColor(R.color.black1));
        List fragments = new ArrayList<>();
        ChildOrderFragment fragment1 = new ChildOrderFragment();
        ChildOrderFragment fragment2 = new ChildOrderFragment();
        ChildOrderFragment fragment3 = new ChildOrderFragment();
        fragments.add(fragment1);
        fragments.add(fragment2);
        fragments.add(fragment3);
        // One page per radio button. onPageSelected uses the page index as a child index of
        // tabGroup, so pages and group children must match in order and count.
        this.viewPager.setAdapter(new OrderPagerAdapter(getSupportFragmentManager(), fragments));
        initListeners();
    }

    // keeps the tab group and the pager in sync
    public void initListeners() {
        this.tabGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Every child is cast to RadioButton, so tabGroup must hold only radio buttons.
                // The checked one turns black1 and all others white.
                int childCount = group.getChildCount();
                int i = 0;
                while (i < childCount) {
                    RadioButton radioButton = (RadioButton) group.getChildAt(i);
                    if (radioButton.getId() != checkedId) {
                        radioButton.setTextColor(getResources().getColor(R.color.white));
                    } else {
                        radioButton.setTextColor(getResources().getColor(R.color.black1));
                    }
                    i +=1;
                }
                // Ids without a case leave the pager on its current page.
                switch (checkedId) {
                    case R.id.lkcg_rb:
                        CustomerDatilActivity.this.viewPager.setCurrentItem(0);
                        break;
                    case R.id.sycg_rb:
                        CustomerDatilActivity.this.viewPager.setCurrentItem(1);
                        break;
                    case R.id.bycg_rb:
                        CustomerDatilActivity.this.viewPager.setCurrentItem(2);
                        break;
                    default:
                        break;
                }
            }
        });
        this.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            // Checking the button fires onCheckedChanged, which selects the page that is already
            // shown.
            @Override
            public void onPageSelected(int position) {
                ((RadioButton) CustomerDatilActivity.this.tabGroup.getChildAt(position)).setChecked(true);
            }
        });
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // inject must follow setContentView because views are looked up in the inflated layout.
        // initData relies on the fields bound here.
        setContentView(R.layout.activity_customer_datil);
        ButterKnife.inject(this);
        AutoUtils.autoSize(this);
        initViews();
        this.titleText.setText("我的客户");
    }

    /**
     * The page count is the size of the passed list, three here, independent of titles.
     */
    public class OrderPagerAdapter
            extends FragmentPagerAdapter {
        private final String[] titles = new String[]{"全部", "待发货", "配送中", "已完成"};
        private List<Fragment> fragments;

        /**
         * The caller's list is kept by reference, so later changes to it change the pages. Its
         * elements must be Fragments or getItem throws ClassCastException.
         */
        public OrderPagerAdapter(FragmentManager fragmentManager, List fragments) {
            super(fragmentManager);
            this.fragments = fragments;
        }

        @Override
        public Fragment getItem(int position) {
            return this.fragments.get(position);
        }

        @Override
        public int getCount() {
            return this.fragments.size();
        }
    }
}
