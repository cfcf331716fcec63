/*
 * Connects the activity's view fields to its layout, with one required lookup per field by
 * resource id. The quoted text passed with each id names the field in the error raised when that
 * view is missing. Each reset method nulls the same seven fields, so the activity stops holding
 * the views.
 */
package com.melnelio.activity.basis;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jingchen.pulltorefresh.PullableListView;

public class ContactPeopleActicity$$ViewInjector {
    /**
     * Each cast must match the view class in the layout, or the assignment fails at runtime. The
     * order of the lookups does not matter, because each one is independent.
     */
    public static void inject(ButterKnife.Finder finder, final ContactPeopleActicity target, final Object source) {
        target.backButton = (ImageView) finder.findRequiredView(source, 2131624102, "field 'backBt'");
        target.titleText = (TextView) finder.findRequiredView(source, 2131624103, "field 'textView'");
        target.rightText = (TextView) finder.findRequiredView(source, 2131624291, "field 'rightText'");
        target.topLayout = (RelativeLayout) finder.findRequiredView(source, 2131624101, "field 'topLayout'");
        target.listView = (PullableListView) finder.findRequiredView(source, 2131624292, "field 'qrshListView'");
        target.addContactText = (TextView) finder.findRequiredView(source, 2131624293, "field 'tjTv'");
        target.rootLayout = (LinearLayout) finder.findRequiredView(source, 2131624288, "field 'root'");
    }

    public static void reset(ContactPeopleActicity target) {
        target.backButton = null;
        target.titleText = null;
        target.rightText = null;
        target.topLayout = null;
        target.listView = null;
        target.addContactText = null;
        target.rootLayout = null;
    }
}
