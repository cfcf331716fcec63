/*
 * Reacts to a province pick by showing its title in provinceNameView, where the city click
 * handlers later read it for the result, and then calls loadCities with the province id.
 */
package com.melnelio.activity.reg;

import android.view.View;

import com.melnelio.adapter.ProvinceAdapter$OnItemListener;
import com.melnelio.model.RegDataModel;

class ProvinceActicity$2 implements ProvinceAdapter$OnItemListener {
    final ProvinceActicity activity;

    ProvinceActicity$2(ProvinceActicity provinceacticity) {
        activity = provinceacticity;
		
    }

    @Override
    public void onItemClick(RegDataModel.Province province) {
        activity.provinceNameView.setText(province.title);
        activity.provinceNameView.setVisibility(View.VISIBLE);
        activity.loadCities(province.id);
    }
}
