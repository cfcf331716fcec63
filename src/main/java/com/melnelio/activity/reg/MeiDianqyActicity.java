/*
 * Lets the user pick an area during registration and returns the choice to the calling activity.
 * The registration data is fetched with getRegData for the intent's company_id only while
 * MyApplication.instance.regDataModel is null. The parsed model is then cached there, so later
 * opens, including the warehouse picker that reads the same field, show it without a request.
 * Tapping an area finishes with result code 202 and the extras "md" (area name) and "mdid" (area
 * id).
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
import com.melnelio.adapter.MeiDianqyAdapter;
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
 * 功能：注册时选择区域
 * 分页：无
 */

public class MeiDianqyActicity extends Activity {
    /**
     * Null until ButterKnife.inject runs in onCreate.
     */
    ImageView backButton;
    PullableRecyclerView recyclerView;
    TextView titleView;

    private void setTitleText() {
        titleView.setText("选择区域");
    }


    /**
     * A cached model is reused whatever company_id this intent carries, so the cache decides which
     * data is shown.
     */
    private void loadAreas() {

        String company_id =  getIntent().getStringExtra("company_id");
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
                        // Unparseable text shows the same message as a network failure and stops;
                        // nothing is cached, so the next open tries again.
                        jsonObject = new JSONObject(s);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        ToasAlert.show("连接服务器失败");
                        return;
                    }
                    String flag = jsonObject.optString("optFlag");
                    JSONObject data = jsonObject.optJSONObject("res");
                    if (flag.equals("yes")) {
                        // Gson maps the whole response string, not only res, onto RegDataModel.
                        // The model is cached only after a "yes" flag.
                        RegDataModel model = new Gson().fromJson(s, RegDataModel.class);
                        MyApplication.instance.regDataModel = model;
                        showAreas(model);
                    }

                }
            });
        } else {
            showAreas(MyApplication.instance.regDataModel);
        }
    }

    /**
     * Closes without calling setResult, so the caller receives the default canceled result.
     */
    void onBackClicked(View v) {
        finish();
    }

    public void showAreas(RegDataModel model) {
        // Every call creates a fresh layout manager and adapter, replacing whatever the list
        // showed before.
        LinearLayoutManager manager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(manager);
        MeiDianqyAdapter adapter = new MeiDianqyAdapter(model, this, new MeiDianqyAdapter.OnItemListener() {
            @Override
            public void onAreaClick(RegDataModel.Area area) {
                Intent done = new Intent();
                done.putExtra("md", area.nm);
                done.putExtra("mdid", area.id);
                // Code 202 lets the caller tell this area result apart from the warehouse picker's
                // 203.
                setResult(202, done);
                finish();
            }
        });
        recyclerView.setAdapter(adapter);
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_meidianqy);
        ButterKnife.inject(this);
        // Placed after inject because backButton is only assigned there.
        AppUtils.expandTouchArea(backButton,30,30,50,50);
        AutoUtils.autoSize(this);
        setTitleText();
        loadAreas();
        emptyHook();

    }
    private void emptyHook() {
    }

}
