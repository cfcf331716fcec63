/*
 * Binds the views of a ShippingAddressUpdateDefaultActicity screen to the activity's fields and
 * sends their clicks to its handler methods, using ButterKnife's Finder to look each id up in a
 * source. inject must run before the activity uses any of these fields. reset later nulls every
 * field that inject assigned, so the two methods must be kept in step whenever a binding is added
 * or removed.
 */
package com.melnelio.activity.shippingaddress;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.melnelio.R;

public class ShippingAddressUpdateDefaultActicity$$ViewInjector {
    /**
     * Each lookup uses findRequiredView, so a layout that lacks any of these ids makes injection
     * fail with the quoted description rather than leaving a null field; target is final because
     * the click listeners below capture it.
     */
    public static void inject(Finder finder, final ShippingAddressUpdateDefaultActicity target, Object source) {
        // Holds a looked-up view while it is both cast into a field and given a listener, so the
        // listener is attached to the same object the field stores.
        View view;
        view = finder.findRequiredView(source, R.id.backBt, "field 'backBt' and method 'back_bt'");
        target.backBt = (ImageView) view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                target.goBack(v);
            }
        });
        // The layout id textView fills the titleText field; the field name and the id differ, so
        // searching for one name will not find the other.
        target.titleText = (TextView) finder.findRequiredView(source, R.id.textView, "field 'textView'");
        target.topLayout = (RelativeLayout) finder.findRequiredView(source, R.id.topLayout, "field 'topLayout'");
        target.nameEt = (EditText) finder.findRequiredView(source, R.id.nameEt, "field 'nameEt'");
        target.nameEtView = finder.findRequiredView(source, R.id.nameEtView, "field 'nameEtView'");
        target.phoneEt = (EditText) finder.findRequiredView(source, R.id.phoneEt, "field 'phoneEt'");
        target.phoneEtView = finder.findRequiredView(source, R.id.phoneEtView, "field 'phoneEtView'");
        view = finder.findRequiredView(source, R.id.addressEt, "field 'addressEt' and method 'address_et'");
        target.addressEt = (TextView) view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // addressEt is cast to TextView, not EditText like the neighbouring fields, and
                // taps on it go to pickAddress.
                target.pickAddress(v);
            }
        });
        target.addressEtView = finder.findRequiredView(source, R.id.addressEtView, "field 'addressEtView'");
        // Likewise the id datailEt is spelled differently from the detailEt field it fills.
        target.detailEt = (EditText) finder.findRequiredView(source, R.id.datailEt, "field 'datailEt'");
        target.textEt = (TextView) finder.findRequiredView(source, R.id.textEt, "field 'textEt'");
        target.qtNameImg1 = (ImageView) finder.findRequiredView(source, R.id.qtNameImg1, "field 'qtNameImg1'");
        target.qtName1 = (TextView) finder.findRequiredView(source, R.id.qtName1, "field 'qtName1'");
        target.qtPhone1 = (TextView) finder.findRequiredView(source, R.id.qtPhone1, "field 'qtPhone1'");
        // The first contact row (qt1 and its delete image) drives editContact2 and clearContact2,
        // and the second row (qt2) drives the Contact3 handlers, so each contact number is one
        // above its row number.
        view = finder.findRequiredView(source, R.id.qt1, "field 'qt1' and method 'qt1'");
        target.qt1Layout = (RelativeLayout) view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                target.editContact2(v);
            }
        });
        target.qtView = finder.findRequiredView(source, R.id.qtView, "field 'qtView'");
        target.qtNameImg2 = (ImageView) finder.findRequiredView(source, R.id.qtNameImg2, "field 'qtNameImg2'");
        view = finder.findRequiredView(source, R.id.qt_name_img1_del, "field 'qt_name_img1_del' and method 'qt_name_img1_del'");
        target.qtNameImg1Del = (ImageView) view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                target.clearContact2(v);
            }
        });
        view = finder.findRequiredView(source, R.id.qt_name_img2_del, "field 'qt_name_img2_del' and method 'qt_name_img2_del'");
        target.qtNameImg2Del = (ImageView) view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                target.clearContact3(v);
            }
        });
        target.qtName2 = (TextView) finder.findRequiredView(source, R.id.qtName2, "field 'qtName2'");
        target.qtPhone2 = (TextView) finder.findRequiredView(source, R.id.qtPhone2, "field 'qtPhone2'");
        view = finder.findRequiredView(source, R.id.qt2, "field 'qt2' and method 'qt2'");
        target.qt2Layout = (RelativeLayout) view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                target.editContact3(v);
            }
        });
        target.qt2View = finder.findRequiredView(source, R.id.qt2View, "field 'qt2View'");
        // The addAddress view is the submit control: its click calls submit, while adding a
        // contact is handled by tj_shr below.
        view = finder.findRequiredView(source, R.id.addAddress, "field 'addAddress' and method 'add_address'");
        target.addAddressBt = (TextView) view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                target.submit(v);
            }
        });
        view = finder.findRequiredView(source, R.id.tj_shr, "field 'tj_shr' and method 'tj_shr'");
        target.tjShrLayout = (LinearLayout) view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                target.addContact(v);
            }
        });
    }

    /**
     * Nulls each of the 25 view fields that inject assigned, in the same order, so the activity no
     * longer holds the views; the views themselves are not touched.
     */
    public static void reset(ShippingAddressUpdateDefaultActicity target) {
        target.backBt = null;
        target.titleText = null;
        target.topLayout = null;
        target.nameEt = null;
        target.nameEtView = null;
        target.phoneEt = null;
        target.phoneEtView = null;
        target.addressEt = null;
        target.addressEtView = null;
        target.detailEt = null;
        target.textEt = null;
        target.qtNameImg1 = null;
        target.qtName1 = null;
        target.qtPhone1 = null;
        target.qt1Layout = null;
        target.qtView = null;
        target.qtNameImg2 = null;
        target.qtNameImg1Del = null;
        target.qtNameImg2Del = null;
        target.qtName2 = null;
        target.qtPhone2 = null;
        target.qt2Layout = null;
        target.qt2View = null;
        target.addAddressBt = null;
        target.tjShrLayout = null;
    }
}
