/*
 * Looks up the views of a shipping-address form in a layout source, stores them in the activity's
 * fields, and forwards clicks on eight of them to the activity's handler methods. inject must run
 * once the layout is present in source and before the activity reads any of these fields. reset
 * undoes only the field assignments: it nulls every field that inject set, and those fields stay
 * null until inject runs again.
 */
package com.melnelio.activity.shippingaddress;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.melnelio.R;

/**
 * Has only static methods and no state of its own; it writes the activity's fields directly, so
 * those fields cannot be private to the activity.
 */
public class ShippingAddressAddActicity$$ViewInjector {

    /**
     *
     * 由ButterKnife生成,用于对对象成员的注入.
     *
     */
    public static void inject(final ButterKnife.Finder finder, final com.melnelio.activity.shippingaddress.ShippingAddressAddActicity acticity, Object source) {
        // Reused for each view that gets both a field and a click listener, so the cast and the
        // listener apply to the same found object.
        View view;

        // findRequiredView throws rather than returning null when the id is missing from source;
        // the quoted text names the binding in that error, so one missing id stops all later
        // bindings.
        view = finder.findRequiredView(source, R.id.back_bt, "field 'backBt' and method 'back_bt'");
        acticity.backBt = (android.widget.ImageView)view;
        // The anonymous listener captures the final parameter acticity and passes the clicked view
        // straight to the handler.
        view.setOnClickListener(new android.view.View.OnClickListener() {
            public void onClick(android.view.View view) {
                acticity.onBackClick(view);

            }

        });

        // Each cast must match the widget class declared in the layout, or inject fails with a
        // ClassCastException when it reaches this line.
        acticity.titleText = (TextView) finder.findRequiredView(source, R.id.textView, "field 'textView'");
        acticity.topLayout = (RelativeLayout) finder.findRequiredView(source, R.id.topLayout, "field 'topLayout'");
        acticity.contactNameEdit = (EditText) finder.findRequiredView(source, R.id.nameEt, "field 'nameEt'");
        // Kept as a plain View with no cast, so any widget class under this id is accepted.
        acticity.contactNameEditView = finder.findRequiredView(source, R.id.nameEtView, "field 'nameEtView'");
        acticity.contactPhoneEdit = (EditText) finder.findRequiredView(source, R.id.phoneEt, "field 'phoneEt'");
        acticity.contactPhoneEditView = finder.findRequiredView(source, R.id.phoneEtView, "field 'phoneEtView'");
        // The address is a TextView, not an EditText, and clicking it calls chooseArea, so the
        // user picks the value instead of typing it.
        view = finder.findRequiredView(source, R.id.addressEt, "field 'addressEt' and method 'address_et'");
        acticity.addressText = (android.widget.TextView)view;
        view.setOnClickListener(new android.view.View.OnClickListener() {
            public void onClick(android.view.View view) {
                acticity.chooseArea(view);

            }

        });

        acticity.addressEditView = finder.findRequiredView(source, R.id.addressEtView, "field 'addressEtView'");
        acticity.detailEdit = (EditText) finder.findRequiredView(source, R.id.datailEt, "field 'datailEt'");
        acticity.hintText = (TextView) finder.findRequiredView(source, R.id.textEt, "field 'textEt'");
        acticity.qtNameImg1 = (ImageView) finder.findRequiredView(source, R.id.qt_name_img1, "field 'qtNameImg1'");
        acticity.qtName1 = (TextView) finder.findRequiredView(source, R.id.qt_name1, "field 'qtName1'");
        acticity.qtPhone1 = (TextView) finder.findRequiredView(source, R.id.qt_phone1, "field 'qtPhone1'");
        // Clicking the first contact row calls editFirstContact, while its delete image, bound
        // further down, calls clearFirstContact through a separate listener.
        view = finder.findRequiredView(source, R.id.qt1, "field 'qt1' and method 'qt1'");
        acticity.qt1 = (android.widget.RelativeLayout)view;
        view.setOnClickListener(new android.view.View.OnClickListener() {
            public void onClick(android.view.View view) {
                acticity.editFirstContact(view);
            }

        });

        acticity.qtView = finder.findRequiredView(source, R.id.qtView, "field 'qtView'");
        acticity.qtNameImg2 = (ImageView) finder.findRequiredView(source, R.id.qt_name_img2, "field 'qtNameImg2'");
        acticity.qtName2 = (TextView) finder.findRequiredView(source, R.id.qt_name2, "field 'qtName2'");
        acticity.qtPhone2 = (TextView) finder.findRequiredView(source, R.id.qt_phone2, "field 'qtPhone2'");
        // Same pattern as the first contact row, with each id and handler switched to the second
        // contact.
        view = finder.findRequiredView(source, R.id.qt2, "field 'qt2' and method 'qt2'");
        acticity.qt2 = (android.widget.RelativeLayout)view;
        view.setOnClickListener(new android.view.View.OnClickListener() {
            public void onClick(android.view.View view) {
                acticity.editSecondContact(view);
            }

        });

        acticity.qt2View = finder.findRequiredView(source, R.id.qt2View, "field 'qt2View'");
        // The submit button; submitAddress receives only the clicked view and reads the form
        // through the fields bound above.
        view = finder.findRequiredView(source, R.id.addAddress, "field 'addAddress' and method 'add_address'");
        acticity.addAddress = (android.widget.TextView)view;
        view.setOnClickListener(new android.view.View.OnClickListener() {
            public void onClick(android.view.View view) {
                acticity.submitAddress(view);
            }

        });

        view = finder.findRequiredView(source, R.id.qt_name_img1_del, "field 'qt_name_img1_del' and method 'qt_name_img1_del'");
        acticity.qtNameImg1Del = (android.widget.ImageView)view;
        view.setOnClickListener(new android.view.View.OnClickListener() {
            public void onClick(android.view.View view) {
                acticity.clearFirstContact(view);
            }

        });

        view = finder.findRequiredView(source, R.id.qt_name_img2_del, "field 'qt_name_img2_del' and method 'qt_name_img2_del'");
        acticity.qtNameImg2Del = (android.widget.ImageView)view;
        view.setOnClickListener(new android.view.View.OnClickListener() {
            public void onClick(android.view.View view) {
                acticity.clearSecondContact(view);
            }

        });

        view = finder.findRequiredView(source, R.id.tj_shr, "field 'tj_shr' and method 'tj_shr'");
        // Cast to LinearLayout, unlike the RelativeLayout contact rows, so the layout must declare
        // this id with that class.
        acticity.tjShr = (android.widget.LinearLayout)view;
        view.setOnClickListener(new android.view.View.OnClickListener() {
            public void onClick(android.view.View view) {
                acticity.addContact(view);
            }

        });

    }

    /**
     * Sets to null all 25 fields that inject assigned. The listeners stay attached to the views
     * themselves, so a click still reaches the activity handlers, and any handler that reads these
     * fields after reset gets null.
     */
    public static void reset(com.melnelio.activity.shippingaddress.ShippingAddressAddActicity acticity) {

        acticity.backBt = null;
        acticity.titleText = null;
        acticity.topLayout = null;
        acticity.contactNameEdit = null;
        acticity.contactNameEditView = null;
        acticity.contactPhoneEdit = null;
        acticity.contactPhoneEditView = null;
        acticity.addressText = null;
        acticity.addressEditView = null;
        acticity.detailEdit = null;
        acticity.hintText = null;
        acticity.qtNameImg1 = null;
        acticity.qtName1 = null;
        acticity.qtPhone1 = null;
        acticity.qt1 = null;
        acticity.qtView = null;
        acticity.qtNameImg2 = null;
        acticity.qtName2 = null;
        acticity.qtPhone2 = null;
        acticity.qt2 = null;
        acticity.qt2View = null;
        acticity.addAddress = null;
        acticity.qtNameImg1Del = null;
        acticity.qtNameImg2Del = null;
        acticity.tjShr = null;
    }

}
