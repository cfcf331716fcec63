/*
 * Adapter that renders each Logistics record in the activity's list as one row showing INFO with
 * optType in parentheses and the OPTDATE value. It reads the activity's list and inflater fields
 * directly, so both must be set before the list view asks for rows.
 */
package com.melnelio;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melnelio.model.Logistics;

class LogisticsDetailActivity$LogisticsItemAdapter
        extends BaseAdapter {
    final LogisticsDetailActivity activity;

    LogisticsDetailActivity$LogisticsItemAdapter(LogisticsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return activity.list.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Logistics logistics = activity.list.get(position);
        // A new row is inflated on every call and convertView is ignored, so no rows are recycled.
        View itemView = activity.inflater.inflate(R.layout.layout_logistics_detail_item, null);
        TextView stateView = (TextView) itemView.findViewById(R.id.state_tv);
        stateView.setText(logistics.INFO + "(" + logistics.optType + ")");
        TextView dateView = (TextView) itemView.findViewById(R.id.notes_tv);
        dateView.setText("" + logistics.OPTDATE);
        // Only position 0 gets the blue color on both texts, e.g. a three-entry list highlights
        // just its first row.
        if (position == 0) {
            stateView.setTextColor(Color.parseColor("#318eff"));
            dateView.setTextColor(Color.parseColor("#318eff"));
        }
        return itemView;
    }
}
