/*
 * Binds the price and qujian TextViews of an AddNumCartPop.QujianAdapter.MyViewHolder from its row
 * view, failing with the field name if either is missing; reset clears both fields to null.
 */
package com.melnelio.activity.homepage2.widget;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.melnelio.R;

public class AddNumCartPop$QujianAdapter$MyViewHolder$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final AddNumCartPop.QujianAdapter.MyViewHolder target, Object source) {
        View view = finder.findRequiredView(source, R.id.price, "field 'price'");
        target.price = (TextView) view;
        view = finder.findRequiredView(source, R.id.qujian, "field 'qujian'");
        target.qujian = (TextView) view;
    }

    public static void reset(AddNumCartPop.QujianAdapter.MyViewHolder target) {
        target.price = null;
        target.qujian = null;
    }
}
