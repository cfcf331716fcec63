/*
 * Back button listener that finishes the activity it was built with.
 */
package com.melnelio.activity.shippingaddress;

import android.view.View;

class QtLianxirenRenameActicity$1 implements View.OnClickListener {

    final QtLianxirenRenameActicity activity;

    QtLianxirenRenameActicity$1(QtLianxirenRenameActicity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        activity.finish();
    }
}
