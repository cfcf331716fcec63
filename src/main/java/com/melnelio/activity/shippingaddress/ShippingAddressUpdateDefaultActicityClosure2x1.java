/*
 * Subclasses Gson's TypeToken so the full generic type ArrayList<PCity> is kept at runtime for
 * deserialisation; owner stores the enclosing closure passed in.
 */
package com.melnelio.activity.shippingaddress;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

class ShippingAddressUpdateDefaultActicityClosure2x1 extends TypeToken<ArrayList<PCity>> {
    final ShippingAddressUpdateDefaultActicityClosure2 owner;

    ShippingAddressUpdateDefaultActicityClosure2x1(ShippingAddressUpdateDefaultActicityClosure2 owner) {
        super();
        this.owner = owner;
    }
}
