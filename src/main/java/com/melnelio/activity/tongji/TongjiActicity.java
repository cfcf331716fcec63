/*
 * Statistics list screen that inflates its layout, scales it, binds its views and fills a
 * pull-to-refresh list with TongJiAdapter in a vertical layout. Apart from the back handler, which
 * closes the screen, the shown code holds no data or network logic of its own.
 */
package com.melnelio.activity.tongji;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jingchen.pulltorefresh.PullableRecyclerView;
import com.melnelio.R;
import com.melnelio.adapter.TongJiAdapter;
import com.melnelio.utils.AutoUtils;

public class TongjiActicity extends Activity {
    ImageView backButton;

    TextView yearTotalText;

    TextView lineTextA;

    TextView splitText;

    TextView monthText;

    TextView lineTextB;

    TextView lineTextC;

    TextView statusText;

    TextView lineTextD;

    ImageView arrowImageThree;

    ImageView arrowImageTwo;

    ImageView arrowImageOne;

    RelativeLayout contentLayout;

    PullableRecyclerView recyclerView;

    TextView cgfxText;

    void backClick(View v) {
        this.finish();
    }

    void cgfxClick(View v) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tongji);
        AutoUtils.autoSize(this); //布局适配初始化
        ButterKnife.inject(this);
        // The layout manager is set before the adapter so the list can measure and place the rows
        // it is given.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new TongJiAdapter(this));
    }
}
