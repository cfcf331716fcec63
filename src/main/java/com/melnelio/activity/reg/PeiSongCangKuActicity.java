/*
 * Lets the user pick a store warehouse and returns the choice to the caller, following the same
 * flow as the area picker. The registration data comes from the
 * MyApplication.instance.regDataModel cache, or from getRegData with the intent's company_id when
 * that cache is empty. Tapping a warehouse finishes with result code 203 and the extras "ck"
 * (wmName) and "ckcode" (wmCode).
 */
package com.melnelio.activity.reg;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.jingchen.pulltorefresh.PullableRecyclerView;
import com.melnelio.R;
import com.melnelio.adapter.PeiSongCkAdapter;
import com.melnelio.application.MyApplication;
import com.melnelio.http.HttpUtil;
import com.melnelio.model.RegDataModel;
import com.melnelio.utils.AppUtils;
import com.melnelio.utils.AutoUtils;
import com.melnelio.widget.ToasAlert;
import com.orhanobut.logger.Logger;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *
 * 功能：门店配送仓库选择
 * 分页：无
 */
public class PeiSongCangKuActicity extends Activity{

    /**
     * Assigned by PeiSongCangKuActicity$$ViewInjector during ButterKnife.inject, which also wires
     * the back click to onBackClicked.
     */
    ImageView backButton;
    PullableRecyclerView recyclerView;
    TextView titleView;

    private void setTitleText() {
        titleView.setText("选择门店仓库");
    }

    /**
     * This uses the same cache field as the area picker, so data loaded by either screen serves
     * both, even if it was loaded for another company_id.
     */
    private void loadWarehouses() {
        String company_id = getIntent().getStringExtra("company_id");
        if (MyApplication.instance.regDataModel == null) {
            HttpUtil.getInstance().getRegData(company_id, new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int i) {
                    ToasAlert.show("连接服务器失败");
                }

                @Override
                public void onResponse(String s, int i) {
                    Logger.a("app2.0", s);
                    JSONObject jsonObject = null;
                    try {
                        jsonObject = new JSONObject(s);
                    } catch (JSONException e) {
                        // A parse failure shows the network-failure message and returns without
                        // caching, so the next open requests the data again.
                        e.printStackTrace();
                        ToasAlert.show("连接服务器失败");
                        return;
                    }
                    String flag = jsonObject.optString("optFlag");
                    JSONObject data = jsonObject.optJSONObject("res");
                    if (flag.equals("yes")) {
                        // The full response is mapped onto RegDataModel, and it is cached only on
                        // a "yes" flag, so a failed flag leaves the cache empty for a retry.
                        RegDataModel model = new Gson().fromJson(s, RegDataModel.class);
                        MyApplication.instance.regDataModel = model;
                        showWarehouses(model);
                    }

                }
            });
        } else {
            showWarehouses(MyApplication.instance.regDataModel);
        }
    }

    /**
     * Finishing without setResult returns the default canceled result to the caller.
     */
    void onBackClicked(View v) {
        finish();
    }

    public void showWarehouses(RegDataModel regDataModel) {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(manager);
        PeiSongCkAdapter adapter = new PeiSongCkAdapter(regDataModel, this, new PeiSongCkAdapter.OnItemListener() {
            @Override
            public void onWarehouseClick(RegDataModel.Warehouse warehouse) {
                Intent done = new Intent();
                done.putExtra("ck", warehouse.wmName);
                done.putExtra("ckcode", warehouse.wmCode);
                // Code 203 separates this warehouse result from the area picker's 202 in the
                // caller's result handling.
                setResult(203, done);
                finish();

            }
        });
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reuses the area picker's layout, which must hold the backBt, mRecyclerView and textView
        // ids the injector requires.
        setContentView(R.layout.activity_meidianqy);
        ButterKnife.inject(this);
        AutoUtils.autoSize(this);
        // Runs after inject, which is what assigns backButton.
        AppUtils.expandTouchArea(backButton,30,30,50,50);
        setTitleText();
        loadWarehouses();
        emptyHook();
    }

    private void emptyHook() {
    }
}
