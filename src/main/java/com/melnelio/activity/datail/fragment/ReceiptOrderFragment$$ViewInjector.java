/*
 * Looks up the list and tip layout of ReceiptOrderFragment by resource id through a ButterKnife
 * Finder and stores them in its fields; reset nulls both.
 */
package com.melnelio.activity.datail.fragment;

import android.widget.LinearLayout;

import butterknife.ButterKnife.Finder;

import com.jingchen.pulltorefresh.PullableListView;
import com.melnelio.headquarters.R;

public class ReceiptOrderFragment$$ViewInjector {

    public static void inject(final Finder finder,final ReceiptOrderFragment target,Object source){
        // The quoted text names the field in the error raised when the required view is missing.
        target.listView=(PullableListView)finder.findRequiredView(source,R.id.hd_list_view,"field 'hdListView'");
        target.tipLayout=(LinearLayout)finder.findRequiredView(source, R.id.tishi, "field 'tishi'");
    }


    public static void reset(final ReceiptOrderFragment target){
        target.listView = null;
        target.tipLayout = null;
    }

}
