/*
 * List adapter for the logistics screen. It draws one ItemLogisticsListView row per entry in the
 * activity's batchNos array and binds each row to its JSON object and the activity's handleStatus.
 */
package com.melnelio;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.melnelio.model.Order;
import com.melnelio.widget.ItemLogisticsListView;

import org.json.JSONException;
import org.json.JSONObject;

class LogisticsActivity$LogisticsAdapter extends BaseAdapter {
    final LogisticsActivity activity;

    LogisticsActivity$LogisticsAdapter(LogisticsActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        // The activity's current array is read on each call, so replacing batchNos and calling
        // notifyDataSetChanged shows the new entries; batchNos must be set before the list asks
        // for a count.
        return this.activity.batchNos.length();
    }

    @Override
    public Object getItem(int position) {
        return this.getOrder(position);
    }

    public Order getOrder(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return (long)position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View itemView = convertView;
        try {
            JSONObject jsonObject = this.activity.batchNos.getJSONObject(position);
            // A recycled row is reused as is and only rebound.
            if(convertView == null) {
                itemView = new ItemLogisticsListView(this.activity);
            }

            ((ItemLogisticsListView) itemView).bindData(jsonObject, this.activity.handleStatus);
            ((ItemLogisticsListView) itemView).setListener(this.activity);
            return itemView;
        } catch (JSONException e) {
            e.printStackTrace();
            return itemView;
        }
    }
}
