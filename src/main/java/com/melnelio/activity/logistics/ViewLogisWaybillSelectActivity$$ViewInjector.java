/*
 * Fills the activity's five view fields and later clears them: inject looks up each view by
 * resource id in source through the Finder and casts it to the field's type, while reset nulls
 * those same fields.
 */
package com.melnelio.activity.logistics;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.jingchen.pulltorefresh.PullableListView;
import com.melnelio.R;

public class ViewLogisWaybillSelectActivity$$ViewInjector {
  public static void inject(Finder finder,final com.melnelio.activity.logistics.ViewLogisWaybillSelectActivity target,Object source){
    // The quoted text names the field in the error findRequiredView reports when the id is
    // missing.
    target.backButton = (ImageView)finder.findRequiredView(source,R.id.backBt,"field \'backBt\'");
    target.textView = (TextView)finder.findRequiredView(source,R.id.textView,"field \'textView\'");
    target.topLayout = (RelativeLayout)finder.findRequiredView(source,R.id.topLayout,"field \'topLayout\'");
    target.hdListView = (PullableListView)finder.findRequiredView(source,R.id.hdListView,"field \'hdListView\'");
    target.root = (LinearLayout)finder.findRequiredView(source,R.id.root,"field \'root\'");
  }

  public static void reset(ViewLogisWaybillSelectActivity target){
    // Clears exactly the fields inject sets, so a new binding needs a matching line here.
    target.backButton = null;
    target.textView = null;
    target.topLayout = null;
    target.hdListView = null;
    target.root = null;
  }
}
