/*
 * Handles the city-list reply that ProvinceActicity.loadCities requests for one province. On
 * "yes", it parses the whole body into a RegCityModel, whose res holds the cities. It then swaps
 * the activity's list adapter to a CityAdapter. When the province has no cities, it also makes
 * provinceNameView tappable so the province alone can be picked. Item and tap handling are passed
 * to ProvinceActicity$3$2 and ProvinceActicity$3$1, which receive this callback.
 */
package com.melnelio.activity.reg;

import com.google.gson.Gson;
import com.melnelio.adapter.CityAdapter;
import com.melnelio.model.RegCityModel;
import com.melnelio.widget.AppLoading;
import com.orhanobut.logger.Logger;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

class ProvinceActicity$3 extends StringCallback {
    final ProvinceActicity activity;
    /**
     * The id of the province this city request was made for, fixed at construction.
     */
    final String provinceId;

    ProvinceActicity$3(ProvinceActicity provinceacticity, String s) {
        super();
        activity = provinceacticity;
		provinceId = s;
		
    }

    @Override
    public void onError(Call call, Exception e, int id) {

    }

    @Override
    public void onResponse(String response, int id) {
        parseCities(response, id);
    }

    public void parseCities(String response, int id) {
        Logger.a("app2.0", response);
        // The indicator closes before parsing, so a malformed body still hides it.
        AppLoading.dismiss();
        JSONObject jsonObjectAll = null;
        try {
            jsonObjectAll = new JSONObject(response);
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        String flag = jsonObjectAll.optString("optFlag");
        JSONObject res = jsonObjectAll.optJSONObject("res");

        if (flag.equals("yes")) {

            RegCityModel regCityModel = null;
            Gson gson = new Gson();
            regCityModel = gson.fromJson(response, RegCityModel.class);
            if (null == regCityModel.res || regCityModel.res.size() == 0) {
                // without cities, tapping the province name selects the province alone
                activity.provinceNameView.setOnClickListener(
                new ProvinceActicity$3$1(this, regCityModel));
            }
            // The adapter is built even for an empty city list. That way the list area is always
            // replaced once the flag is "yes".
            CityAdapter adapter = new CityAdapter(regCityModel, activity, new ProvinceActicity$3$2(this));

            // This replaces the province adapter in the same RecyclerView, so the screen now shows
            // cities; no new layout manager is set here.
            activity.recyclerView.setAdapter(adapter);
        }
    }
}
