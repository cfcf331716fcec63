/*
 * Shows the products of one shipment group so the user can report exceptions against them. After
 * setup, initIntentData picks a path. With count "1", it first asks for the order's group list,
 * and $1 resolves a group code and then calls loadProductsByOrder. Otherwise it loads products
 * straight away with the group_code from the intent. The product reply is handled by $2, which
 * installs the list adapter. An "exceptionrefresh" message on EventBus repeats the product load.
 * Registration happens in onCreate and is undone in onDestroy.
 */
package com.melnelio.activity.exception;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jingchen.pulltorefresh.PullableListView;
import com.melnelio.R;
import com.melnelio.http.HttpUtil;
import com.melnelio.utils.AppUtils;
import com.melnelio.utils.AutoUtils;
import com.melnelio.widget.AppLoading;

import de.greenrobot.event.EventBus;

public class ExptionSelectUpProductActivity extends AppCompatActivity {


    ImageView backButton;
    TextView titleText;
    RelativeLayout topLayout;
    // 订单Item
    PullableListView listView;
    LinearLayout rootLayout;
    TextView orderCodeText;
    String priceType;
    String orderCode;
    String groupCode;
    /**
     * Set only by the group-list reply. It takes priority over groupCode when refreshing.
     */
    String fetchedGroupCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.imp_exception_adjust_product);
        AutoUtils.autoSize(this);
        // Runs before anything below reads backButton or the other view fields.
        ButterKnife.inject(this);
        AppUtils.expandTouchArea(backButton, 30,30,50, 50);

        // Registered before initIntentData starts any request, so refresh events are received from
        // the first load onward.
        EventBus.getDefault().register(this);
        initIntentData();
        initListeners();
    }


    public void initIntentData(){
        Intent intent = getIntent();
        String count = intent.getStringExtra("count");
        orderCode = intent.getStringExtra("orderCode");
        priceType= intent.getStringExtra("price_type");
        groupCode = intent.getStringExtra("group_code");
        // Only the exact string "1" takes the group-lookup path. A missing count loads directly
        // with groupCode, which may itself be null.
        if("1".equals(count)){
            loadGroupCode(priceType);
        }else{
            loadProductsByOrder(priceType,groupCode);
        }
    }

    /**
     * 初始化事件
     */
    public void initListeners() {
        backButton.setOnClickListener(new ExptionSelectUpProductActivity$3(this));
    }

    public void loadProductsByOrder(String priceType,String groupCode){
        orderCodeText.setText("运单编号:" + groupCode);
        AppLoading.show(this);
        // Products are queried by the orderCode from the intent plus the given group. The loading
        // dialog shown above is dismissed by $2, either on error or when optFlag is "yes".
        HttpUtil.getInstance().queryGroupSkuList(orderCode,groupCode, new ExptionSelectUpProductActivity$2(this));
    }

    public void loadGroupCode(String priceType){
        AppLoading.show(this);
        HttpUtil.getInstance().queryGroupList(orderCode, new ExptionSelectUpProductActivity$1(this, priceType));
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * EventBus delivers String events to this method on the main thread, so it can touch views
     * directly. Any message other than "exceptionrefresh" is ignored.
     */
    public void onEventMainThread(String message){
        if("exceptionrefresh".equals(message)){
            if(!TextUtils.isEmpty(fetchedGroupCode)){
                loadProductsByOrder(priceType,fetchedGroupCode);
            }else{
                loadProductsByOrder(priceType,groupCode);
            }
        }
    }
}
