/*
 * Captures ArrayList<ShopAddress> as a Gson type token for parsing an address JSON array, and
 * keeps a callback reference alongside.
 */
package com.melnelio.activity.shippingaddress;

import com.google.gson.reflect.TypeToken;
import com.melnelio.model.ShopAddress;

import java.util.ArrayList;

class AddressListTypeToken extends TypeToken<ArrayList<ShopAddress>> {
    final LoadAddressesCallback callback;

    AddressListTypeToken(LoadAddressesCallback callback) {
        this.callback = callback;
    }
}
