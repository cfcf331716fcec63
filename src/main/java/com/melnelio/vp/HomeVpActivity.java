/*
 * Runs the five-tab home screen: a pager of prebuilt fragments driven by a radio group that maps
 * each checked button to a page and a status bar colour. initView sets the layout, registers with
 * EventBus and checks for updates. initData then builds the pager and wires the tab listener, so
 * the view fields must already be set when it runs. An "orderref" string event jumps to the order
 * page, and Back must be pressed twice within two seconds to end the process.
 */
package com.melnelio.vp;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.ButterKnife;

import com.melnelio.R;
import com.melnelio.application.MyApplication;
import com.melnelio.headquarters.BaseActivity;
import com.melnelio.headquarters.widget.NoScrollViewPager;
import com.melnelio.update.AppUpdate;
import com.melnelio.utils.StatusBarUtil;
import com.melnelio.widget.ToasAlert;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class HomeVpActivity extends BaseActivity {
    public NoScrollViewPager viewPager;

    View divView;

    public RadioButton homePageRb;

    public RadioButton customerRb;

    public RadioButton orderRb;

    RadioGroup mainRadioGroup;

    List<Fragment> fragments;

    /**
     * Static, so every instance shares it. This class only ever sets it to true: in initView, on
     * the order and shop tabs, and on the orderref event.
     */
    public static boolean needRefresh = true;

    public VpGysFragmentNew gysFragment = null;

    VpOrderFragmentNew orderFragment;

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.vp_home);
        ButterKnife.inject(this);

        StatusBarUtil.setStatusBarColor(this, R.color.black1);
        needRefresh = true;
        EventBus.getDefault().register(this);

        new AppUpdate(this).checkUpdate();

    }

    /**
     * 初始化viewpager
     */
    private void initViewPager() {
        // There are five pages, so a limit of four keeps every other page alive. Switching tabs
        // therefore never destroys and rebuilds a fragment's view.
        viewPager.setOffscreenPageLimit(4);
        fragments = new ArrayList<>();
        VpIndexFragment indexFragment = VpIndexFragment.newInstance();
        gysFragment = VpGysFragmentNew.newInstance();
        VpMdFragment mdFragment = VpMdFragment.newInstance();
        VpSetingFragment setingFragment = VpSetingFragment.newInstance();
        orderFragment = VpOrderFragmentNew.newInstance();
        fragments.add(indexFragment);
        fragments.add(gysFragment);
        fragments.add(mdFragment);
        fragments.add(orderFragment);
        fragments.add(setingFragment);

        // getItem hands back the prebuilt instance at that index. The list order fixes the
        // indexes: 0 index, 1 gys, 2 md, 3 order, 4 settings.
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {

            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }
        });

    }

    @Override
    public void initData() {
        initViewPager();
        // The home tab is highlighted by hand because the listener below only recolours when the
        // checked button changes.
        homePageRb.setTextColor(getResources().getColor(R.color.red_background1));
        mainRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Every child is cast to RadioButton, so the group must hold only radio buttons.
                // Each one turns grey except the checked one, which turns red.
                int childCount = group.getChildCount();
                for (int i = 0; i < childCount; i++) {
                    RadioButton radioButton = (RadioButton) group.getChildAt(i);
                    if (radioButton.getId() != checkedId) {
                        radioButton.setTextColor(getResources().getColor(R.color.black4));
                    } else {
                        radioButton.setTextColor(getResources().getColor(R.color.red_background1));
                    }
                }
                // Button ids map onto the list order above: shopBtn gives page 2 (md) and orderRb
                // gives page 3 (order). Passing false skips the page-change animation.
                switch (checkedId) {
                    case R.id.homePageRb:
                        viewPager.setCurrentItem(0, false);
                        StatusBarUtil.setStatusBarColor(HomeVpActivity.this, R.color.black1);
                        break;
                    case R.id.customerRb:
                        viewPager.setCurrentItem(1, false);
                        StatusBarUtil.setStatusBarColor(HomeVpActivity.this, R.color.black1);
                        break;
                    case R.id.orderRb:
                        viewPager.setCurrentItem(3, false);
                        needRefresh = true;
                        StatusBarUtil.setStatusBarColor(HomeVpActivity.this, R.color.black1);
                        break;
                    case R.id.shopBtn:
                        viewPager.setCurrentItem(2, false);
                        needRefresh = true;
                        StatusBarUtil.setStatusBarColor(HomeVpActivity.this, R.color.black1);
                        break;
                    // The settings page is the only one that sets a white bar and then asks for
                    // light status bar mode.
                    case R.id.myBtn:
                        viewPager.setCurrentItem(4, false);
                        StatusBarUtil.setStatusBarColor(HomeVpActivity.this, R.color.white);

                        // use another status bar colour when the mode check returns 0
                        if (StatusBarUtil.setLightStatusBar(HomeVpActivity.this) == 0) {
                            StatusBarUtil.setStatusBarColor(HomeVpActivity.this, R.color.black);
                        }
                        break;

                }
            }
        });

    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @SuppressWarnings("unused")
    public void onEventMainThread(String event) {
        // greenrobot EventBus delivers onEventMainThread calls on the main thread, so touching
        // views here is allowed. Any other string is ignored.
        if ("orderref".equals(event)) {
            viewPager.setCurrentItem(3, false);
            homePageRb.setTextColor(getResources().getColor(R.color.black4));
            orderRb.setTextColor(getResources().getColor(R.color.red_background1));
            orderRb.setChecked(true);
            needRefresh = true;
        }
    }

    long lastBackPressTime;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
            // lastBackPressTime starts at 0, so the first press always shows the prompt. Example:
            // a press at 10,000 ms records that time. A second press at 11,500 ms is 1,500 ms
            // later, not over 2,000, so it exits. A second press at 12,500 ms only prompts again.
            if (System.currentTimeMillis() - lastBackPressTime > 2000L) {
                ToasAlert.show("再按一次退出应用");
                lastBackPressTime = System.currentTimeMillis();
                return true;
            }
            // The exit path finishes this screen, then every activity the application tracks, then
            // kills the process itself.
            finish();
            MyApplication.instance.finishAllActivities();
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(0);
            System.gc();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
