/*
 * Single-method callback contract that receives the clicked item as a String.
 */
package com.melnelio.adapter;

public abstract interface PinPaiAdapter$OnItemListener
{
  public abstract void onItemClick(String item);
}
