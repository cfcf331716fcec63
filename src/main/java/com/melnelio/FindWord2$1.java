/*
 * Click listener that closes the FindWord2 activity it was built with by calling finish.
 */
package com.melnelio;

import android.view.View;

class FindWord2$1 implements View.OnClickListener {
    final FindWord2 activity;

    FindWord2$1(FindWord2 findWord2) {
        this.activity = findWord2;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
    }
}
