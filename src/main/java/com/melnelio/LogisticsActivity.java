/*
 * Receipt screen for one order. onCreate reads "orderCode" from the launching intent, registers on
 * the default EventBus and, through initViews, queues a Volley POST for the receipts. Gallery and
 * camera images come back in onActivityResult, where they are compressed by BitmapUtils and
 * uploaded through HttpUtil; the upload callback then posts its result on EventBus. The list
 * reloads on a "mLogisticsActivityrefresh" string event or a "confirm_event" CartEvent.
 */
package com.melnelio;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.melnelio.event.CartEvent;
import com.melnelio.http.HttpBase;
import com.melnelio.http.HttpUtil;
import com.melnelio.model.LogisticsItem;
import com.melnelio.utils.AppUtils;
import com.melnelio.utils.AutoUtils;
import com.melnelio.utils.BitmapUtils;
import com.melnelio.utils.ImageUtil;
import com.melnelio.widget.AppLoading;
import com.melnelio.widget.ItemLogisticsListView;
import com.melnelio.widget.LogisticsReceiptsPopupWindow;

import de.greenrobot.event.EventBus;

import java.io.File;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LogisticsActivity extends Activity implements ItemLogisticsListView.LogisticsListener {
    /**
     * A value of 1 uploads with image type "1"; any other value uploads with "2".
     */
    public int uploadType;
    // 选中的item项
    public LogisticsItem selectedItem;
    // 显示列表
    ListView listView;
    // 返回上一级
    ImageView backButton;
    // 列表适配器
    LogisticsActivity$LogisticsAdapter adapter;
    // 运费
    TextView freightView;
    // 订单编号
    String orderCode;
    // 处理状态
    String handleStatus;
    // 回单信息列表
    JSONArray batchNos;
    // 回执单请求队列
    RequestQueue mQueue;

    /**
     * 更新运费
     *
     * @param jsonArray
     */
    final void updateFreight(JSONArray jsonArray) {
        // Sums "freight" across entries and skips those whose text reads "null". For example,
        // 12.5, null and 7.5 give 20.0. A missing key makes getDouble throw, which ends the loop
        // with the sum so far.
        Double freight = 0d;
        try {
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                String freightText = jsonObject.optString("freight");
                if(freightText.equals("null")) {
                    continue;
                }
                Double fre = jsonObject.getDouble("freight");
                freight = HttpBase.add(freight, fre);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // A total of exactly zero, including an empty array, shows "暂无" instead of "0.0".
        if(freight == 0d) {
            freightView.setText("暂无");
        } else {
            freightView.setText(freight + "");
        }
    }

    /**
     * 获取回执单列表
     */
    private void loadReceipts() {
        // The queue is created on first use and reused for every reload; onDestroy stops it.
        if (mQueue == null) mQueue = Volley.newRequestQueue(LogisticsActivity.this);
        AppLoading.show(this);
        StringRequest stringRequest = new LogisticsActivity$4(this, Request.Method.POST,
                "https://scm.shop.example/scm/appOrder2/toReceivePage2.do?",
                new LogisticsActivity$2(this), new LogisticsActivity$3(this));

        stringRequest.setRetryPolicy(new DefaultRetryPolicy(10000, 2, 1.0f));


        mQueue.add(stringRequest);
    }


    /**
     * 初始化布局控件
     */
    public void initViews() {
        listView = (ListView) findViewById(R.id.logistics_listview);
        freightView = (TextView) findViewById(R.id.freight_tv);

        loadReceipts();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 相册选图
        if (requestCode == 2) {
            if (data != null) {
                Uri uri = data.getData();

                String filePath = ImageUtil.getImagePath(this, uri);
                String imagePath = BitmapUtils.compressImage(filePath);

                if(uploadType == 1) {
                    uploadReceipt(new File(imagePath), selectedItem, "1");
                } else {
                    uploadReceipt(new File(imagePath), selectedItem, "2");
                }
            }
        // 拍照
        } else if (resultCode == RESULT_OK && requestCode == 1) {

                // 判断 SD 卡已挂载
                if (isSdCardMounted()) {
                    // 判断拍照文件不为空并且存在
                    if (LogisticsReceiptsPopupWindow.photoFile != null && LogisticsReceiptsPopupWindow.photoFile.exists()) {
                        String imagePath = BitmapUtils.compressImage(LogisticsReceiptsPopupWindow.photoFile.getAbsolutePath());

                        if(uploadType == 1) {
                            uploadReceipt(new File(imagePath), selectedItem, "1");
                        } else {
                            uploadReceipt(new File(imagePath), selectedItem, "2");
                        }
                    }
                }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
    /**
     * 判断 SD 卡是否已挂载
     */
    private boolean isSdCardMounted() {
        String status = Environment.getExternalStorageState();
        return status.equals(Environment.MEDIA_MOUNTED);
    }

    /**
     * 上传图片-》 更新数据
     * @param file 图片文件
     * @param selectedItem 选中的item项
     * @param type 图片类型 "1" 或 "2"
     */
    public void uploadReceipt(File file, LogisticsItem selectedItem, String type) {
        // The non-cancelable dialog stays up until LogisticsActivity$5 closes it on error or on
        // response.
        AppLoading.showNotCancelable(this);
        HttpUtil.getInstance().uploadImage(file, selectedItem, type, new LogisticsActivity$5(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_logistics);

        // After recreation from saved state, this restores login info through HttpBase and sets up
        // screen sizing again for a 720 x 1280 base.
        if (savedInstanceState != null ) {
            HttpBase.restoreLoginInfo(this);
            AutoUtils.setSize(this, true, 720, 1280);
            com.jingchen.pulltorefresh.AutoUtils.a(this, true, 720, 1280);
        }

        // Registering lets both onEventMainThread methods receive events on the main thread;
        // onDestroy unregisters.
        EventBus.getDefault().register(this);


        backButton = (ImageView) findViewById(R.id.back_button);
        backButton.setOnClickListener(new LogisticsActivity$1(this));
        AppUtils.expandTouchArea(backButton, 30, 30, 50, 50);
        // 获取id
        orderCode = getIntent().getStringExtra("orderCode");
        initViews();
    }
    public void onEventMainThread(String event) {
        if("mLogisticsActivityrefresh".equals(event)) {
            loadReceipts();
        }
    }
    public void onEventMainThread(CartEvent cartEvent) {
        // Only "confirm_event" reloads the list; other CartEvent types are ignored.
        switch (cartEvent.type) {
            case "confirm_event":
                loadReceipts();
                break;
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();

        EventBus.getDefault().unregister(this);
        if (mQueue != null) mQueue.stop();
    }
}
