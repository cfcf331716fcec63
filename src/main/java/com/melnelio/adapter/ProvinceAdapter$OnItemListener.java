/*
 * Single-method callback contract that receives the RegDataModel.Province whose row was clicked.
 */
package com.melnelio.adapter;

import com.melnelio.model.RegDataModel;

public abstract interface ProvinceAdapter$OnItemListener
{
  public abstract void onItemClick(RegDataModel.Province province);
}
