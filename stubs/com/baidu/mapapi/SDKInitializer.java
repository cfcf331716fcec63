// Stand-in for the Baidu map SDK (com.baidu.mapapi): the app only initialises it and converts
// coordinates with it (see utils.CoordinateConverter); there is nothing to initialise here.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {
    public static void initialize(Context context) {
    }
}
