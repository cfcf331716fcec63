/*
 * Click listener holding a RegCityModel that finishes the screen with a result carrying only the
 * province when that model has no entries.
 */
package com.melnelio.activity.reg;

import android.content.Intent;
import android.view.View;

import com.melnelio.model.RegCityModel;

class ProvinceActicity$3$1 implements View.OnClickListener {
    final ProvinceActicity$3 outer;
    final RegCityModel cityModel;

    ProvinceActicity$3$1(ProvinceActicity$3 provinceacticity$3, RegCityModel regcitymodel) {
        outer = provinceacticity$3;
		cityModel = regcitymodel;
		
    }

    @Override
    public void onClick(View v) {
        // A null or empty res list means there is nothing deeper to pick. In that case "dz" and
        // "province_name" both get the displayed province title, provinceid comes from the
        // enclosing listener, and the result code is 200. With a non-empty list the click does
        // nothing.
        if (null == cityModel.res || cityModel.res.size() == 0) {
            Intent intent = new Intent();
            intent.putExtra("dz", outer.activity.provinceNameView.getText().toString());
            intent.putExtra("provinceid", outer.provinceId);
            intent.putExtra("province_name", outer.activity.provinceNameView.getText().toString());
            outer.activity.setResult(200, intent);
            outer.activity.finish();
        }
    }
}
