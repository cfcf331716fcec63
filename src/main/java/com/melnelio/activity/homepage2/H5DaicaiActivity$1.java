/*
 * Click listener that closes the captured H5DaicaiActivity by calling finish.
 */
package com.melnelio.activity.homepage2;

import android.view.View;

class H5DaicaiActivity$1 implements View.OnClickListener {

    final H5DaicaiActivity activity;

    H5DaicaiActivity$1(H5DaicaiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        //退出Activity
        activity.finish();
    }
}
