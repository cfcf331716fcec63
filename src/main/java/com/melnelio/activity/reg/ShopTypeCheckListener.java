/*
 * Keeps the screen's shopType string in step with the radio group, setting "1" or "2" by which
 * button is checked.
 */
package com.melnelio.activity.reg;

import android.widget.RadioGroup;

class ShopTypeCheckListener implements RadioGroup.OnCheckedChangeListener{
    private final Reg1Acticity activity;

    ShopTypeCheckListener(Reg1Acticity target) {
        this.activity = target;
    }
    @Override
    public void onCheckedChanged(RadioGroup group,int checkedId){
        // Any other checkedId, including -1 when the group is cleared, leaves shopType as it was.
        if (activity.typeOneRadio.getId() == checkedId) {
            activity.shopType="1";
        } else if (activity.typeTwoRadio.getId() == checkedId) {
            activity.shopType="2";
        }
    }
}
