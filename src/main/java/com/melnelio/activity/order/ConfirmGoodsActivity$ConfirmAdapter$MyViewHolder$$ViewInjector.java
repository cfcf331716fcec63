/*
 * Binds the eight views of one list row to a ConfirmAdapter.MyViewHolder and clears them again.
 * inject finds each view by id in source and casts it to its field's type, and reset sets the same
 * eight fields back to null.
 */
package com.melnelio.activity.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

public class ConfirmGoodsActivity$ConfirmAdapter$MyViewHolder$$ViewInjector {
    public static void inject(Finder finder, final ConfirmGoodsActivity.ConfirmAdapter.MyViewHolder target, Object source) {
        View view;
        // A missing id makes findRequiredView throw, and a view of another widget class makes the
        // cast throw ClassCastException, so the layout must hold all eight ids with matching
        // types.
        view = finder.findRequiredView(source, 2131624415, "field 'sp_name_tv'");
        target.spNameView = (TextView) view;
        view = finder.findRequiredView(source, 2131624417, "field 'daishou_num_tv'");
        target.daishouNumView = (TextView) view;
        view = finder.findRequiredView(source, 2131624419, "field 'jian'");
        target.jianView = (TextView) view;
        view = finder.findRequiredView(source, 2131624418, "field 'jian_danwei'");
        target.jianDanweiView = (TextView) view;
        view = finder.findRequiredView(source, 2131624421, "field 'dai_num'");
        target.daiNumView = (TextView) view;
        view = finder.findRequiredView(source, 2131624422, "field 'dai_danwei'");
        target.daiDanweiView = (TextView) view;
        view = finder.findRequiredView(source, 2131624190, "field 'img'");
        target.imageView = (ImageView) view;
        view = finder.findRequiredView(source, 2131624416, "field 'sp_guig_tv'");
        target.specView = (TextView) view;
    }
    /**
     * Only drops the holder's references; nothing else is released.
     */
    public static void reset(ConfirmGoodsActivity.ConfirmAdapter.MyViewHolder target) {
        target.spNameView = null;
        target.daishouNumView = null;
        target.jianView = null;
        target.jianDanweiView = null;
        target.daiNumView = null;
        target.daiDanweiView = null;
        target.imageView = null;
        target.specView = null;
    }
}
