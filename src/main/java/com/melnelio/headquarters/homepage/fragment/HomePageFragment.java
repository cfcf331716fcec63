/*
 * Builds the headquarters home tab. It inflates the layout and calls initViews on it before using
 * the inherited titleText and rightImage. It then sets the title, opens a QR-code dialog from the
 * right image, and wires two entries that start the same exception activity with different flags.
 * initData is empty, so this tab loads nothing itself.
 */
package com.melnelio.headquarters.homepage.fragment;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import com.melnelio.R;
import com.melnelio.headquarters.BaseFragment;
import com.melnelio.headquarters.homepage.activity.DaiAndYiFragmentActicity;
import com.melnelio.headquarters.homepage.widget.QrcodeDialog;

/**
 * 总部业务员首页: 待处理异常、已处理异常, 二维码
 */
public class HomePageFragment extends BaseFragment {

    public static HomePageFragment newInstance() {
        return new HomePageFragment();
    }

    @Override
    public View createView(LayoutInflater inflater) {
        // With a null parent, the layout_ attributes of the layout's root element are ignored.
        View view = inflater.inflate(R.layout.fragment_home_page, null);
        initViews(view);
        titleText.setText("首页");
        rightImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new QrcodeDialog(getActivity()).show();
            }
        });
        openExceptions(view.findViewById(R.id.dai_exception_tv), "0");
        openExceptions(view.findViewById(R.id.yi_exception_tv), "1");
        return view;
    }

    // flag "0" 待处理异常, "1" 已处理异常
    private void openExceptions(View entry, final String flag) {
        entry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), DaiAndYiFragmentActicity.class);
                // The flag goes in as a String extra, so the activity must read it with
                // getStringExtra, not as an int.
                intent.putExtra("flag", flag);
                startActivity(intent);
            }
        });
    }

    @Override
    public void initData() {
    }
}
