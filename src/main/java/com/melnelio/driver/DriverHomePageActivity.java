/*
 * Hosts the driver's two screens, orders and settings, in a pager that is switched by a bottom
 * radio group. initView binds views, colours the status bar, registers with EventBus and starts an
 * update check. initData then builds the pager and wires up the tabs. The static orderTabSelected
 * flag is reset to true on start and set again when the order tab is chosen. Back must be pressed
 * twice within two seconds to close all activities and end the process.
 */
package com.melnelio.driver;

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

public class DriverHomePageActivity extends BaseActivity {
  public NoScrollViewPager viewPager;
  View divView;
  public RadioButton settingRadioButton;
  public RadioButton orderRadioButton;
  RadioGroup mainRadioGroup;
  List<Fragment> fragments;
  // <editor-fold desc="变量">
  public DriverOrderFragmentNew orderFragmentNew = null;
  /**
   * Time of the last Back press that showed the exit hint. Starting at 0 makes the first press
   * always show the hint.
   */
  long lastBackPressTime;
  // </editor-fold>
  public static boolean orderTabSelected = true;
  // <editor-fold desc="方法">

  // <editor-fold desc="生命周期">
  @Override public void initView(Bundle savedInstanceState) {
    setContentView(R.layout.activity_driver_main);
    ButterKnife.inject(this);
    StatusBarUtil.setStatusBarColor(this, R.color.tobarColor);
    // When setLightStatusBar returns 0, the grey colour replaces the toolbar colour.
    if (StatusBarUtil.setLightStatusBar(this) == 0) {
      StatusBarUtil.setStatusBarColor(this, R.color.btngray);
    }
    // The flag is static and outlives the activity, so it is reset here to match the order tab
    // shown first.
    orderTabSelected = true;
    EventBus.getDefault().register(this);
    // 检测更新
    AppUpdate appUpdate = new AppUpdate(this);
    appUpdate.checkUpdate();
  }
  @Override public void initData() {
    // The pager must have its adapter before any tab change can call setCurrentItem.
    setupViewPager();
    orderRadioButton.setTextColor(getResources().getColor(R.color.theme_color));
    mainRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
      @Override public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Recolours every child: the checked button gets the theme colour and all others the title
        // colour.
        int childCount = group.getChildCount();
        for (int i = 0; i < childCount; i++) {
          RadioButton radioButton = (RadioButton) group.getChildAt(i);
          if (radioButton.getId() != checkedId) {
            radioButton.setTextColor(getResources().getColor(R.color.restaurant_title_color));
          } else {
            radioButton.setTextColor(getResources().getColor(R.color.theme_color));
          }
        }
        switch (checkedId) {
          case R.id.order_rb:
            //底部订单tab
            viewPager.setCurrentItem(0, false);
            orderTabSelected = true;
            StatusBarUtil.setStatusBarColor(DriverHomePageActivity.this, R.color.tobarColor);
            if (StatusBarUtil.setLightStatusBar(DriverHomePageActivity.this) == 0) {
              StatusBarUtil.setStatusBarColor(DriverHomePageActivity.this, R.color.btngray);
            }
            break;
          case R.id.seting_rb:
            //底部设置tab
            viewPager.setCurrentItem(1, false);
            StatusBarUtil.setStatusBarColor(DriverHomePageActivity.this, R.color.tobarColor);
            if (StatusBarUtil.setLightStatusBar(DriverHomePageActivity.this) == 0) {
              StatusBarUtil.setStatusBarColor(DriverHomePageActivity.this, R.color.btngray);
            }
            break;
        }
      }
    });
  }
  // </editor-fold>
  private void setupViewPager() {
    // The limit of 4 is above the two pages, so both fragments stay alive while switching tabs.
    viewPager.setOffscreenPageLimit(4);
    fragments = new ArrayList<>();
    orderFragmentNew = DriverOrderFragmentNew.newInstance();
    DirverVpSetingFragment dirverVpSetingFragment = DirverVpSetingFragment.newInstance();
    // The order of these adds fixes the page index: 0 is orders and 1 is settings, which the tab
    // switch relies on.
    fragments.add(orderFragmentNew);
    fragments.add(dirverVpSetingFragment);
    viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
      @Override public Fragment getItem(int position) {
        return fragments.get(position);
      }
      @Override public int getCount() {
        return fragments.size();
      }
    });
  }
  /**
   * An empty handler. EventBus needs at least one onEvent method before it will register this
   * activity.
   */
  public void onEventMainThread(String event) {
  }
  @Override protected void onDestroy() {
    // Unregisters before the superclass tears down, so no event is delivered to a destroyed
    // activity.
    EventBus.getDefault().unregister(this);
    super.onDestroy();
  }
  @Override public boolean onKeyDown(int keyCode, KeyEvent event) {
    if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
      // Example: presses at 10000 ms and 11500 ms differ by 1500, which is not over 2000, so the
      // second press exits. A press at 13000 ms after the 10000 ms press would only show the hint
      // again.
      if ((System.currentTimeMillis() - lastBackPressTime) > 2000) {
        ToasAlert.show("再按一次退出应用");
        lastBackPressTime = System.currentTimeMillis();
      } else {
        finish();
        MyApplication.instance.finishAllActivities();
        // After the activities are finished, the process itself is killed rather than left in the
        // background.
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(0);
        System.gc();
      }
      // Back is consumed in both branches, so the default handling does not also finish the
      // activity.
      return true;
    }
    return super.onKeyDown(keyCode, event);
  }
  // </editor-fold>
}
