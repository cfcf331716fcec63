/*
 * Binds the back button, time text and list of the statistics screen, and routes back-button
 * clicks to the activity's onBackClick. Every lookup is required, so a missing id throws during
 * inject.
 */
package com.melnelio.activity.tongji;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.melnelio.R;

public class CiSuStatisticalActicity$$ViewInjector {
  public static void inject(Finder finder, final CiSuStatisticalActicity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.back_bt, "field 'backBt' and method 'back_bt'");
    target.backButton = (ImageView) view;
    // The anonymous listener captures target, which is why that parameter is final.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View v
        ) {
          target.onBackClick(v);
        }
      });
    target.timeText = (TextView) finder.findRequiredView(source, R.id.time_val, "field 'time_val'");
    target.listView = (ListView) finder.findRequiredView(source, R.id.cisu_list, "field 'cisu_list'");
  }
}
