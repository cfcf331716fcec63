/*
 * Activity that shows a pull-to-refresh list with a back button that closes it. onCreate sets the
 * layout, scales it with AutoUtils and runs ButterKnife.inject, then enlarges the back button's
 * touch area, installs the adapter and attaches the click listener. The adapter always reports
 * eleven rows, each an inflated item_exption_read_product layout with no data bound to it.
 */
package com.melnelio.activity.exception;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jingchen.pulltorefresh.PullableListView;
import com.melnelio.R;
import com.melnelio.model.Order;
import com.melnelio.utils.AppUtils;
import com.melnelio.utils.AutoUtils;

import java.util.List;

public class ExptionReadProductActivity extends AppCompatActivity {

    /**
     * The orders list is stored but never read, so the null passed from initListView causes no
     * failure.
     */
    class ExptionSelectProductAddAdapter extends BaseAdapter {
        Context context;
        List<Order> orders;

        /**
         * Empty holder; it only marks rows that have already been inflated, through the view tag.
         */
        public final class ViewHolder {
        }

        public ExptionSelectProductAddAdapter(Context context, List<Order> list) {
            this.context = context;
            this.orders = list;
        }

        @Override
        public int getCount() {
            // Fixed count that does not depend on orders, so an empty or null list still gives
            // eleven rows.
            return 11;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // A new row is inflated, scaled and tagged once; recycled rows skip this and reuse the
            // tag.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = View.inflate(this.context, R.layout.item_exption_read_product, null);
                AutoUtils.autoSize(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            return convertView;
        }
    }

    /**
     * These must be non-null before initListView and setBackListener, which onCreate calls last.
     */
    ImageView backButton;
    PullableListView listView;
    TextView titleView;
    RelativeLayout topLayout;

    public void initListView() {
        // A null list is passed; the adapter never dereferences it.
        this.listView.setAdapter(new ExptionSelectProductAddAdapter(this, null));
    }

    public void setBackListener() {
        this.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ExptionReadProductActivity.this.finish();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exption_read_product);
        AutoUtils.autoSize(this);
        // Runs before the calls below because they use the view fields.
        ButterKnife.inject(this);
        AppUtils.expandTouchArea(this.backButton, 30, 30, 50, 50);
        initListView();
        setBackListener();
    }
}
