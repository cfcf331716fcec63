/*
 * Binds the activity's view fields and click handlers. inject looks up each view in source through
 * the ButterKnife Finder, casts it into the matching activity field, and gives the clickable ones
 * a listener that forwards the click back to that same activity. reset clears all twelve fields
 * that inject fills.
 */
package com.melnelio.activity.reg;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.facebook.drawee.view.SimpleDraweeView;

// ButterKnife finds this class through its name
public class regVpZbActicity$$ViewInjector {
	/**
	 * findRequiredView fails when the view is absent, and the text names the field and method so
	 * the failure says which binding broke.
	 */
	public static void inject(Finder finder, regVpZbActicity object, Object source) {
		// This single local is reused: each lookup replaces it before its cast and listener setup.
		View view;
		view = finder.findRequiredView(source, 2131624102, "field \'backBt\' and method \'back\'");
		// The cast throws if the layout holds a different widget type under this id.
		object.backButton = (ImageView) view;
		view.setOnClickListener(new BackClickListener(object));
		view = finder.findRequiredView(source, 2131624103, "field \'textView\'");
		object.titleView = (TextView) view;
		view = finder.findRequiredView(source, 2131624142, "field \'saveBtn\' and method \'save_btn\'");
		object.saveButton = (Button) view;
		view.setOnClickListener(new SaveClickListener(object));

		view = finder.findRequiredView(source, 2131624106, "field \'qymc\'");

		object.companyNameEdit = (EditText) view;

		view = finder.findRequiredView(source, 2131624111, "field \'lianxiren_et\'");
		object.contactNameEdit = (EditText) view;
		view = finder.findRequiredView(source, 2131624258, "field \'supDesc\'");
		object.supDescEdit = (EditText) view;
		view = finder.findRequiredView(source, 2131624114, "field \'lianxiren_et_phone\'");
		object.contactPhoneEdit = (EditText) view;
		// This address text also acts as a button, and its clicks reach onSelectProvinceClick.
		view = finder.findRequiredView(source, 2131624125, "field \'mddzTv\' and method \'mddz_tv\'");
		object.storeAddressView = (TextView) view;
		view.setOnClickListener(new StoreAddressClickListener(object));

		view = finder.findRequiredView(source, 2131624126, "field \'mdxxdzTv\'");
		object.storeDetailAddressView = (TextView) view;
		view = finder.findRequiredView(source, 2131624257, "field \'tgr\'");
		object.promoterView = (TextView) view;
		// The image and its delete icon each get their own listener, routed to onAddImageClick and
		// onDeleteImageClick respectively.
		view = finder.findRequiredView(source, 2131624134, "field \'add1_iv\' and method \'add1_iv\'");
		object.addImageView = (SimpleDraweeView) view;
		view.setOnClickListener(new AddImageClickListener(object));
		view = finder.findRequiredView(source, 2131624137, "field \'add1_iv_del\' and method \'add1_iv_del\'");
		object.addImageDeleteView = (ImageView) view;
		view.setOnClickListener(new DeleteImageClickListener(object));
	}

	/**
	 * Only the activity's references are cleared; the listeners stay set on the views themselves.
	 */
	public static void reset(regVpZbActicity object) {
		object.backButton = null;
		object.titleView = null;
		object.saveButton = null;
		object.companyNameEdit = null;
		object.contactNameEdit = null;
		object.supDescEdit = null;
		object.contactPhoneEdit = null;
		object.storeAddressView = null;
		object.storeDetailAddressView = null;
		object.promoterView = null;
		object.addImageView = null;
		object.addImageDeleteView = null;
	}
}
