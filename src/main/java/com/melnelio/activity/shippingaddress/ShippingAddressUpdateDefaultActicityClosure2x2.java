/*
 * Handles a choice in the province and city picker by writing the chosen province id, city id and
 * display text into the activity reached through owner.activity. options1 indexes the province
 * list and options2 a city within that province's list; option3 is unused.
 */
package com.melnelio.activity.shippingaddress;

import com.bigkoo.pickerview.OptionsPickerView;

import java.util.ArrayList;

class ShippingAddressUpdateDefaultActicityClosure2x2 implements OptionsPickerView.OnOptionsSelectListener {
    final ShippingAddressUpdateDefaultActicityClosure2 owner;
    final ArrayList<PCity> provinces;
    final ArrayList<ArrayList<PCity$City>> cities;

    ShippingAddressUpdateDefaultActicityClosure2x2(ShippingAddressUpdateDefaultActicityClosure2 owner, ArrayList<PCity> provinces, ArrayList<ArrayList<PCity$City>> cities) {
        this.owner = owner;
        this.provinces = provinces;
        this.cities = cities;
    }

    @Override
    public void onOptionsSelect(int options1, int options2, int option3) {
        owner.activity.provinceId = provinces.get(options1).id;
        // A province whose city list is null or empty sets cityId to "" and shows only its name.
        // Otherwise, e.g. options1 = 0 and options2 = 2 take the third city of the first province
        // and show "province city".
        if ((cities.get(options1) != null) && (cities.get(options1).size() > 0)) {
            owner.activity.cityId = cities.get(options1).get(options2).id;
            String address = provinces.get(options1).getPickerViewText() + " " + cities.get(options1).get(options2).getPickerViewText();
            owner.activity.addressEt.setText(address);
        } else {
            String address =provinces.get(options1).getPickerViewText();
            owner.activity.cityId =  "";
            owner.activity.addressEt.setText(address);
        }
    }
}
