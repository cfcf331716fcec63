/*
 * Shows the signed-in user's name, company, username and phone, read from static HttpBase fields,
 * and offers a logout row that returns to the login screen.
 */
package com.melnelio.vp;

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

public class VpSetingFragment extends BaseFragment {

    TextView nameView;

    TextView companyView;

    TextView usernameView;

    TextView phoneView;

    RelativeLayout exitLayout;

    public static VpSetingFragment newInstance() {
        return new VpSetingFragment();
    }

    @Override
    public View createView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.vp_seting_fragment, null);
        ButterKnife.inject(this, view);
        AutoUtils.autoSize(view);

        // The values are read once, when the view is built. Later changes to HttpBase appear only
        // after the view is recreated.
        nameView.setText(HttpBase.name);
        companyView.setText("所属公司:" + HttpBase.companyName);
        usernameView.setText(HttpBase.userName);
        phoneView.setText(HttpBase.phone);
        exitLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Logout clears the stored login info and opens LoginActivity in a new task with
                // the old task cleared. It then finishes every tracked activity and this one, so
                // Back cannot return to a signed-in screen.
                HttpBase.clearLoginInfo(getActivity());
                Intent manageIntent = new Intent();
                manageIntent.setClass(getActivity(), LoginActivity.class);
                manageIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(manageIntent);
                MyApplication.instance.finishAllActivities();
                getActivity().finish();
            }
        });
        return view;
    }

    @Override
    public void initData() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the injected view references once the view is gone.
        ButterKnife.reset(this);
        EventBus.getDefault().unregister(this);
    }

}
