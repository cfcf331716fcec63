/*
 * Second-level picker entry that keeps a link to the PCity it belongs to; the picker shows its
 * title.
 */
package com.melnelio.activity.shippingaddress;

import com.bigkoo.pickerview.model.IPickerViewData;

import java.io.Serializable;

public class PCity$City implements IPickerViewData,Serializable {

    /**
     * The title starts as an empty string, so the picker never gets null from it.
     */
    public String title="";
    public String parentid;
    public String level;
    public String sort;
    public String id;
    /**
     * Set only in the constructor; serializing a city also serializes this parent.
     */
    final PCity parentCity;

    public PCity$City(PCity parentCity) {
        this.parentCity = parentCity;
    }

    @Override
    public String getPickerViewText() {
        //这里返回的值就是你想在PickerView中显示的名字
        return this.title;
    }
}
