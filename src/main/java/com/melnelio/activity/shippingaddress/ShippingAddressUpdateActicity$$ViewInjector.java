/*
 * Looks up the views of a ShippingAddressUpdateActicity screen by integer id, stores them in the
 * target's fields and routes their clicks to the target's handler methods. inject must run once
 * the layout exists and before the target reads any of these fields; reset later drops the same
 * field references. Both methods are static and keep no state of their own, so each call works
 * only on the target passed in. Each handler receives the clicked view.
 */
package com.melnelio.activity.shippingaddress;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

@SuppressWarnings({"unchecked", "UnusedDeclaration"})
public class ShippingAddressUpdateActicity$$ViewInjector
{
    // source is whatever the finder searches for the ids, and target receives the casts; a cast
    // throws ClassCastException if the view under an id is not of the expected widget type.
    public static void inject(ButterKnife.Finder finder, final ShippingAddressUpdateActicity target, Object source)
    {
        // One local holds every view that also needs a listener, so it is cast to the field type
        // and given its listener before the next lookup reuses it.
        View view;

        // The description string is used only if no view carries the id, so that the failure names
        // the field or method that needed it.
        view = (View) finder.findRequiredView(source, 2131624102, "field \'backBt\' and method \'back_bt\'");
        target.backBt = (ImageView) view;
        // The anonymous listener captures target, which is why the parameter is final; pressing
        // backBt calls target.back.
        view.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                target.back(view);
            }
        });
        target.textView = (TextView) finder.findRequiredView(source, 2131624103, "field \'textView\'");
        target.topLayout = (RelativeLayout) finder.findRequiredView(source, 2131624101, "field \'topLayout\'");
        target.nameEt = (EditText) finder.findRequiredView(source, 2131624223, "field \'nameEt\'");
        // Fields stored without a cast, like nameEtView, are declared as plain View, so any widget
        // type under that id is accepted.
        target.nameEtView = finder.findRequiredView(source, 2131624224, "field \'nameEtView\'");
        target.phoneEt = (EditText) finder.findRequiredView(source, 2131624174, "field \'phoneEt\'");
        target.phoneEtView = finder.findRequiredView(source, 2131624225, "field \'phoneEtView\'");
        // addressEt is a TextView rather than an EditText, and a tap on it calls pickAddress.
        view = (View) finder.findRequiredView(source, 2131624226, "field \'addressEt\' and method \'address_et\'");
        target.addressEt = (TextView) view;
        view.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                target.pickAddress(view);
            }
        });
        target.addressEtView = finder.findRequiredView(source, 2131624227, "field \'addressEtView\'");
        target.datailEt = (EditText) finder.findRequiredView(source, 2131624228, "field \'datailEt\'");
        target.textEt = (TextView) finder.findRequiredView(source, 2131624229, "field \'textEt\'");
        target.qtNameImg1 = (ImageView) finder.findRequiredView(source, 2131624231, "field \'qtNameImg1\'");
        target.qtName1 = (TextView) finder.findRequiredView(source, 2131624232, "field \'qtName1\'");
        target.qtPhone1 = (TextView) finder.findRequiredView(source, 2131624233, "field \'qtPhone1\'");
        // The method name in the description does not match the handler: a tap on the qt1 row
        // calls editContact2, and the qt2 row below calls editContact3.
        view = (View) finder.findRequiredView(source, 2131624230, "field \'qt1\' and method \'qt1\'");
        target.qt1 = (RelativeLayout) view;
        view.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                target.editContact2(view);
            }
        });
        target.qtView = finder.findRequiredView(source, 2131624235, "field \'qtView\'");
        target.qtNameImg2 = (ImageView) finder.findRequiredView(source, 2131624237, "field \'qtNameImg2\'");
        // The two delete icons map to clearContact2 and clearContact3, which matches the qt1 and
        // qt2 rows they sit with.
        view = (View) finder.findRequiredView(source, 2131624234, "field \'qt_name_img1_del\' and method \'qt_name_img1_del\'");
        target.qt_name_img1_del = (ImageView) view;
        view.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                target.clearContact2(view);
            }
        });
        view = (View) finder.findRequiredView(source, 2131624240, "field \'qt_name_img2_del\' and method \'qt_name_img2_del\'");
        target.qt_name_img2_del = (ImageView) view;
        view.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                target.clearContact3(view);
            }
        });
        target.qtName2 = (TextView) finder.findRequiredView(source, 2131624238, "field \'qtName2\'");
        target.qtPhone2 = (TextView) finder.findRequiredView(source, 2131624239, "field \'qtPhone2\'");
        view = (View) finder.findRequiredView(source, 2131624236, "field \'qt2\' and method \'qt2\'");
        target.qt2 = (RelativeLayout) view;
        view.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                target.editContact3(view);
            }
        });
        target.qt2View = finder.findRequiredView(source, 2131624241, "field \'qt2View\'");
        // addAddress is the control whose tap calls submit.
        view = (View) finder.findRequiredView(source, 2131624222, "field \'addAddress\' and method \'add_address\'");
        target.addAddress = (TextView) view;
        view.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                target.submit(view);
            }
        });
        // tj_shr is bound last; a tap on it calls addContact.
        view = (View) finder.findRequiredView(source, 2131624242, "field \'tj_shr\' and method \'tj_shr\'");
        target.tj_shr = (LinearLayout) view;
        view.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                target.addContact(view);
            }
        });
    }

    // Nulls every field that inject set, in the same order, but leaves the click listeners on the
    // views, so those views still hold the target through the listeners until the views themselves
    // are released.
    public static void reset(ShippingAddressUpdateActicity target)
    {
        target.backBt = null;
        target.textView = null;
        target.topLayout = null;
        target.nameEt = null;
        target.nameEtView = null;
        target.phoneEt = null;
        target.phoneEtView = null;
        target.addressEt = null;
        target.addressEtView = null;
        target.datailEt = null;
        target.textEt = null;
        target.qtNameImg1 = null;
        target.qtName1 = null;
        target.qtPhone1 = null;
        target.qt1 = null;
        target.qtView = null;
        target.qtNameImg2 = null;
        target.qt_name_img1_del = null;
        target.qt_name_img2_del = null;
        target.qtName2 = null;
        target.qtPhone2 = null;
        target.qt2 = null;
        target.qt2View = null;
        target.addAddress = null;
        target.tj_shr = null;
    }
}
