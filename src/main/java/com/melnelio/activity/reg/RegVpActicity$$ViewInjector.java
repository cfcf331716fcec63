/*
 * Binds a RegVpActicity's widget fields to views in its layout and routes four of those views'
 * clicks to the activity's handlers. inject looks up each view by resource id through a
 * ButterKnife Finder, casts it to the field's widget type and stores it on the activity. For the
 * back, send-code, save and warehouse views it also attaches a listener that calls the matching
 * activity method. reset nulls all 17 fields that inject assigns, so the activity must not read
 * them before inject or after reset.
 */
package com.melnelio.activity.reg;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

public class RegVpActicity$$ViewInjector
{
  public RegVpActicity$$ViewInjector()
  {
  }

  /**
   * findRequiredView fails instead of returning null when an id is missing, and the quoted text
   * names the field in that error; a view whose class differs from the cast type throws
   * ClassCastException. The activity parameter is final so the anonymous listeners can capture it.
   */
  public static void inject(Finder finder, final RegVpActicity activity, Object source)
  {
    View backView = finder.findRequiredView(source, 2131624102, "field 'backBt' and method 'back_bt'");
    activity.backButton = ((ImageView)backView);

    // The listener passes the clicked view to onBackClick and keeps a reference to the activity
    // for as long as the view holds the listener.
    backView.setOnClickListener(new View.OnClickListener()
    {
      public void onClick(View view)
      {
        activity.onBackClick(view);
      }
    });
    activity.titleView = ((TextView)finder.findRequiredView(source, 2131624103, "field 'textView'"));
    activity.topLayout = ((RelativeLayout)finder.findRequiredView(source, 2131624101, "field 'topLayout'"));
    View sendSecCodeView = finder.findRequiredView(source, 2131624200, "field 'sendSecCodeTv' and method 'send_secCode_tv'");
    activity.sendSecCodeView = ((TextView)sendSecCodeView);

    sendSecCodeView.setOnClickListener(new View.OnClickListener()
    {
      public void onClick(View view)
      {
        activity.onSendSecCodeClick(view);
      }
    });
    View saveView = finder.findRequiredView(source, 2131624142, "field 'saveBtn' and method 'save_btn'");
    activity.saveButton = ((Button)saveView);

    saveView.setOnClickListener(new View.OnClickListener()
    {
      public void onClick(View view)
      {
        activity.onSaveClick(view);
      }
    });
    activity.companyNameView = ((TextView)finder.findRequiredView(source, 2131624106, "field 'qymc'"));
    activity.salesmanView = ((TextView)finder.findRequiredView(source, 2131624201, "field 'ywy'"));
    activity.accountMsgView = ((TextView)finder.findRequiredView(source, 2131624118, "field 'account_msg'"));
    // The clickable warehouse row is stored as a LinearLayout, while the warehouse text shown
    // inside it is a separate TextView looked up under its own id below.
    View warehouseView = finder.findRequiredView(source, 2131624130, "field 'peisck1_text' and method 'peisck1_text'");
    activity.warehouseLayout = ((LinearLayout)warehouseView);

    warehouseView.setOnClickListener(new View.OnClickListener()
    {
      public void onClick(View view)
      {
        activity.onWarehouseClick(view);
      }
    });
    activity.warehouseView = ((TextView)finder.findRequiredView(source, 2131624131, "field 'psck_tv'"));
    activity.shopNameEdit = ((EditText)finder.findRequiredView(source, 2131624108, "field 'mdxming_et'"));
    activity.accountEdit = ((EditText)finder.findRequiredView(source, 2131624202, "field 'acontt_et'"));
    activity.passwordEdit = ((EditText)finder.findRequiredView(source, 2131624121, "field 'custom_accout_pwd'"));
    activity.passwordConfirmEdit = ((EditText)finder.findRequiredView(source, 2131624203, "field 'custom_accout_pwd_agalin'"));
    activity.contactNameEdit = ((EditText)finder.findRequiredView(source, 2131624111, "field 'lianxiren_et'"));
    activity.contactPhoneEdit = ((EditText)finder.findRequiredView(source, 2131624114, "field 'lianxiren_et_phone'"));
    activity.secCodeEdit = ((EditText)finder.findRequiredView(source, 2131624199, "field 'secCode_tv'"));
  }

  /**
   * Clears every reference inject set, so the activity no longer points at views from its layout.
   */
  public static void reset(RegVpActicity activity)
  {
    activity.backButton = null;
    activity.titleView = null;
    activity.topLayout = null;
    activity.sendSecCodeView = null;
    activity.saveButton = null;
    activity.companyNameView = null;
    activity.salesmanView = null;
    activity.accountMsgView = null;
    activity.warehouseLayout = null;
    activity.warehouseView = null;
    activity.shopNameEdit = null;
    activity.accountEdit = null;
    activity.passwordEdit = null;
    activity.passwordConfirmEdit = null;
    activity.contactNameEdit = null;
    activity.contactPhoneEdit = null;
    activity.secCodeEdit = null;
  }
}
