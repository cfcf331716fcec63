/*
 * Shows the driver's account, company, name and phone, read from HttpBase's static login fields,
 * and offers a logout row. Logout clears the stored login info, starts LoginActivity in a fresh
 * task and closes the app's other activities. Views are bound by ButterKnife in createView and
 * released in onDestroyView.
 */
package com.melnelio.driver;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.melnelio.LoginActivity;
import com.melnelio.R;
import com.melnelio.application.MyApplication;
import com.melnelio.headquarters.BaseFragment;
import com.melnelio.http.HttpBase;
import com.melnelio.utils.AutoUtils;

import de.greenrobot.event.EventBus;

/**
 *  Describe：司机设置页
 */
public  class DirverVpSetingFragment extends BaseFragment {
  /**
   * Takes no arguments, because everything shown is read from HttpBase when the view is built.
   */
  public static DirverVpSetingFragment newInstance() {
    DirverVpSetingFragment fragment = new DirverVpSetingFragment();
    return fragment;
  }
  /**
   * These view fields are set by the generated injector and are null before createView and after
   * onDestroyView.
   */
  TextView name;
  TextView companyView;
  TextView username;
  TextView phone;
  RelativeLayout exitLayout;

  @Override public void initData() {

  }

  @Override public View createView(LayoutInflater inflater) {
    View view = inflater.inflate(R.layout.fragment_driver_seting, null);
    // Must run before the setText calls below, which would otherwise hit null fields.
    ButterKnife.inject(this, view);
    AutoUtils.autoSize(view);
    name.setText("账号:"+HttpBase.account);
    companyView.setText("所属公司:"+HttpBase.companyName);
    username.setText(HttpBase.userName);
    phone.setText(HttpBase.phone);
    exitLayout.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {
        HttpBase.clearLoginInfo(getActivity());
        Intent intent = new Intent();
        intent.setClass(getActivity(), LoginActivity.class);
        // NEW_TASK together with CLEAR_TASK drops the existing back stack, so Back from the login
        // screen cannot return here.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        MyApplication.instance.finishAllActivities();
        getActivity().finish();
      }
    });
    return view;
  }

  @Override public void onDestroyView() {
    super.onDestroyView();
    ButterKnife.reset(this);
    EventBus.getDefault().unregister(this);
  }

}
