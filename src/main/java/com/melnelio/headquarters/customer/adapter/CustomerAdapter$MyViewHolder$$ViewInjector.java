/*
 * Fills the customer row's view holder: shop name and address, a single-contact layout with one
 * name and phone, a multi-contact layout, three name/phone pairs, the third pair's own layout and
 * the order button. Every lookup is required. A row layout lacking any of these ids throws when
 * the holder is injected, and the message names the field.
 */
package com.melnelio.headquarters.customer.adapter;

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.melnelio.R;

public class CustomerAdapter$MyViewHolder$$ViewInjector {
    public static void inject(Finder finder, final CustomerAdapter.MyViewHolder target, Object source) {
        // The casts are unchecked at compile time, so a view of another type under one of these
        // ids fails with ClassCastException during inject.
        target.shopName = (TextView) finder.findRequiredView(source, R.id.shop_name, "field 'shopName'");
        target.address = (TextView) finder.findRequiredView(source, R.id.address, "field 'address'");
        target.singleContactLayout = (LinearLayout) finder.findRequiredView(source, R.id.yige_ll, "field 'singleContactLayout'");
        target.multiContactLayout = (LinearLayout) finder.findRequiredView(source, R.id.sange_ll, "field 'multiContactLayout'");
        target.singleContactName = (TextView) finder.findRequiredView(source, R.id.yige_name, "field 'singleContactName'");
        target.singleContactPhone = (TextView) finder.findRequiredView(source, R.id.yige_phone, "field 'singleContactPhone'");
        target.orderButton = (Button) finder.findRequiredView(source, R.id.dcai_bt, "field 'orderButton'");
        target.firstName = (TextView) finder.findRequiredView(source, R.id.name1, "field 'firstName'");
        target.firstPhone = (TextView) finder.findRequiredView(source, R.id.phone_et1, "field 'firstPhone'");
        target.secondName = (TextView) finder.findRequiredView(source, R.id.name2, "field 'secondName'");
        target.secondPhone = (TextView) finder.findRequiredView(source, R.id.phone_et2, "field 'secondPhone'");
        target.thirdName = (TextView) finder.findRequiredView(source, R.id.name3, "field 'thirdName'");
        target.thirdPhone = (TextView) finder.findRequiredView(source, R.id.phone_et3, "field 'thirdPhone'");
        // Only the third name/phone pair has a container of its own bound here.
        target.thirdContactLayout = (RelativeLayout) finder.findRequiredView(source, R.id.rl3, "field 'thirdContactLayout'");
    }
}
