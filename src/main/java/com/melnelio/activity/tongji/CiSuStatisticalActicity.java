/*
 * Shows purchase statistics for one month. onCreate reads year and month from the intent, shows
 * the month heading, attaches the list adapter and requests "year-month". Gson parses the
 * response; on optFlag "yes" the values list is replaced and the adapter is notified, otherwise
 * optDesc is shown from a second JSON parse. The adapter reads the values field on every call, so
 * reassigning the list is enough for new rows to appear.
 */
package com.melnelio.activity.tongji;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.melnelio.R;
import com.melnelio.http.HttpUtil;
import com.melnelio.model.CiSuStatistical;
import com.melnelio.model.CiSuStatistical.CiSuValue;
import com.melnelio.utils.AppUtils;
import com.melnelio.utils.AutoUtils;
import com.melnelio.widget.AppLoading;
import com.melnelio.widget.ToasAlert;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 采购分析: 所选月份各商品的采购数量与金额
 */
public class CiSuStatisticalActicity extends Activity {

    // Views are bound by CiSuStatisticalActicity$$ViewInjector
    ImageView backButton;

    TextView timeText;

    ListView listView;

    /**
     * Replaced by each successful response rather than changed in place.
     */
    List<CiSuValue> values = new ArrayList<CiSuValue>();

    BaseAdapter adapter = new BaseAdapter() {
        @Override
        public int getCount() {
            return values.size();
        }

        @Override
        public Object getItem(int position) {
            return values.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Rows are inflated once and then reused. All three texts are set for each position,
            // so a reused row shows the new values.
            if (convertView == null) {
                convertView = View.inflate(CiSuStatisticalActicity.this, R.layout.item_cisu, null);
                AutoUtils.autoSize(convertView);
            }
            CiSuValue value = values.get(position);
            ((TextView) convertView.findViewById(R.id.cisu_name)).setText(value.sku_name);
            ((TextView) convertView.findViewById(R.id.cisu_qty)).setText(value.qtys + value.uom_default);
            ((TextView) convertView.findViewById(R.id.cisu_amount)).setText("￥" + value.prices);
            return convertView;
        }
    };

    void onBackClick(View v) {
        finish();
    }

    public void loadStatistics(String month) {
        // The overlay is dismissed in both callbacks.
        AppLoading.show(this);
        HttpUtil.getInstance().getCiSuStatistics(month, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                AppLoading.dismiss();
            }

            @Override
            public void onResponse(String response, int id) {
                AppLoading.dismiss();
                // On failure the response is parsed a second time as a JSONObject to read optDesc.
                CiSuStatistical statistics = new Gson().fromJson(response, CiSuStatistical.class);
                if ("yes".equals(statistics.optFlag)) {
                    // A null res becomes an empty list, so the empty-month toast shows and the
                    // list clears.
                    values = statistics.res != null ? statistics.res : new ArrayList<CiSuValue>();
                    if (values.size() == 0) {
                        ToasAlert.show("该月暂无数据！");
                    }
                    adapter.notifyDataSetChanged();
                } else {
                    try {
                        ToasAlert.show(new JSONObject(response).optString("optDesc"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cisu_sta_acticity);
        AutoUtils.autoSize(this);
        ButterKnife.inject(this);
        AppUtils.expandTouchArea(backButton, 30, 30, 50, 50);

        String month = getIntent().getStringExtra("month");
        String year = getIntent().getStringExtra("year");
        // parseInt drops a leading zero for the heading, e.g. month "03" shows as 3, while the
        // request keeps "03".
        timeText.setText(year + "年" + Integer.parseInt(month) + "月");
        listView.setAdapter(adapter);
        loadStatistics(year + "-" + month);
    }
}
