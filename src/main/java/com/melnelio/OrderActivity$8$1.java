/*
 * Gson reads ArrayList<Order> from this subclass's generic supertype when parsing orders.
 */
package com.melnelio;

import com.google.gson.reflect.TypeToken;
import com.melnelio.model.Order;

import java.util.ArrayList;

class OrderActivity$8$1 extends TypeToken<ArrayList<Order>> {
	final OrderActivity$8 owner;
	
	OrderActivity$8$1(OrderActivity$8 owner) {
		this.owner = owner;
	}
}
