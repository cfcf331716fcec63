/*
 * Returns a picked city together with its province. The result Intent carries provinceid from the
 * enclosing listener, the city's id and title, and the province title from provinceNameView, and
 * the activity then finishes with result code 200.
 */
package com.melnelio.activity.reg;

import android.content.Intent;

import com.melnelio.adapter.CityAdapter;
import com.melnelio.model.RegCityModel;

class ProvinceActicity$3$2 implements CityAdapter.OnItemListener {
    final ProvinceActicity$3 outer;

    ProvinceActicity$3$2(ProvinceActicity$3 provinceacticity$3) {
        outer = provinceacticity$3;
		
    }

    @Override
    public void onCityClick(RegCityModel.City city) {
        Intent intent = new Intent();
        // The province and city titles are joined with no separator, so "A" and "B" give "AB".
        intent.putExtra("dz", outer.activity.provinceNameView.getText().toString() + city.title);
        intent.putExtra("provinceid", outer.provinceId);
        intent.putExtra("cityid", city.id);
        intent.putExtra("province_name", outer.activity.provinceNameView.getText().toString());
        intent.putExtra("city_name", city.title);
        outer.activity.setResult(200, intent);
        outer.activity.finish();
    }
}
