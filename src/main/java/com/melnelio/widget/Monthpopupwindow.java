/*
 * A full-screen popup listing the twelve months as "1月" to "12月", with its layout scaled to the
 * screen by AutoUtils. Tapping a month passes the tapped row view, not its index or text, to the
 * listener and leaves the popup open. Tapping the background view dismisses it.
 */
package com.melnelio.widget;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.melnelio.R;
import com.melnelio.utils.AutoUtils;

/**
 * 月份选择 (1月-12月), 选中的月份 TextView 交给 MyitemsOnClick
 */
public class Monthpopupwindow extends PopupWindow {

	public Monthpopupwindow(Activity act, final MyitemsOnClick listener) {
		super(act);
		View contentView = LayoutInflater.from(act).inflate(R.layout.year_popupwindow, null);
		// Scaling happens once here, before the list is filled, since autoSize applied twice would
		// scale twice.
		AutoUtils.autoSize(contentView);
		String[] months = new String[12];
		for (int i = 0; i < 12; i++) {
			// i runs 0 to 11 so the labels run 1 to 12, e.g. i = 0 gives "1月".
			months[i] = (i + 1) + "月";
		}
		ListView listView = (ListView) contentView.findViewById(R.id.year_list);
		listView.setAdapter(new ArrayAdapter<String>(act, R.layout.item_year, R.id.item_res, months));
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The popup is not dismissed here; that is up to the listener.
				listener.onMonthSelected(view);
			}
		});
		//点击背景灰色区域时取消弹框
		contentView.findViewById(R.id.cart_bg_black).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		setContentView(contentView);
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
		// Focusable makes the popup take touches and the back key while it is shown.
		setFocusable(true);
		setBackgroundDrawable(new ColorDrawable(0x00000000));
	}

	public interface MyitemsOnClick {
		void onMonthSelected(View view);
	}
}
