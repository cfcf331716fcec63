/*
 * Binds the add-customer screen's views to fields of the activity. inject looks up each view in
 * target through the ButterKnife finder, casts it to the field's type, stores it, and attaches a
 * click listener that receives the activity to twelve of those views. reset sets all twenty-six
 * fields back to null. inject must run before any code reads these fields, and after reset they
 * stay null until inject runs again.
 */
package com.melnelio.headquarters.customer.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;

public class AddCustomerActicity$$ViewInjector
{
  /**
   * findRequiredView throws, with the quoted description in its message, when target has no view
   * with the id. The fields assigned before that point stay assigned and the rest are not touched.
   */
  public static void inject(ButterKnife.Finder finder, AddCustomerActicity activity, Object target)
  {
    // The local view is reused for each element that needs both a field and a listener. Each
    // setOnClickListener call must stay directly after its own lookup, or the listener would land
    // on a different view.
    View view = finder.findRequiredView(target, 2131624102, "field 'backBt' and method 'back'");
    // The cast throws ClassCastException if the view found under this id has another type. The
    // same holds for every cast below, so each field type must match the layout.
    activity.backImage = ((ImageView)view);
    // Each listener is its own class, built with the activity passed to its constructor, one class
    // per clickable element.
    view.setOnClickListener(new AddCustomerActicityViewInjectorClosure(activity));
    // Lookups whose description names only a field, like this one, get no listener here.
    activity.titleView = ((TextView)finder.findRequiredView(target, 2131624103, "field 'textView'"));
    view = finder.findRequiredView(target, 2131624142, "field 'saveBtn' and method 'save_btn'");
    activity.submitButton = ((Button)view);
    view.setOnClickListener(new AddCustomerActicityViewInjectorClosure2(activity));
    activity.companyNameView = ((TextView)finder.findRequiredView(target, 2131624106, "field 'qymc'"));
    activity.shopNameLabel = ((TextView)finder.findRequiredView(target, 2131624107, "field 'mdmc_text'"));
    activity.shopAddressLabel = ((TextView)finder.findRequiredView(target, 2131624124, "field 'meidiandi_text'"));
    activity.shopAreaLabel = ((TextView)finder.findRequiredView(target, 2131624127, "field 'meidianquyu_text'"));
    activity.shopNameInput = ((EditText)finder.findRequiredView(target, 2131624108, "field 'mdxmingEt'"));
    activity.contactNameInput = ((EditText)finder.findRequiredView(target, 2131624111, "field 'lianxiren_et'"));
    activity.contactPhoneInput = ((EditText)finder.findRequiredView(target, 2131624114, "field 'lianxiren_et_phone'"));
    activity.loginAccountInput = ((EditText)finder.findRequiredView(target, 2131624117, "field 'custom_accout'"));
    activity.passwordInput = ((EditText)finder.findRequiredView(target, 2131624121, "field 'custom_accout_pwd'"));
    view = finder.findRequiredView(target, 2131624125, "field 'mddzTv' and method 'mddz_tv'");
    activity.addressView = ((TextView)view);
    view.setOnClickListener(new AddCustomerActicityViewInjectorClosure3(activity));
    activity.detailAddressView = ((TextView)finder.findRequiredView(target, 2131624126, "field 'mdxxdzTv'"));
    view = finder.findRequiredView(target, 2131624128, "field 'mdqyuTv' and method 'mdqyu_tv'");
    activity.shopAreaView = ((TextView)view);
    view.setOnClickListener(new AddCustomerActicityViewInjectorClosure4(activity));
    view = finder.findRequiredView(target, 2131624131, "field 'psckTv' and method 'psck_tv'");
    activity.warehouseView = ((TextView)view);
    view.setOnClickListener(new AddCustomerActicityViewInjectorClosure5(activity));
    activity.accountMsgView = ((TextView)finder.findRequiredView(target, 2131624118, "field 'account_msg'"));
    activity.gpsHintView = ((TextView)finder.findRequiredView(target, 2131624140, "field 'formatted_address_tv'"));
    activity.extraInfoView = ((TextView)finder.findRequiredView(target, 2131624122, "field 'mima_msg'"));
    // The listener goes on the whole RelativeLayout, so a tap anywhere in that row triggers it.
    view = finder.findRequiredView(target, 2131624141, "field 'gps_ref' and method 'gps_ref'");
    activity.gpsRefreshLayout = ((RelativeLayout)view);
    view.setOnClickListener(new AddCustomerActicityViewInjectorClosure6(activity));
    // Each of the three photo slots and each of the three delete icons gets its own listener
    // class.
    view = finder.findRequiredView(target, 2131624134, "field 'add1_iv' and method 'add1_iv'");
    activity.photoView1 = ((SimpleDraweeView)view);
    view.setOnClickListener(new AddCustomerActicityViewInjectorClosure7(activity));
    view = finder.findRequiredView(target, 2131624135, "field 'add2_iv' and method 'add2_iv'");
    activity.photoView2 = ((SimpleDraweeView)view);
    view.setOnClickListener(new AddCustomerActicityViewInjectorClosure8(activity));
    view = finder.findRequiredView(target, 2131624136, "field 'add3_iv' and method 'add3_iv'");
    activity.photoView3 = ((SimpleDraweeView)view);
    view.setOnClickListener(new AddCustomerActicityViewInjectorClosure9(activity));
    view = finder.findRequiredView(target, 2131624137, "field 'add1_iv_del' and method 'add1_iv_del'");
    activity.deleteIcon1 = ((ImageView)view);
    view.setOnClickListener(new AddCustomerActicityViewInjectorClosure10(activity));
    view = finder.findRequiredView(target, 2131624138, "field 'add2_iv_del' and method 'add2_iv_del'");
    activity.deleteIcon2 = ((ImageView)view);
    view.setOnClickListener(new AddCustomerActicityViewInjectorClosure11(activity));
    view = finder.findRequiredView(target, 2131624139, "field 'add3_iv_del' and method 'add3_iv_del'");
    activity.deleteIcon3 = ((ImageView)view);
    view.setOnClickListener(new AddCustomerActicityViewInjectorClosure12(activity));
  }
  
  /**
   * reset clears the same fields inject assigns, in the same order. It does not remove the click
   * listeners from the views.
   */
  public static void reset(AddCustomerActicity activity)
  {
    activity.backImage = null;
    activity.titleView = null;
    activity.submitButton = null;
    activity.companyNameView = null;
    activity.shopNameLabel = null;
    activity.shopAddressLabel = null;
    activity.shopAreaLabel = null;
    activity.shopNameInput = null;
    activity.contactNameInput = null;
    activity.contactPhoneInput = null;
    activity.loginAccountInput = null;
    activity.passwordInput = null;
    activity.addressView = null;
    activity.detailAddressView = null;
    activity.shopAreaView = null;
    activity.warehouseView = null;
    activity.accountMsgView = null;
    activity.gpsHintView = null;
    activity.extraInfoView = null;
    activity.gpsRefreshLayout = null;
    activity.photoView1 = null;
    activity.photoView2 = null;
    activity.photoView3 = null;
    activity.deleteIcon1 = null;
    activity.deleteIcon2 = null;
    activity.deleteIcon3 = null;
  }
}
