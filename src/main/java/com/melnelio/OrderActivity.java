/*
 * Shows a paged list of orders in two pull-to-refresh list views. One is the plain list fetched
 * with the intent's state; the other is a state-filtered list. loadOrders and loadOrdersByState
 * show a loading indicator and send a request, and its callback fills the shared orders list and
 * adapter and raises pageIndex. Item changes and "confirm_event" bus events restart from page 1,
 * then post "order_num_event". The activity registers with EventBus in onCreate and unregisters in
 * onDestroy.
 */
package com.melnelio;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jingchen.pulltorefresh.PullToRefreshLayout;
import com.jingchen.pulltorefresh.PullableListView;
import com.melnelio.application.MyApplication;
import com.melnelio.event.CartEvent;
import com.melnelio.http.HttpBase;
import com.melnelio.http.HttpUtil;
import com.melnelio.model.Order;
import com.melnelio.utils.AppUtils;
import com.melnelio.utils.AutoUtils;
import com.melnelio.widget.AppLoading;
import com.melnelio.widget.FenLeipopupwindow;
import com.melnelio.widget.ItemOrderListView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public class OrderActivity extends Activity implements ItemOrderListView.OrderListener {

    /**
     * Shared by both list views and both callbacks; page 1 replaces it and later pages append to
     * it.
     */
    ArrayList<Order> orders = new ArrayList<>();
    String selectedState;
    /**
     * The next page to request; it is reset to 1 before full reloads and raised by the callbacks
     * only when a page returns rows.
     */
    int pageIndex = 1;

    OrderActivity$OrderListAdapter adapter;
    String auditFlag;//待审核状态 false：未开启待审核状态  true：已开启状态
    PullToRefreshLayout classifyRefreshLayout;
    PullableListView orderListView;
    PullableListView classifyListView;
    PullToRefreshLayout orderRefreshLayout;
    TextView titleText;

    public String state = "";

    /**
     * Used only by the state-filtered callback. smoothScrollToPosition exists from API level 8,
     * and below that setSelection jumps without animation.
     */
    final void scrollToPosition(int position) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
            classifyListView.smoothScrollToPosition(position);
        } else {
            classifyListView.setSelection(position);
        }
    }

    /**
     * Sends the state field rather than selectedState, so the plain list is filtered only by the
     * value onCreate reads from the intent.
     */
    final void loadOrders(int pageNumber, int mode) {
        AppLoading.show(OrderActivity.this);
        HttpUtil.getInstance().getOrderList(pageNumber, state, new OrderActivity$7(this, mode, pageNumber));
    }

    FenLeipopupwindow filterPopup;

    /**
     * Called by item views through the listener the adapter sets. It reloads page 1 in mode 3, by
     * selectedState when that is non-empty, then posts "order_num_event".
     */
    @Override
    public void onOrderChanged() {
        pageIndex = 1;
        if (!TextUtils.isEmpty(selectedState)) {
            loadOrdersByState(selectedState, pageIndex, 3);
        } else {
            loadOrders(pageIndex, 3);
        }
        CartEvent cartEvent = new CartEvent();
        cartEvent.type = "order_num_event";
        EventBus.getDefault().post(cartEvent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order);
        // Login info is restored before initData sends the first request.
        HttpBase.restoreLoginInfo(this);
        AutoUtils.setSize(this, true, 720, 1280);
        AutoUtils.autoSize(this);
        MyApplication.instance.addActivity(this);
        EventBus.getDefault().register(this);
        titleText = (TextView)findViewById(R.id.tv_title);
        categoryHintText = ButterKnife.findById(this,R.id.category_hint) ;
        searchHintText = ButterKnife.findById(this,R.id.search_hint) ;
        arrowImage = ButterKnife.findById(this,R.id.arrow_image) ;
        categoryHintText.setVisibility(View.GONE);

        filterLabel = (TextView) findViewById(R.id.filter_label);

        orderRefreshLayout = ButterKnife.findById(this, R.id.refresh_layout_order);
        classifyRefreshLayout = ButterKnife.findById(this, R.id.refresh_layout_classify);

        orderListView = (PullableListView) orderRefreshLayout.getPullableView();
        orderRefreshLayout.setOnPullListener(new OrderActivity$1(this));

        // Starts hidden; the state-filtered callback shows it when its first page arrives.
        classifyRefreshLayout.setVisibility(View.GONE);
        classifyRefreshLayout.setOnPullListener(new OrderActivity$2(this));
        classifyListView = (PullableListView) classifyRefreshLayout.getPullableView();

        //头部点击的字体颜色
        TextView tv = ButterKnife.findById(this, R.id.title_layout_unsend);
        tv.setTextColor(getResources().getColor(R.color.red_PC));
        TextView classifyOrderText = ButterKnife.findById(this, R.id.filter_label);
        classifyOrderText.setTextColor(getResources().getColor(R.color.gray_sderder_new));

        //获取传入的订单状态
        state = getIntent().getStringExtra("state");
        AppUtils.expandTouchArea(findViewById(R.id.back_image), 30, 30, 50, 50);
        findViewById(R.id.back_image).setOnClickListener(new OrderActivity$3(this));

        // Runs after both list views are found, because the response callback touches
        // orderRefreshLayout and orderListView.
        initData();

        // States "1" and "2" open a fixed view: the title and filter bars are hidden and the title
        // shows the matching label.
        if ("1".equals(state) || "2".equals(state)) {
            ButterKnife.findById(this, R.id.title_layout).setVisibility(View.GONE);
            findViewById(R.id.filter_layout).setVisibility(View.GONE);
            if ("1".equals(state)) {
                titleText.setText("待配送");
            } else {
                titleText.setText("待签收");
            }
        }

        findViewById(R.id.filter_layout).setOnClickListener(new OrderActivity$4(this));
    }

    /**
     * 加载数据
     */
    public void initData() {
        // Clearing selectedState makes later onOrderChanged reloads use the plain list.
        pageIndex = 1;
        selectedState = null;
        loadOrders(pageIndex, 3);
        TextView tv = ButterKnife.findById(this, R.id.title_layout_unsend);

        tv.setOnClickListener(new OrderActivity$5(this));

        findViewById(R.id.filter_label).setOnClickListener(new OrderActivity$6(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Holds the last filter sent, so a confirm event can reload the same filter.
     */
    String requestState;
    public void loadOrdersByState(String state, int pageNumber, int mode) {
        requestState = state;
        AppLoading.show(OrderActivity.this);
        // filterPopup must already be assigned when this runs, because it is dismissed before the
        // request is sent.
        filterPopup.dismiss();
        HttpUtil.getInstance().getOrderListByState(state, pageNumber, new OrderActivity$8(this, mode, pageNumber));
    }

/**
 * EventBus calls onEventMainThread on the UI thread, so views can be touched here; any type other
 * than "confirm_event" is ignored.
 */
public void onEventMainThread(CartEvent cartEvent){
    switch (cartEvent.type){
            case "confirm_event":
                pageIndex=1;
                // 正在按状态筛选时, 按同一状态刷新
                if (classifyRefreshLayout.getVisibility() == View.VISIBLE) loadOrdersByState(requestState, pageIndex, 3);
                else loadOrders(pageIndex, 3);
                // A new event is posted for the order count, separate from the received
                // "confirm_event".
                CartEvent orderNumEvent = new CartEvent();
                orderNumEvent.type = "order_num_event";
                EventBus.getDefault().post(orderNumEvent);
                break;
            default:
                break;
        }
}
	TextView filterLabel ;
	/**
	 * Found in onCreate, where this hint is hidden at once.
	 */
	TextView categoryHintText ;
	TextView searchHintText ;
	ImageView arrowImage;
}
