/*
 * Gson TypeToken subclass that keeps the ArrayList<Order> element type for deserializing order
 * lists.
 */
package com.melnelio;

import com.google.gson.reflect.TypeToken;
import com.melnelio.model.Order;

import java.util.ArrayList;

class OrderActivity$7$1 extends TypeToken<ArrayList<Order>> {
	final OrderActivity$7 owner;
	
	OrderActivity$7$1(OrderActivity$7 owner) {
		this.owner = owner;
	}
}
