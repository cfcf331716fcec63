/*
 * Top-level picker entry: the picker shows its title, and children holds the PCity$City entries
 * beneath it.
 */
package com.melnelio.activity.shippingaddress;

import com.bigkoo.pickerview.model.IPickerViewData;

import java.io.Serializable;
import java.util.ArrayList;

public class PCity implements IPickerViewData, Serializable {

    public String title;
    public String parentid;
    public String level;
    public String sort;
    public String id;
    /**
     * Null until assigned, since nothing here creates the list.
     */
    public ArrayList<PCity$City> children;

    @Override
    public String getPickerViewText() {
        //这里返回的值就是你想在PickerView中显示的名字
        return this.title;
    }
}
