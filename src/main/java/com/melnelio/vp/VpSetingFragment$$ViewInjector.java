/*
 * Fills the five text and layout fields of a VpSetingFragment from its view by id, using
 * ButterKnife's Finder; reset sets the same five fields back to null once the views are released.
 */
package com.melnelio.vp;

import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.melnelio.R;

public class VpSetingFragment$$ViewInjector {
  public static void inject(Finder finder, final VpSetingFragment target, Object source) {
    target.nameView = (TextView) finder.findRequiredView(source, R.id.name, "field 'name'");
    target.companyView = (TextView) finder.findRequiredView(source, R.id.panpay_name, "field 'panpay_name'");
    target.usernameView = (TextView) finder.findRequiredView(source, R.id.username, "field 'username'");
    target.phoneView = (TextView) finder.findRequiredView(source, R.id.phone, "field 'phone'");
    // The cast follows the field type, so a view with this id but of another class fails at
    // runtime with a ClassCastException.
    target.exitLayout = (RelativeLayout) finder.findRequiredView(source, R.id.exit_ll, "field 'exit_ll'");
  }

  public static void reset(VpSetingFragment target) {
    target.nameView = null;
    target.companyView = null;
    target.usernameView = null;
    target.phoneView = null;
    target.exitLayout = null;
  }
}
