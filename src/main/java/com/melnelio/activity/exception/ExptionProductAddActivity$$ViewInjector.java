/*
 * Binds views of the exception product add screen to fields of the activity, attaches click
 * listeners to some of them, and clears the fields again. `inject` looks each view up by resource
 * id through the ButterKnife finder and casts it to the field's widget type. For views that also
 * have a handler, it installs a listener built around the target activity. `inject` must run
 * before the activity uses any of these fields. `reset` nulls every field that `inject` assigned
 * but leaves the listeners attached to the views.
 */
package com.melnelio.activity.exception;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;

public class ExptionProductAddActivity$$ViewInjector {
    public ExptionProductAddActivity$$ViewInjector() {
    }

    /**
     * Run this once the views exist in source. `findRequiredView` fails with the quoted
     * description when an id cannot be found, and a view of the wrong type fails at the cast with
     * a `ClassCastException`. Ids are resolved against source, which need not be target itself.
     */
    public static void inject(ButterKnife.Finder finder, final ExptionProductAddActivity target, Object source) {
        target.backView = (ImageView)finder.findRequiredView(source, 2131624102, "field \'backBt\'");
        target.titleText = (TextView)finder.findRequiredView(source, 2131624103, "field \'textView\'");
        // For views with both a field and a handler, one lookup serves both: the view is stored in
        // the field and then given a listener constructed with the target.
        View view = finder.findRequiredView(source, 2131624134, "field \'add1_iv\' and method \'add1_iv\'");
        target.photoView1 = (SimpleDraweeView)view;
        view.setOnClickListener(new ExptionProductAddActivityViewInjectorClosure(target));
        view = finder.findRequiredView(source, 2131624135, "field \'add2_iv\' and method \'add2_iv\'");
        target.photoView2 = (SimpleDraweeView)view;
        view.setOnClickListener(new ExptionProductAddActivityViewInjectorClosure2(target));
        view = finder.findRequiredView(source, 2131624136, "field \'add3_iv\' and method \'add3_iv\'");
        target.photoView3 = (SimpleDraweeView)view;
        view.setOnClickListener(new ExptionProductAddActivityViewInjectorClosure3(target));
        // The three delete buttons follow the same pattern as the three photo views, each with its
        // own listener class.
        view = finder.findRequiredView(source, 2131624137, "field \'add1_iv_del\' and method \'add1_iv_del\'");
        target.deleteButton1 = (ImageView)view;
        view.setOnClickListener(new ExptionProductAddActivityViewInjectorClosure4(target));
        view = finder.findRequiredView(source, 2131624138, "field \'add2_iv_del\' and method \'add2_iv_del\'");
        target.deleteButton2 = (ImageView)view;
        view.setOnClickListener(new ExptionProductAddActivityViewInjectorClosure5(target));
        view = finder.findRequiredView(source, 2131624139, "field \'add3_iv_del\' and method \'add3_iv_del\'");
        target.deleteButton3 = (ImageView)view;
        view.setOnClickListener(new ExptionProductAddActivityViewInjectorClosure6(target));
        target.skuNameText = (TextView)finder.findRequiredView(source, 2131624259, "field \'product_name\'");
        // There are five type buttons, each a `TextView` with its own listener instance.
        view = finder.findRequiredView(source, 2131624267, "field \'lx1\' and method \'lx1\'");
        target.typeButton1 = (TextView)view;
        view.setOnClickListener(new ExptionProductAddActivityViewInjectorClosure7(target));
        view = finder.findRequiredView(source, 2131624268, "field \'lx2\' and method \'lx2\'");
        target.typeButton2 = (TextView)view;
        view.setOnClickListener(new ExptionProductAddActivityViewInjectorClosure8(target));
        view = finder.findRequiredView(source, 2131624269, "field \'lx3\' and method \'lx3\'");
        target.typeButton3 = (TextView)view;
        view.setOnClickListener(new ExptionProductAddActivityViewInjectorClosure9(target));
        view = finder.findRequiredView(source, 2131624270, "field \'lx4\' and method \'lx4\'");
        target.typeButton4 = (TextView)view;
        view.setOnClickListener(new ExptionProductAddActivityViewInjectorClosure10(target));
        view = finder.findRequiredView(source, 2131624271, "field \'lx5\' and method \'lx5\'");
        target.typeButton5 = (TextView)view;
        view.setOnClickListener(new ExptionProductAddActivityViewInjectorClosure11(target));
        target.priceText = (TextView)finder.findRequiredView(source, 2131624263, "field \'price_tv\'");
        target.specText = (TextView)finder.findRequiredView(source, 2131624260, "field \'guige\'");
        target.quantityText = (TextView)finder.findRequiredView(source, 2131624264, "field \'shiliang\'");
        target.descriptionEdit = (EditText)finder.findRequiredView(source, 2131624272, "field \'miaoshu\'");
        target.productImage = (SimpleDraweeView)finder.findRequiredView(source, 2131624190, "field \'img\'");
        target.sendQtyText = (TextView)finder.findRequiredView(source, 2131624261, "field \'daifa_num\'");
        target.receiveQtyText = (TextView)finder.findRequiredView(source, 2131624262, "field \'shifa_text\'");
        // The save view is looked up only to attach its listener; no field keeps it, so `reset`
        // has nothing to clear for it.
        finder.<View>findRequiredView(source, 2131624142, "method \'save_btn\'").setOnClickListener(new ExptionProductAddActivityViewInjectorClosure12(target));
    }

    /**
     * Nulls the 21 fields set in `inject` so the activity no longer holds the views; listeners
     * stay attached, and calling this before `inject` only writes nulls.
     */
    public static void reset(ExptionProductAddActivity target) {
        target.backView = null;
        target.titleText = null;
        target.photoView1 = null;
        target.photoView2 = null;
        target.photoView3 = null;
        target.deleteButton1 = null;
        target.deleteButton2 = null;
        target.deleteButton3 = null;
        target.skuNameText = null;
        target.typeButton1 = null;
        target.typeButton2 = null;
        target.typeButton3 = null;
        target.typeButton4 = null;
        target.typeButton5 = null;
        target.priceText = null;
        target.specText = null;
        target.quantityText = null;
        target.descriptionEdit = null;
        target.productImage = null;
        target.sendQtyText = null;
        target.receiveQtyText = null;
    }
}
