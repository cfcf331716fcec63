/*
 * Binds the settings fragment's view fields to views in its layout by resource id, and clears them
 * again when ButterKnife's inject and reset are called.
 */
package com.melnelio.driver;

import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.melnelio.R;

public class DirverVpSetingFragment$$ViewInjector {
  public static void inject(Finder finder, DirverVpSetingFragment target, Object source) {
    // findRequiredView fails with the given field description when an id is absent, so every id
    // here must exist in the inflated layout.
    target.name = (TextView) finder.findRequiredView(source, R.id.name, "field 'name'");
    target.companyView = (TextView) finder.findRequiredView(source, R.id.panpay_name, "field 'panpay_name'");
    target.username = (TextView) finder.findRequiredView(source, R.id.username, "field 'username'");
    target.phone = (TextView) finder.findRequiredView(source, R.id.phone, "field 'phone'");
    target.exitLayout = (RelativeLayout) finder.findRequiredView(source, R.id.exit_ll, "field 'exit_ll'");
  }

  public static void reset(DirverVpSetingFragment target) {
    // Nulling the fields lets destroyed views be collected while the fragment object lives on.
    target.name = null;
    target.companyView = null;
    target.username = null;
    target.phone = null;
    target.exitLayout = null;
  }
}
