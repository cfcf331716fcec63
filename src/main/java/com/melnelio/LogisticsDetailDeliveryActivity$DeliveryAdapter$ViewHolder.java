/*
 * Holder for one delivery row's header, divider and footer layouts and its name, order number,
 * quantity and style text views, keeping a reference to its DeliveryAdapter; the view fields are
 * public and set from outside.
 */
package com.melnelio;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public final class LogisticsDetailDeliveryActivity$DeliveryAdapter$ViewHolder {
    final LogisticsDetailDeliveryActivity$DeliveryAdapter adapter;
    public  LinearLayout dividerLayout;
    public  LinearLayout footerLayout;
    public  RelativeLayout headerLayout;
    public TextView nameView;
    public  TextView orderNoView;
    public  TextView quantityView;
    public TextView styleView;

    public LogisticsDetailDeliveryActivity$DeliveryAdapter$ViewHolder(LogisticsDetailDeliveryActivity$DeliveryAdapter adapter) {
        this.adapter = adapter;
    }
}
