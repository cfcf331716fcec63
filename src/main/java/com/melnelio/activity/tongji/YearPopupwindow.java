/*
 * Full-screen popup listing selectable years from 2016 up to the current year, shown at once under
 * a given anchor view. Its constructor inflates and scales the layout, wires a background click
 * handler, builds the year list and hands it with the caller's listener to the adapter. The
 * overridden showAsDropDown resizes the popup on newer Android versions so that it fills the space
 * below the anchor.
 */
package com.melnelio.activity.tongji;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.melnelio.R;
import com.melnelio.utils.AutoUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class YearPopupwindow extends PopupWindow {

	private View contentView;
	Activity activity;
	ListView listView;
	YearPopupwindow$MyitemsOnClick itemClickListener;

	/**
	 * rootViewId must be the id of a view in act, because it is looked up there and used as the
	 * drop-down anchor.
	 */
	public YearPopupwindow(Activity act, int rootViewId, YearPopupwindow$MyitemsOnClick listener) {
		super(act);
		activity = act;
		itemClickListener = listener;

		// 加载布局文件
		LayoutInflater inflater = (LayoutInflater) act
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		contentView = inflater.inflate(R.layout.year_popupwindow, null);
		AutoUtils.autoSize(contentView);

		listView = (ListView) contentView.findViewById(R.id.year_list);
		//点击背景灰色区域时取消弹框
		contentView.findViewById(R.id.cart_bg_black).setOnClickListener(new YearPopupwindow$1(this));
		String currentYear = formatYear(new Date());
		List<Integer> years = new ArrayList<Integer>();
		years.add(2016);
		// When the current year is 2019, yearDiff is 3 and the loop adds 2017, 2018 and 2019 after
		// 2016. In any year up to 2016 the list holds only 2016.
		int yearDiff = Integer.parseInt(currentYear) - 2016;
		if (yearDiff >= 1) { //如果当前年份相对于2016大于一年
			for (int i = 0; i < yearDiff; i ++) {
				years.add(2016 + i + 1);
			}
		}
		// The same listener goes to the adapter, so a year chosen in a row is handled by the
		// caller's callback.
		listView.setAdapter(new YearPopupwindow$YearAdapter(this, act, years, listener));
		// 设置弹出窗体的View
		this.setContentView(contentView);
		// 设置弹出窗体的宽
		this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		// 设置弹出窗体的高
		this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
		// 设置弹出窗体可点击
		this.setFocusable(true);
		// 实例化一个ColorDrawable颜色为透明
		ColorDrawable dw = new ColorDrawable(0x00000000);
		// 设置弹出窗体的背景
		this.setBackgroundDrawable(dw);

		//设置弹出位置
		showAsDropDown(act.findViewById(rootViewId));
	}

	public String formatYear(Date date) {
		return new SimpleDateFormat("yyyy").format(date);
	}

	/**
	 * 适配7.0  设置popupwindow高度
	 * @param anchor
	 */
	@Override
	public void showAsDropDown(View anchor) {
		// From Android N on, the height is the screen height minus the anchor's bottom edge in
		// screen coordinates, for example 1920 - 300 = 1620 pixels, instead of the full-screen
		// height set in the constructor.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
			Rect visibleFrame = new Rect();
			anchor.getGlobalVisibleRect(visibleFrame);
			int  height =  anchor.getResources().getDisplayMetrics().heightPixels - visibleFrame.bottom;
			setHeight(height);
		}
		// The parent call does the showing in every case, after the height is adjusted on newer
		// versions.
		super.showAsDropDown(anchor);
	}
}
