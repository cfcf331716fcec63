/*
 * Declares no methods, so an implementation carries only its type.
 */
package com.melnelio.headquarters.order.adapter;

public interface ChildOrderAdapter$OnItemListener {}
