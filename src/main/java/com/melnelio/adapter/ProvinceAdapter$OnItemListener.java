package com.melnelio.adapter;

import com.melnelio.model.RegDataModel$Province;

public abstract interface ProvinceAdapter$OnItemListener
{
  public abstract void onItemClick(RegDataModel$Province province);
}
