/*
 * Binds and unbinds the customer detail activity's view fields. inject looks up each view by its
 * resource id in the target, casts it to the field's type and stores it on the activity. reset
 * nulls the same fields. inject must run after the layout exists and before any of these fields
 * are used.
 */
package com.melnelio.headquarters.customer.activity;

import android.support.v4.view.ViewPager;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;

public class CustomerDatilActivity$$ViewInjector {
    /**
     * findRequiredView fails when an id is missing from the target. The quoted field name only
     * labels that failure and does not always match the Java field being filled.
     */
    public static void inject(ButterKnife.Finder finder, CustomerDatilActivity activity, Object target) {
        activity.userImage = (SimpleDraweeView) finder.findRequiredView(target, 2131624641, "field \'imgr\'");
        activity.userShopText = (TextView) finder.findRequiredView(target, 2131624642, "field \'userShopTv\'");
        activity.userNameText = (TextView) finder.findRequiredView(target, 2131624643, "field \'useName\'");
        activity.userPhoneText = (TextView) finder.findRequiredView(target, 2131624644, "field \'phoneUserTv\'");
        activity.userAddressText = (TextView) finder.findRequiredView(target, 2131624645, "field \'userAddressTv\'");
        activity.realLayout = (RelativeLayout) finder.findRequiredView(target, 2131624640, "field \'real\'");
        activity.tabRadio0 = (RadioButton) finder.findRequiredView(target, 2131624646, "field \'lkcgRb\'");
        activity.tabRadio1 = (RadioButton) finder.findRequiredView(target, 2131624647, "field \'sycgRb\'");
        activity.tabRadio2 = (RadioButton) finder.findRequiredView(target, 2131624648, "field \'bycgRb\'");
        activity.tabGroup = (RadioGroup) finder.findRequiredView(target, 2131624561, "field \'mainRadiogroup\'");
        activity.viewPager = (ViewPager) finder.findRequiredView(target, 2131624649, "field \'viewPager\'");
    }

    /**
     * Clears each field that inject sets, so the activity stops holding references to its views
     * once they are no longer needed.
     */
    public static void reset(CustomerDatilActivity activity) {
        activity.userImage = null;
        activity.userShopText = null;
        activity.userNameText = null;
        activity.userPhoneText = null;
        activity.userAddressText = null;
        activity.realLayout = null;
        activity.tabRadio0 = null;
        activity.tabRadio1 = null;
        activity.tabRadio2 = null;
        activity.tabGroup = null;
        activity.viewPager = null;
    }
}
