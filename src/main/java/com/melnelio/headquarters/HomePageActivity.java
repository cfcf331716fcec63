/*
 * Hosts three pages (home, customer, order) in a view pager that is switched only through a radio
 * group, and sets the status bar color for each page. Checking a button recolors every button,
 * jumps to its page without animation, and on the order page calls refreshData unless the order
 * page's status is 1 or the static shouldRefresh flag is false. A main-thread EventBus string
 * event "orderref" does the same switch and always refreshes. EventBus registration in initView is
 * paired with unregistration in onDestroy. Two back presses within two seconds end all activities
 * and the process.
 */
package com.melnelio.headquarters;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.ButterKnife;

import com.melnelio.application.MyApplication;
import com.melnelio.headquarters.customer.fragment.CustomerFragment;
import com.melnelio.headquarters.homepage.fragment.HomePageFragment;
import com.melnelio.headquarters.order.fragment.OrderFragmentNew;
import com.melnelio.headquarters.widget.NoScrollViewPager;
import com.melnelio.utils.StatusBarUtil;
import com.melnelio.widget.ToasAlert;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class HomePageActivity extends BaseActivity {

    public NoScrollViewPager mainViewpage;
    View divView;
    public RadioButton homePageRb;
    public RadioButton customerRb;
    public RadioButton orderRb;
    RadioGroup mainRadiogroup;
    /**
     * Index order here is the page index used by the radio switch and the event handler: 0 home, 1
     * customer, 2 order.
     */
    List<Fragment> fragments;
    /**
     * Milliseconds from System.currentTimeMillis; it starts at 0, so the first back press always
     * shows the toast.
     */
    long lastBackPressTime;

    /**
     * Kept so the tab listener and event handler call refreshData on the same instance the pager
     * shows.
     */
    public OrderFragmentNew orderFragment = null;
    /**
     * Static, so one value is shared by every instance; it is set to true in initView and after
     * each order-page switch, and read only in the order branch.
     */
    public static boolean shouldRefresh = true; // 是否需要刷新页面

    private void initViewPager() {
        // A limit of 4 is more than the three pages, so none is torn down while moving between
        // tabs.
        mainViewpage.setOffscreenPageLimit(4); //viewpage预加载个数
        fragments = new ArrayList<>();
        HomePageFragment homePageFragment = HomePageFragment.newInstance();
        CustomerFragment customerFragment = CustomerFragment.newInstance();
          orderFragment = OrderFragmentNew.newInstance();
        fragments.add(homePageFragment);
        fragments.add(customerFragment);
        fragments.add(orderFragment);
        // getItem hands back the prebuilt instances by position instead of creating new ones.
        mainViewpage.setAdapter(new FragmentPagerAdapter(
                HomePageActivity.this.getSupportFragmentManager()) {

            @Override
            public Fragment getItem(int position) {

                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        });
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_home_page);
        ButterKnife.inject(this);
        // Red matches the home page, which the pager shows first.
        StatusBarUtil.setStatusBarColor(this, R.color.red_background);
        shouldRefresh = true;
        // Must be matched by the unregister in onDestroy, or EventBus keeps a reference to the
        // finished activity.
        EventBus.getDefault().register(this);

    }

    @Override
    public void initData() {
        initViewPager();
        // The listener only runs on later changes, so the starting selection gets its color here.
        homePageRb.setTextColor(getResources().getColor(
                R.color.red_background1));
        mainRadiogroup
                .setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(RadioGroup group, int checkedId) {
                        // Every child of the group is cast to RadioButton; any other child type
                        // would throw ClassCastException.
                        int childCount = group.getChildCount();  //获取组内的RadioButton个数
                        for (int i = 0; i < childCount; i++) {
                            RadioButton rb = (RadioButton) group.getChildAt(i);
                            if (rb.getId() != checkedId) {
                                rb.setTextColor(getResources().getColor(
                                        R.color.black4));
                            } else {
                                rb.setTextColor(getResources().getColor(R.color.red_background1));
                            }
                        }
                        switch (checkedId) {
                            case R.id.home_page_rb:
                                mainViewpage.setCurrentItem(0, false);
                                StatusBarUtil.setStatusBarColor(HomePageActivity.this, R.color.red_background);
                                break;
                            case R.id.customer_rb:
                                mainViewpage.setCurrentItem(1, false);
                                StatusBarUtil.setStatusBarColor(HomePageActivity.this, R.color.white);
                                // A return of 0 from setLightStatusBar switches the bar to black
                                // instead of white.
                                if (StatusBarUtil.setLightStatusBar(HomePageActivity.this) == 0) {
                                    StatusBarUtil.setStatusBarColor(HomePageActivity.this, R.color.black);
                                }
                                break;
                            case R.id.order_rb:
                                mainViewpage.setCurrentItem(2, false);
                                if(orderFragment!=null){
                                    // Both checks must pass: status 1 skips the refresh whatever
                                    // the flag, and a false flag skips it for any status.
                                    if(orderFragment.status!=1) {
                                        if (shouldRefresh) {
                                            orderFragment.refreshData();
                                        }
                                    }

                                }
                                // Reset even when the refresh was skipped, so the next order-page
                                // selection refreshes again.
                                shouldRefresh = true;
                                StatusBarUtil.setStatusBarColor(HomePageActivity.this, R.color.white);
                                if (StatusBarUtil.setLightStatusBar(HomePageActivity.this) == 0) {
                                    StatusBarUtil.setStatusBarColor(HomePageActivity.this, R.color.black);
                                }
                                break;
                            default:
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

    public void onEventMainThread(String event) {
        // Any other string is ignored.
        if ("orderref".equals(event)) {
            mainViewpage.setCurrentItem(2, false);
            homePageRb.setTextColor(getResources().getColor(
                    R.color.black4));
            orderRb.setTextColor(getResources().getColor(R.color.red_background1));
            // When the order button was not already checked, this also fires the group listener,
            // which runs the order branch above.
            orderRb.setChecked(true);
            if(orderFragment!=null){
                orderFragment.refreshData();
            }
            shouldRefresh = true;
            StatusBarUtil.setStatusBarColor(HomePageActivity.this, R.color.white);
            if (StatusBarUtil.setLightStatusBar(HomePageActivity.this) == 0) {
                StatusBarUtil.setStatusBarColor(HomePageActivity.this, R.color.black);
            }
        }
    }

    // 再按一次返回退出应用
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled = false;
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            // Example: a press at 10000 ms shows the toast; a second at 11500 ms (1500 ≤ 2000)
            // exits; one at 12500 ms instead shows the toast again.
            if (System.currentTimeMillis() - lastBackPressTime > 2000) {
                ToasAlert.show("再按一次退出应用");
                lastBackPressTime = System.currentTimeMillis();
            } else {
                this.finish();
                MyApplication.instance.finishAllActivities();
                android.os.Process.killProcess(android.os.Process.myPid());
                System.exit(0); //结束进程之间
                System.gc();
            }
            // The back key-down is always consumed, so the default back handling never finishes
            // the activity on the first press.
            handled = true;
        } else {
            // Other keys, and back events that are not key-down, go to the default handling.
            handled = super.onKeyDown(keyCode, event);
        }
        return handled;
    }
}
