/*
 * Binds the activity's view fields to views looked up in a source by resource id, and later clears
 * them. inject must run before the activity reads any of these fields. Every lookup is required,
 * so ButterKnife throws at the first missing id instead of leaving a field null. Three of the
 * views also get click listeners that route to the activity's back, update and delete handlers.
 * reset nulls every field that inject set, so the activity stops holding those views.
 */
package com.melnelio.activity.shippingaddress;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

public class ShippingAddressReadActicity$$ViewInjector
{
public static void inject(ButterKnife.Finder finder, ShippingAddressReadActicity target, Object source)
{
        // view is reused for the three views that need both a field and a listener, so each
        // listener is attached before view is reassigned.
        View view;
        // The description string is used only in the error message when the lookup fails.
        view = finder.findRequiredView(source, 2131624102, "field 'backBt' and method 'back_bt'");
        target.backBt = ((ImageView)view);
        view.setOnClickListener(new ShippingAddressReadActicity$$ViewInjector$1(target));
        // Views that need no listener are cast and assigned in one step, and a view of the wrong
        // type throws ClassCastException right here.
        target.textView = ((TextView)finder.findRequiredView(source, 2131624103, "field 'textView'"));
        view = finder.findRequiredView(source, 2131624245, "field 'update' and method 'update'");
        target.update = ((TextView)view);
        view.setOnClickListener(new ShippingAddressReadActicity$$ViewInjector$2(target));
        target.topLayout = ((RelativeLayout)finder.findRequiredView(source, 2131624101, "field 'topLayout'"));
        target.nameEt = ((TextView)finder.findRequiredView(source, 2131624223, "field 'nameEt'"));
        // The fields ending in View keep the plain View type, so no cast is made and any kind of
        // view fits.
        target.nameEtView = finder.findRequiredView(source, 2131624224, "field 'nameEtView'");
        target.phoneEt = ((TextView)finder.findRequiredView(source, 2131624174, "field 'phoneEt'"));
        target.phoneEtView = finder.findRequiredView(source, 2131624225, "field 'phoneEtView'");
        target.addressEt = ((TextView)finder.findRequiredView(source, 2131624226, "field 'addressEt'"));
        target.addressEtView = finder.findRequiredView(source, 2131624227, "field 'addressEtView'");
        target.datailEt = ((TextView)finder.findRequiredView(source, 2131624228, "field 'datailEt'"));
        // Groups 1 and 2 each bind a name text, a Del view and a phone text, in that order.
        target.mrshrNameEt1 = ((TextView)finder.findRequiredView(source, 2131624249, "field 'mrshrNameEt1'"));
        target.mrshrNameEtDel1 = finder.findRequiredView(source, 2131624250, "field 'mrshrNameEtDel1'");
        target.mrshrPhoneEt1 = ((TextView)finder.findRequiredView(source, 2131624251, "field 'mrshrPhoneEt1'"));
        target.mrshrNameEt2 = ((TextView)finder.findRequiredView(source, 2131624252, "field 'mrshrNameEt2'"));
        target.mrshrNameEtDel2 = finder.findRequiredView(source, 2131624253, "field 'mrshrNameEtDel2'");
        target.mrshrPhoneEt2 = ((TextView)finder.findRequiredView(source, 2131624254, "field 'mrshrPhoneEt2'"));
        target.qtshrLl = ((LinearLayout)finder.findRequiredView(source, 2131624248, "field 'qtshrLl'"));
        // The last binding follows the same pattern as backBt and update: the field is cast first,
        // then its listener is set.
        view = finder.findRequiredView(source, 2131624255, "field 'delAddress' and method 'del_address'");
        target.delAddress = ((TextView)view);
        view.setOnClickListener(new ShippingAddressReadActicity$$ViewInjector$3(target));
}

/**
 * Sets back to null each of the nineteen fields that inject assigned; the click listeners already
 * set on the views are not removed here.
 */
public static void reset(ShippingAddressReadActicity target)
{
        target.backBt = null;
        target.textView = null;
        target.update = null;
        target.topLayout = null;
        target.nameEt = null;
        target.nameEtView = null;
        target.phoneEt = null;
        target.phoneEtView = null;
        target.addressEt = null;
        target.addressEtView = null;
        target.datailEt = null;
        target.mrshrNameEt1 = null;
        target.mrshrNameEtDel1 = null;
        target.mrshrPhoneEt1 = null;
        target.mrshrNameEt2 = null;
        target.mrshrNameEtDel2 = null;
        target.mrshrPhoneEt2 = null;
        target.qtshrLl = null;
        target.delAddress = null;
}
}
