/*
 * Declares no methods, so implementing it adds only the type.
 */
package com.melnelio.headquarters.order.adapter;

public interface OrderDatilAdapter$OnItemListener {}
