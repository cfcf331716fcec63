/*
 * Click listener bound to one SalesmanOrderDetailsFragmentActicity; every click it receives calls
 * finish on that activity, closing the screen.
 */
package com.melnelio.headquarters.order.activity;

import android.view.View;

class SalesmanOrderDetailsFragmentActicity$1 implements View.OnClickListener
{
    /**
     * Kept so onClick can reach the activity, which stays referenced as long as this listener
     * does.
     */
    final com.melnelio.headquarters.order.activity.SalesmanOrderDetailsFragmentActicity activity;

    SalesmanOrderDetailsFragmentActicity$1(final com.melnelio.headquarters.order.activity.SalesmanOrderDetailsFragmentActicity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        activity.finish();
    }
}
