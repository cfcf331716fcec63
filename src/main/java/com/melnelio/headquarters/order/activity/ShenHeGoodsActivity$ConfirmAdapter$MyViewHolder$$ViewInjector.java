/*
 * Binds the eight view fields of the confirm adapter's row holder to views found by resource id
 * under a source object, and clears them again: inject fills the fields, reset drops them.
 */
package com.melnelio.headquarters.order.activity;

import android.widget.ImageView;
import android.widget.TextView;

import com.melnelio.R;

import butterknife.ButterKnife;

public class ShenHeGoodsActivity$ConfirmAdapter$MyViewHolder$$ViewInjector {
    /**
     * Each lookup goes through the ButterKnife finder, which fails when the id is absent; the
     * quoted text names the field in that failure message, so a layout missing any of these ids
     * stops the binding.
     */
    public static void inject(ButterKnife.Finder finder, ShenHeGoodsActivity$ConfirmAdapter$MyViewHolder target, Object source) {
        target.sp_name_tv = (TextView) finder.findRequiredView(source, R.id.sp_name_tv, "field 'sp_name_tv'");
        target.daishou_num_tv = (TextView) finder.findRequiredView(source, R.id.daishou_num_tv, "field 'daishou_num_tv'");
        target.jian = (TextView) finder.findRequiredView(source, R.id.jian, "field 'jian'");
        target.jian_danwei = (TextView) finder.findRequiredView(source, R.id.jian_danwei, "field 'jian_danwei'");
        target.dai_num = (TextView) finder.findRequiredView(source, R.id.dai_num, "field 'dai_num'");
        target.dai_danwei = (TextView) finder.findRequiredView(source, R.id.dai_danwei, "field 'dai_danwei'");
        target.img = (ImageView) finder.findRequiredView(source, R.id.img, "field 'img'");
        target.sp_guig_tv = (TextView) finder.findRequiredView(source, R.id.sp_guig_tv, "field 'sp_guig_tv'");
    }

    /**
     * Sets every bound view field to null but leaves the holder's adapter reference in place.
     */
    public static void reset(ShenHeGoodsActivity$ConfirmAdapter$MyViewHolder target) {
        target.sp_name_tv = null;
        target.daishou_num_tv = null;
        target.jian = null;
        target.jian_danwei = null;
        target.dai_num = null;
        target.dai_danwei = null;
        target.img = null;
        target.sp_guig_tv = null;
    }
}
