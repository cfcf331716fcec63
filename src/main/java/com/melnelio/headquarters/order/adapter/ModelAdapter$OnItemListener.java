/*
 * A callback with one method that receives an item as a string.
 */
package com.melnelio.headquarters.order.adapter;

public interface ModelAdapter$OnItemListener
{
    void onItemClick(String item);
}
