/*
 * Binds the registration screen's views into the fields of a Reg1Acticity and wires the clickable
 * ones to handlers. inject looks up each view in source through the ButterKnife Finder by resource
 * id, casts it to the field's widget type and stores it. For the back icon, the brand, province,
 * shop-area and warehouse texts and the save button, it also attaches a small listener that
 * forwards the click to the matching handler method on the same screen. reset nulls every field
 * again. The fields are only valid between an inject call and the next reset.
 */
package com.melnelio.activity.reg;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.melnelio.widget.MyRadioButton;

public class Reg1Acticity$$ViewInjector {
  public static void inject(Finder finder, final Reg1Acticity target, Object source) {
    // Reused for each view that needs both a field and a click listener, so the listener goes on
    // the same view the field holds.
    View view;
    // The description string is what the Finder reports if no view with this id is found, and it
    // names the bound field and method.
    view = finder.findRequiredView(source, 2131624102, "field 'backBt' and method 'back'");
    target.backIcon = (ImageView) view;
    view.setOnClickListener(new BackClickListener(target));
    target.titleText = (TextView) finder.findRequiredView(source, 2131624103, "field 'textView'");
    target.shopNameEdit = (EditText) finder.findRequiredView(source, 2131624108, "field 'mdxmingEt'");
    view = finder.findRequiredView(source, 2131624183, "field 'mdpp' and method 'mdpp'");
    target.brandText = (TextView) view;
    view.setOnClickListener(new SelectBrandListener(target));
    // The radio group and its two buttons are bound as fields only, with no listener attached in
    // this method.
    target.shopTypeGroup = (RadioGroup) finder.findRequiredView(source, 2131624184, "field 'radioGroup'");
    target.typeOneRadio = (MyRadioButton) finder.findRequiredView(source, 2131624185, "field 'mMyRadioButton1'");
    target.typeTwoRadio = (MyRadioButton) finder.findRequiredView(source, 2131624186, "field 'mMyRadioButton2'");
    view = finder.findRequiredView(source, 2131624125, "field 'mddzTv' and method 'mddz_tv'");
    target.provinceText = (TextView) view;
    view.setOnClickListener(new SelectProvinceListener(target));
    target.addressEdit = (EditText) finder.findRequiredView(source, 2131624126, "field 'mdxxdzTv'");
    view = finder.findRequiredView(source, 2131624128, "field 'mdqyuTv' and method 'mdqyu_tv'");
    target.shopAreaText = (TextView) view;
    view.setOnClickListener(new SelectShopAreaListener(target));
    view = finder.findRequiredView(source, 2131624131, "field 'psckTv' and method 'psck_tv'");
    target.warehouseText = (TextView) view;
    view.setOnClickListener(new SelectWarehouseListener(target));
    view = finder.findRequiredView(source, 2131624142, "field 'saveBtn' and method 'save_btn'");
    target.saveButton = (Button) view;
    view.setOnClickListener(new SubmitListener(target));
    // These four label views are plain field bindings with no click handling.
    target.companyNameText = (TextView) finder.findRequiredView(source, 2131624106, "field 'qymc'");
    target.shopNameLabel = (TextView) finder.findRequiredView(source, 2131624107, "field 'mdmc_text'");
    target.addressLabel = (TextView) finder.findRequiredView(source, 2131624124, "field 'meidiandi_text'");
    target.shopAreaLabel = (TextView) finder.findRequiredView(source, 2131624127, "field 'meidianquyu_text'");
  }

  /**
   * Clears the same sixteen fields that inject sets; the click listeners stay attached to the
   * views themselves.
   */
  public static void reset(Reg1Acticity target) {
    target.backIcon = null;
    target.titleText = null;
    target.shopNameEdit = null;
    target.brandText = null;
    target.shopTypeGroup = null;
    target.typeOneRadio = null;
    target.typeTwoRadio = null;
    target.provinceText = null;
    target.addressEdit = null;
    target.shopAreaText = null;
    target.warehouseText = null;
    target.saveButton = null;
    target.companyNameText = null;
    target.shopNameLabel = null;
    target.addressLabel = null;
    target.shopAreaLabel = null;
  }
}
