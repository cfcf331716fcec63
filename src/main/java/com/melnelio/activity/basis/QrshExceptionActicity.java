/*
 * Shows the goods flagged with an exception for one order: onCreate reads the order and group
 * codes from the launching intent and passes them to loadExceptionGoods. The query callback parses
 * the JSON body, converts its "res" string into an ErrOr with Gson and keeps only the SkuVal
 * entries marked "yes". When any remain, it builds a status view through showExceptionStatus,
 * hands it to the recycler view and binds a QrshExceptionAdapter over the filtered list. Parse
 * failures, a non-"yes" flag, an empty result and network errors each end in a toast instead.
 */
package com.melnelio.activity.basis;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.jingchen.pulltorefresh.PullableRecyclerView;
import com.melnelio.R;
import com.melnelio.adapter.QrshExceptionAdapter;
import com.melnelio.http.HttpUtil;
import com.melnelio.model.ErrOr;
import com.melnelio.utils.AppUtils;
import com.melnelio.utils.AutoUtils;
import com.melnelio.widget.AppLoading;
import com.melnelio.widget.ToasAlert;
import com.orhanobut.logger.Logger;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class QrshExceptionActicity extends Activity {
    ImageView backButton;
    public LinearLayout root;
    PullableRecyclerView recyclerView;
    /**
     * Both come from the launching intent in onCreate and go straight to the query; either is null
     * when its extra is absent.
     */
    String orderCode,groupCode;
    void onBackClick(View view){
        finish();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qrshxq);
        AutoUtils.autoSize(this);
        // ButterKnife binds views from the layout set just above, so it has to run after
        // setContentView and before any view field is touched.
        ButterKnife.inject(this);
        AppUtils.expandTouchArea(backButton,30,30,50,50);
        Intent intent=getIntent();
        orderCode=intent.getStringExtra("orderCode");
        groupCode=intent.getStringExtra("groupCode");
        // The query runs on every creation, including recreation from saved state, because no
        // result is stored in the bundle.
        loadExceptionGoods(orderCode,groupCode);
    }


    /**
     * Picks one of three title/icon pairs from is_status: "2" shows title_daijiesuan and
     * iv_daijiesuan, "1" shows title_daipeisong and iv_peisongzhong, and any other value, null
     * included, shows title_lingqu and iv_daipeisong; the other four views are hidden.
     */
    private void showExceptionStatus(View view,ErrOr exceptionInfo) {
        TextView title_lingqu= (TextView) view.findViewById(R.id.title_lingqu);
        TextView title_daipeisong= (TextView) view.findViewById(R.id.title_daipeisong);
        TextView title_daijiesuan= (TextView) view.findViewById(R.id.title_daijiesuan);

        ImageView iv_daipeisong=(ImageView) view.findViewById(R.id.iv_daipeisong);
        ImageView iv_peisongzhong=(ImageView) view.findViewById(R.id.iv_peisongzhong);
        ImageView iv_daijiesuan=(ImageView) view.findViewById(R.id.iv_daijiesuan);
        TextView tv_msg=(TextView) view.findViewById(R.id.tv_err_explain);
        if ("2".equals(exceptionInfo.is_status)){
            title_lingqu.setVisibility(View.GONE);
            title_daipeisong.setVisibility(View.GONE);
            title_daijiesuan.setVisibility(View.VISIBLE);
            iv_daipeisong.setVisibility(View.GONE);
            iv_peisongzhong.setVisibility(View.GONE);
            iv_daijiesuan.setVisibility(View.VISIBLE);

            // The link_back animation is loaded fresh for each call and started only on the one
            // icon left visible.
            Animation animation = AnimationUtils.loadAnimation(this, R.anim.link_back);
            iv_daijiesuan.setAnimation(animation);
            animation.start();


        }else if ("1".equals(exceptionInfo.is_status)){
            title_lingqu.setVisibility(View.GONE);
            title_daipeisong.setVisibility(View.VISIBLE);
            title_daijiesuan.setVisibility(View.GONE);
            iv_daipeisong.setVisibility(View.GONE);
            iv_peisongzhong.setVisibility(View.VISIBLE);
            iv_daijiesuan.setVisibility(View.GONE);

            Animation animation = AnimationUtils.loadAnimation(this, R.anim.link_back);
            iv_peisongzhong.setAnimation(animation);
            animation.start();
        }else {
            title_lingqu.setVisibility(View.VISIBLE);
            title_daipeisong.setVisibility(View.GONE);
            title_daijiesuan.setVisibility(View.GONE);
            iv_daipeisong.setVisibility(View.VISIBLE);
            iv_peisongzhong.setVisibility(View.GONE);
            iv_daijiesuan.setVisibility(View.GONE);

            Animation animation = AnimationUtils.loadAnimation(this, R.anim.link_back);
            iv_daipeisong.setAnimation(animation);
            animation.start();
        }
        // handle_msg is set under every status branch.
        tv_msg.setText(exceptionInfo.handle_msg);
    }



    public void loadExceptionGoods(String orderCode,String groupCode) {
        // groupCode is passed first and orderCode second here, the reverse of this method's own
        // parameter order.
        HttpUtil.getInstance().queryOrderExceptions(groupCode,orderCode,new StringCallback() {
            public void handleResponse(String response, int id) {
                Logger.a("app2.0", response);
                // Dismissing before parsing means the loading indicator also goes away when the
                // body is not valid JSON.
                AppLoading.dismiss();
                JSONObject respBody = null;
                try
                {
                    respBody = new JSONObject(response);
                }
                catch (JSONException e)
                {
                    e.printStackTrace();
                    ToasAlert.show("查询数据失败");
                    return;
                }
                // optString yields an empty string for a missing key, so a body without optFlag
                // reaches the failure toast instead of throwing.
                if (respBody.optString("optFlag").equals("yes"))
                {
                    String res=respBody.optString("res");
                    Gson gson=new Gson();
                    ErrOr exceptionInfo=gson.fromJson(res, ErrOr.class);
                    // Only a SkuVal whose isExistErr equals "yes" is kept; for example, items
                    // flagged yes, no, yes give a two-row list. A missing or empty skuList and a
                    // list with no flagged item end in the same toast.
                    if (exceptionInfo.skuList!=null&&exceptionInfo.skuList.size()>0){
                        // keep only the goods flagged as having an exception
                        List<ErrOr.SkuVal> list=new ArrayList<>();
                        for (ErrOr.SkuVal skuVal:exceptionInfo.skuList){
                            if ("yes".equals(skuVal.isExistErr)){
                                list.add(skuVal);
                            }
                        }
                        if (list.size()>0){
                            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(QrshExceptionActicity.this);
                            recyclerView.setLayoutManager(linearLayoutManager);
                            // The status view is inflated with no parent, filled and scaled by
                            // AutoUtils before it is passed to recyclerView.h, so its sizing
                            // matches the rest of the screen.
                            View view=View.inflate(QrshExceptionActicity.this,R.layout.head_adddata_qrsh_exception,null);
                            showExceptionStatus(view,exceptionInfo);
                            AutoUtils.autoSize(view);
                            recyclerView.h(view);
                            // The adapter receives the filtered list, not exceptionInfo.skuList.
                            QrshExceptionAdapter adapter=new QrshExceptionAdapter(QrshExceptionActicity.this,list);
                            recyclerView.setAdapter(adapter);
                        }else{
                            ToasAlert.show("暂时没有异常商品");
                        }
                    }else{
                        ToasAlert.show("暂时没有异常商品");
                    }


                }
                else
                {
                    ToasAlert.show("查询数据失败");
                }
            }
            @Override
            public void onError(Call call, Exception e, int id) {
                // Network failures dismiss the loading indicator as well, matching the success
                // path.
                AppLoading.dismiss();
                ToasAlert.show("连接服务器失败");
            }

            @Override
            public void onResponse(String response, int id) {
                handleResponse(response, id);
            }
        });
    }

    @Override
    protected void onRestoreInstanceState(final Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        Logger.b("onRestoreInstanceState");
        // Reapplies AutoUtils sizing with the fixed arguments shown; nothing is read back from the
        // bundle.
        AutoUtils.setSize(this,true,720,1280);
    }
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Only logs after the default save, so a recreated activity reloads its data from the
        // intent.
        super.onSaveInstanceState(outState);
        Logger.b("onSaveInstanceState");
    }

}
