/*
 * Callback contract with two check events. Both receive a Qrsh.SHValue and its CheckBox, and the
 * second also receives a RequestConFirm.TplRcv.
 */
package com.melnelio.adapter;

import android.widget.CheckBox;

import com.melnelio.model.Qrsh;
import com.melnelio.model.RequestConFirm;

public abstract interface QrshAdapter$PopLinter
{
    public abstract void onCheckChanged(Qrsh.SHValue shValue, CheckBox checkBox);
    public abstract void onCheckedWithRcv(Qrsh.SHValue shValue, CheckBox checkBox, RequestConFirm.TplRcv tplRcv);
}
