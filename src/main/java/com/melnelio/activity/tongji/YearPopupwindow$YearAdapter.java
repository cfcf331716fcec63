/*
 * List adapter for the year popup that shows each year as "<year>年" in a recycled row. Each row
 * gets a fresh click listener that captures that row's year and works with the popup's item
 * listener.
 */
package com.melnelio.activity.tongji;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melnelio.R;
import com.melnelio.utils.AutoUtils;

import java.util.List;

class YearPopupwindow$YearAdapter extends BaseAdapter {

  List<Integer> years;
  Context context;
  YearPopupwindow$MyitemsOnClick listener;

  final YearPopupwindow popup;

  /**
   * The years list comes from the popup constructor as a raw List and is read as Integer values in
   * getView.
   */
  public YearPopupwindow$YearAdapter(final YearPopupwindow popup, Context ctx, List years, YearPopupwindow$MyitemsOnClick listener) {
    this.popup = popup;
    this.context = ctx;
    this.years = years;
    this.listener = listener;
  }

  @Override
  public int getCount() {
    return years.size();
  }

  @Override
  public Object getItem(int position) {
    return null;
  }

  @Override
  public long getItemId(int position) {
    return 0;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {

    // A recycled row reuses the holder stored in its tag, so the inflate and lookup work is done
    // only once per row view.
    YearPopupwindow$YearAdapter$ViewHolder holder = null;
    final int year = years.get(position);
    if (convertView == null) {
      holder = new YearPopupwindow$YearAdapter$ViewHolder(this);
      convertView = View.inflate(context,
        R.layout.item_year, null);
      AutoUtils.autoSize(convertView);
      holder.yearText = (TextView) convertView.findViewById(R.id.item_res);
      convertView.setTag(holder);
    } else {
      holder = (YearPopupwindow$YearAdapter$ViewHolder) convertView.getTag();
    }
    // The year text and click listener are set on every bind, because a reused row may have shown
    // a different year before.
    holder.yearText.setText(year + "年");
    convertView.setOnClickListener(new YearPopupwindow$YearAdapter$1(this, year));
    return convertView;
  }
}
