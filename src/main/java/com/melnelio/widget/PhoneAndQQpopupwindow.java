/*
 * A drop-down popup with phone and QQ entries that shows itself under an anchor view as soon as it
 * is built. A tap on either entry is passed to the caller's MyitemsOnClick listener. The popup
 * does not dismiss itself when an entry is tapped.
 */
package com.melnelio.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.melnelio.R;
import com.melnelio.utils.AutoUtils;

public class PhoneAndQQpopupwindow extends PopupWindow {
	
	private View contentView;
	TextView phoneTextView,qqTextView;
	Activity activity;
	MyitemsOnClick itemsClickListener;
	
	/**
	 * anchorId must name a view in the given activity's layout, because the popup is placed by
	 * looking it up there.
	 */
	public PhoneAndQQpopupwindow(Activity context, int anchorId, MyitemsOnClick itemsClickListener) {
		super(context);
		this.activity = context;
		this.itemsClickListener = itemsClickListener;
		contentView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.item_popupwindows_phone_qq,null);
		AutoUtils.autoSize(contentView);
		phoneTextView = (TextView) contentView.findViewById(R.id.tv_phone);
		qqTextView = (TextView) contentView.findViewById(R.id.tv_qq);
		
		setContentView(contentView);
		setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
		setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
		setFocusable(true);
		// A non-null background, here fully transparent, lets a focusable PopupWindow close on
		// outside touches and on the back key.
		setBackgroundDrawable(new ColorDrawable(0));
		
		showAsDropDown(context.findViewById(anchorId), 0, 0);
		
		phoneTextView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				itemsClickListener.onPhoneClick(v);
			}
		});
		
		qqTextView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				itemsClickListener.onQqClick(v);
			}
		});
	}
	
	public interface MyitemsOnClick{  
        void onPhoneClick(View view);  
        void onQqClick(View view);  
    } 
}
