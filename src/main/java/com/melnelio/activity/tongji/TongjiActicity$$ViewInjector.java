/*
 * Binds the views of the second statistics screen to the activity's fields and attaches click
 * handlers. inject resolves each id through the finder and casts the result to the field's widget
 * type, including a pull-to-refresh recycler view. Only the back button and the cgfx text get
 * listeners, and each listener calls a single activity method. reset sets every field that inject
 * filled back to null.
 */
package com.melnelio.activity.tongji;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jingchen.pulltorefresh.PullableRecyclerView;
import com.melnelio.R;

public class TongjiActicity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final TongjiActicity target, Object source) {
    View view;
    // The description string names the field and the handler method for the finder's error when
    // this id is absent.
    view = finder.findRequiredView(source, R.id.back_bt, "field 'backBt' and method 'back_bt'");
    target.backButton = (ImageView) view;
    view.setOnClickListener(new TongjiActicity$$ViewInjector$1(target));
    target.yearTotalText = (TextView) finder.findRequiredView(source, R.id.cgnd_tv, "field 'cgndTv'");
    target.lineTextA = (TextView) finder.findRequiredView(source, R.id.hengxian_tv1, "field 'hengxianTv1'");
    target.splitText = (TextView) finder.findRequiredView(source, R.id.feni_tv, "field 'feniTv'");
    target.monthText = (TextView) finder.findRequiredView(source, R.id.cgyf_tv, "field 'cgyfTv'");
    target.lineTextB = (TextView) finder.findRequiredView(source, R.id.hengxian1, "field 'hengxian1'");
    target.lineTextC = (TextView) finder.findRequiredView(source, R.id.hengxian2, "field 'hengxian2'");
    target.statusText = (TextView) finder.findRequiredView(source, R.id.ddzt_tv, "field 'ddztTv'");
    target.lineTextD = (TextView) finder.findRequiredView(source, R.id.hengxian3, "field 'hengxian3'");
    // The three arrow images are bound in reverse order of their ids; each lookup is independent,
    // so the order has no effect.
    target.arrowImageThree = (ImageView) finder.findRequiredView(source, R.id.hengxian_iv3, "field 'hengxianIv3'");
    target.arrowImageTwo = (ImageView) finder.findRequiredView(source, R.id.hengxian_iv2, "field 'hengxianIv2'");
    target.arrowImageOne = (ImageView) finder.findRequiredView(source, R.id.hengxian_iv1, "field 'hengxianIv1'");
    target.contentLayout = (RelativeLayout) finder.findRequiredView(source, R.id.eLayout, "field 'eLayout'");
    // The layout must hold this id as a PullableRecyclerView or a subclass of it, otherwise the
    // cast throws.
    target.recyclerView = (PullableRecyclerView) finder.findRequiredView(source, R.id.tongji_recyclerview, "field 'tongjiRecyclerView'");
    view = finder.findRequiredView(source, R.id.cgfx_tv, "field 'cgfxTv' and method 'cgfx_tv'");
    target.cgfxText = (TextView) view;
    view.setOnClickListener(new TongjiActicity$$ViewInjector$2(target));
  }

  public static void reset(TongjiActicity target) {
    // Only fields are nulled here; the listeners set in inject remain on their views.
    target.backButton = null;
    target.yearTotalText = null;
    target.lineTextA = null;
    target.splitText = null;
    target.monthText = null;
    target.lineTextB = null;
    target.lineTextC = null;
    target.statusText = null;
    target.lineTextD = null;
    target.arrowImageThree = null;
    target.arrowImageTwo = null;
    target.arrowImageOne = null;
    target.contentLayout = null;
    target.recyclerView = null;
    target.cgfxText = null;
  }
}
