/*
 * Screen that shows a brand list built only from the "pinpai" string extra, without any network
 * request. loadBrands passes that string to PinPaiAdapter. A tap goes to PinPaiActicity$1, which
 * returns the brand under result code 201.
 */
package com.melnelio.activity.reg;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.jingchen.pulltorefresh.PullableRecyclerView;
import com.melnelio.R;
import com.melnelio.adapter.PinPaiAdapter;
import com.melnelio.utils.AppUtils;
import com.melnelio.utils.AutoUtils;

public class PinPaiActicity extends Activity {

    ImageView backButton;

    PullableRecyclerView recyclerView;

    void onBackClick(View view) {
        finish();
    }

    // prepare view
    private void prepareView() {

    }

    // init finish
    private void finishInit() {

    }

    private void loadBrands() {
        // If the caller set no "pinpai" extra, this is null, and it goes to the adapter unchanged.
        String pinpaiStr = getIntent().getStringExtra("pinpai");

        PinPaiAdapter adapter = new PinPaiAdapter(pinpaiStr, this, new PinPaiActicity$1(this));

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);

        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pin_pai);
        // Views must be injected before expandTouchArea and loadBrands use backButton and
        // recyclerView.
        ButterKnife.inject(this);
        AutoUtils.autoSize(this);
        AppUtils.expandTouchArea(backButton, 30, 30, 50, 50);

        prepareView();
        loadBrands();

        finishInit();
    }
}
