// Stand-in for the Getui push SDK (com.igexin.sdk), a push service that cannot run here: the app
// starts it and asks for its client id; this stand-in keeps no connection and has no client id.
package com.igexin.sdk;

import android.content.Context;

public class PushManager {
    private static final PushManager instance = new PushManager();

    public static PushManager getInstance() {
        return instance;
    }

    public void initialize(Context context) {
    }

    public String getClientid(Context context) {
        return null;
    }
}
