/*
 * Sets and clears the eight view fields of QrshAdapter$MyViewHolder. inject resolves each field by
 * resource id through ButterKnife's Finder and casts it to TextView or CheckBox. reset sets the
 * same eight fields to null so the holder no longer refers to the views.
 */
package com.melnelio.adapter;

import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.ButterKnife;

public class QrshAdapter$MyViewHolder$$ViewInjector
{
    public static void inject(ButterKnife.Finder finder, final QrshAdapter$MyViewHolder holder, Object source)
    {
        // Every lookup is required, so a missing id makes injection fail instead of leaving a null
        // field. The quoted string names the field in that failure.
        holder.nameView = ((TextView)finder.findRequiredView(source, 2131624415, "field 'sp_name_tv'"));
        holder.daishouNumView = ((TextView)finder.findRequiredView(source, 2131624417, "field 'daishou_num_tv'"));
        holder.jianView = ((TextView)finder.findRequiredView(source, 2131624419, "field 'jian'"));
        holder.jianUnitView = ((TextView)finder.findRequiredView(source, 2131624418, "field 'jian_danwei'"));
        holder.daiNumView = ((TextView)finder.findRequiredView(source, 2131624421, "field 'dai_num'"));
        holder.daiUnitView = ((TextView)finder.findRequiredView(source, 2131624422, "field 'dai_danwei'"));
        holder.styleView = ((TextView)finder.findRequiredView(source, 2131624416, "field 'sp_guig_tv'"));
        // The cast to CheckBox means the view at this id must be a CheckBox, or injection throws
        // ClassCastException.
        holder.checkBox = ((CheckBox)finder.findRequiredView(source, 2131624452, "field 'checkbox_Button1'"));
    }

    public static void reset(QrshAdapter$MyViewHolder holder)
    {
        // reset must clear each field that inject sets, so the two lists have to change together
        // when fields are added.
        holder.nameView = null;
        holder.daishouNumView = null;
        holder.jianView = null;
        holder.jianUnitView = null;
        holder.daiNumView = null;
        holder.daiUnitView = null;
        holder.styleView = null;
        holder.checkBox = null;
    }
}
