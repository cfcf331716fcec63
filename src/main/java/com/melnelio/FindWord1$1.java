/*
 * Click listener that closes the FindWord1 activity it was built with by calling finish.
 */
package com.melnelio;

import android.view.View;

class FindWord1$1 implements View.OnClickListener {
    final FindWord1 activity;

    FindWord1$1(FindWord1 findWord1) {
        this.activity = findWord1;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
    }
}
