/*
 * Province-then-city picker. loadProvinces uses the RegDataModel cached in MyApplication when
 * there is one. Otherwise it fetches provinces for the "company_id" extra through
 * ProvinceActicity$1, which caches the result and calls showProvinces. Choosing a province leads
 * to loadCities, whose ProvinceActicity$3 callback swaps recyclerView's adapter to cities. That
 * callback may also make provinceNameView tappable.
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
import com.melnelio.adapter.ProvinceAdapter;
import com.melnelio.application.MyApplication;
import com.melnelio.http.HttpUtil;
import com.melnelio.model.RegDataModel;
import com.melnelio.utils.AppUtils;
import com.melnelio.utils.AutoUtils;
import com.melnelio.widget.AppLoading;

public class ProvinceActicity extends Activity {

    ImageView backButton;

    PullableRecyclerView recyclerView;

    /**
     * Hidden when provinces load. ProvinceActicity$3 gives it a click listener only when a
     * province has no cities.
     */
    TextView provinceNameView;

    void onBackClick(View view) {
        finish();
    }

    // prepare view
    private void prepareView() {

    }

    // init finish
    private void finishInit() {

    }

    private void loadProvinces() {
        String companyId = getIntent().getStringExtra("company_id");
        // The name view starts hidden on both the cached and the fetched path.
        provinceNameView.setVisibility(View.GONE);

        // The cache lives on the application instance, so once it is filled the "company_id" extra
        // is not consulted again. A second visit with another company id still shows the first
        // company's provinces.
        if (null == MyApplication.instance.regDataModel) {
            AppLoading.show(this);
            HttpUtil.getInstance().getProvinces(companyId, new ProvinceActicity$1(this));
        } else {
            showProvinces(MyApplication.instance.regDataModel);
        }
    }

    public void showProvinces(RegDataModel regDataModel) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);

        ProvinceAdapter adapter = new ProvinceAdapter(regDataModel, this, new ProvinceActicity$2(this));

        recyclerView.setAdapter(adapter);
    }

    /**
     * Public so the province and city callbacks can reach it. Each call shows the loading
     * indicator and sends a new request with a new ProvinceActicity$3.
     */
    public void loadCities(final String provinceId) {
        AppLoading.show(this);
        HttpUtil.getInstance().getCities(provinceId, new ProvinceActicity$3(this, provinceId));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_province);

        AutoUtils.autoSize(this);
        // Injection comes before expandTouchArea and loadProvinces, which use backButton,
        // provinceNameView and recyclerView.
        ButterKnife.inject(this);

        AppUtils.expandTouchArea(backButton, 30, 30, 50, 50);

        prepareView();
        loadProvinces();

        finishInit();
    }
}
