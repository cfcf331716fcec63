/*
 * Shows one shipment's tracking details, passed in as a JSON string under the intent extra
 * "object". onCreate sets the layout, registers with MyApplication and wires the back button, then
 * loadLogisticsDetail fills list from the link entries, sets the header text views and attaches an
 * item adapter.
 */
package com.melnelio;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.ListView;
import android.widget.TextView;

import com.melnelio.application.MyApplication;
import com.melnelio.model.Logistics;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LogisticsDetailActivity extends Activity {

    ListView listView;
    LayoutInflater inflater;
    ArrayList<Logistics> list = new ArrayList<Logistics>();
    int greenColor = Color.rgb(132, 195, 85);

    private void loadLogisticsDetail() {

        String batch = "";
        // These defaults last only if parsing fails before they are reassigned; optString returns
        // an empty string for a missing key, so an absent batchState matches no case below.
        String status = "2";
        try {
            JSONObject object = new JSONObject(getIntent().getStringExtra("object"));
            batch = object.optString("billNo");
            status = object.optString("batchState");
            JSONArray linkJsonArray = object.getJSONArray("linkList");
            // Walk the link list backwards, leaving out the entry at index 0
            for (int i = linkJsonArray.length() - 1; i > 0; i--) {
                // Example: with four links, indices 3, 2 and 1 are added in that order, leaving
                // three entries in list.
                JSONObject link = linkJsonArray.getJSONObject(i);
                Logistics logistics = new Logistics();
                logistics.BILLNO = link.optString("BILLNO");
                logistics.OPTDATE = link.optString("OPTDATE");
                logistics.INFO = link.optString("INFO");
                logistics.optType = link.optString("OPTTYPE");
                list.add(logistics);
            }
        } catch (JSONException e) {
            // On a parse error, entries already added stay in list and the screen is still built.
            e.printStackTrace();
        }

        listView = (ListView) findViewById(R.id.order_list);
        TextView batchNoView = (TextView) findViewById(R.id.address_tv);
        // Only the literal text "null" shows the no-number message; an empty batch prints the
        // prefix with nothing after it.
        if (batch.equals("null")) {
            batchNoView.setText("物流单号:暂无");
        } else {
            batchNoView.setText("物流单号:" + batch);
        }

        TextView statusView = (TextView) findViewById(R.id.status_tv);

        // Any status other than "2" or "3" leaves the text and color from the layout.
        switch (status) {
            case "2":
                statusView.setText("状态:配送中");
                statusView.setTextColor(Color.parseColor("#318eff"));
                break;
            case "3":
                statusView.setText("状态:已签收");
                statusView.setTextColor(greenColor);
                break;
        }

        LogisticsDetailActivity$LogisticsItemAdapter adapter = new LogisticsDetailActivity$LogisticsItemAdapter(this);
        listView.setAdapter(adapter);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_logistics_detail);
        MyApplication.instance.addActivity(this);

        findViewById(R.id.order_detail_back_btn).setOnClickListener(new LogisticsDetailActivity$1(this));

        // Assigned before loadLogisticsDetail so it is in place when the adapter is created.
        inflater = LayoutInflater.from(this);

        loadLogisticsDetail();

    }

}
