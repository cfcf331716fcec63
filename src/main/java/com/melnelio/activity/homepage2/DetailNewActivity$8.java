/*
 * Handles the server reply to a favorite or unfavorite request. It logs the raw text, closes the
 * loading dialog and parses the reply as JSON. When optFlag is "yes", it flips the activity's
 * favoriteFlag between "Y" and "N" and swaps the icon to match; otherwise it shows optDesc as a
 * toast.
 */
package com.melnelio.activity.homepage2;

import android.widget.ImageView;

import com.android.volley.Response;
import com.melnelio.R;
import com.melnelio.widget.AppLoading;
import com.melnelio.widget.ToasAlert;
import com.orhanobut.logger.Logger;

import org.json.JSONException;
import org.json.JSONObject;

//收藏或取消收藏返回
class DetailNewActivity$8 implements Response.Listener<String> {
    final DetailNewActivity activity;
    final ImageView favoriteIcon;

    DetailNewActivity$8(DetailNewActivity activity, ImageView view) {
        this.activity = activity;
        this.favoriteIcon = view;
    }

    public void handleFavoriteResponse(String response) {
        Logger.b("tag", "收藏或取消收藏返回 ->" + response);
        AppLoading.dismiss();
        try {
            JSONObject object = new JSONObject(response);
            if (object.optString("optFlag").equals("yes")) {

                // The new state comes from flipping the current flag, not from the reply, so
                // favoriteFlag must hold "Y" or "N" before the request. Any other value leaves
                // both the flag and the icon unchanged.
                switch (activity.favoriteFlag) {
                    case "Y":
                        //当前收藏   变为未收藏
                        activity.favoriteFlag = "N";
                        favoriteIcon.setImageResource(R.mipmap.favorite_nor);
                        break;

                    case "N":
                        //当前未收藏   变为收藏
                        activity.favoriteFlag = "Y";
                        favoriteIcon.setImageResource(R.mipmap.favorite_sel);
                        break;
                }
            } else {
                ToasAlert.show(object.optString("optDesc"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResponse(String response) {
        handleFavoriteResponse(response);
    }
}
