/*
 * Stores values in the private "share_data" preferences. Booleans are kept as booleans and
 * everything else as String.valueOf text. get picks the reader from the default's type.
 */
package com.melnelio.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SPUtils {

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences("share_data", Context.MODE_PRIVATE);
    }

    public static void put(Context context, String key, Object value) {
        SharedPreferences.Editor editor = sp(context).edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else {
            // So 5 is stored as "5" and null as "null"; read either back with a String default.
            editor.putString(key, String.valueOf(value));
        }
        editor.apply();
    }

    public static Object get(Context context, String key, Object defaultValue) {
        if (defaultValue instanceof Boolean) {
            return sp(context).getBoolean(key, (Boolean) defaultValue);
        }
        // Any default that is neither Boolean nor String, such as an Integer, throws
        // ClassCastException here.
        return sp(context).getString(key, (String) defaultValue);
    }
}
