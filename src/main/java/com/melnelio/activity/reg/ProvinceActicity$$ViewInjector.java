/*
 * Binds ProvinceActicity's back view, RecyclerView and provinceNameView from a source by id, and
 * sends the back view's clicks to onBackClick. Each view goes through findRequiredView, so a
 * missing view makes the binding fail instead of leaving a null field. reset nulls all three
 * fields.
 */
package com.melnelio.activity.reg;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jingchen.pulltorefresh.PullableRecyclerView;

public class ProvinceActicity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ProvinceActicity target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131624102, "field 'backBt' and method 'back_bt'");
    target.backButton = (ImageView) view;
    view.setOnClickListener(
      new ProvinceActicity$$ViewInjector$1(target)
    );
    target.recyclerView = (PullableRecyclerView) finder.findRequiredView(source, 2131624286, "field 'mRecyclerView'");
    // The province click handler writes this view, and the city handlers read it back when they
    // build the result.
    target.provinceNameView = (TextView) finder.findRequiredView(source, 2131624285, "field 'province_name'");
  }

  public static void reset(ProvinceActicity target) {
    target.backButton = null;
    target.recyclerView = null;
    target.provinceNameView = null;
  }
}
