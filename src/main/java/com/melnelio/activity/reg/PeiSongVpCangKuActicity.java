/*
 * Screen that lists the warehouses of the company whose id arrives in the "company_id" extra.
 * onCreate binds the views, sets the title and starts the request. The PeiSongVpCangKuActicity$1
 * callback later calls showWarehouses with the parsed list. There the list is placed in a
 * PeiSongCkVpAdapter whose item events go to PeiSongVpCangKuActicity$2.
 */
package com.melnelio.activity.reg;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jingchen.pulltorefresh.PullableRecyclerView;
import com.melnelio.R;
import com.melnelio.adapter.PeiSongCkVpAdapter;
import com.melnelio.http.HttpUtil;
import com.melnelio.utils.AppUtils;
import com.melnelio.utils.AutoUtils;
import com.melnelio.widget.AppLoading;

public class PeiSongVpCangKuActicity extends Activity {

    ImageView backButton;

    PullableRecyclerView recyclerView;

    TextView titleView;

    void onBackClick(View view) {
        finish();
    }

    private void setTitle() {
        titleView.setText("选择门店仓库");
    }

    // init finish
    private void finishInit() {

    }

    private void loadWarehouses() {
        String companyId = getIntent().getStringExtra("company_id");

        AppLoading.show(this);
        // The callback holds this activity so it can call showWarehouses once the reply is parsed.
        HttpUtil.getInstance().getWarehouseList(companyId, new PeiSongVpCangKuActicity$1(this));
    }

    /**
     * Runs only from the callback, after a successful reply. It sets a fresh layout manager and
     * adapter on every call.
     */
    public void showWarehouses(ck warehouseList) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);

        PeiSongCkVpAdapter adapter = new PeiSongCkVpAdapter(warehouseList, this, new PeiSongVpCangKuActicity$2(this));

        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This reuses the activity_pin_pai layout, the same one PinPaiActicity inflates.
        setContentView(R.layout.activity_pin_pai);

        // Injection must come before expandTouchArea and setTitle, which read backButton and
        // titleView.
        ButterKnife.inject(this);
        AutoUtils.autoSize(this);
        AppUtils.expandTouchArea(backButton, 30, 30, 50, 50);

        setTitle();
        // The request is sent only after the title is set and the views are bound.
        loadWarehouses();

        finishInit();
    }
}
