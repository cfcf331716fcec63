// Stand-in for the Pgyer crash-report SDK (com.pgyersdk.crash), a reporting service that cannot be
// reached here: registering does nothing, crashes stay with the app's own handler.
package com.pgyersdk.crash;

import android.content.Context;

public class PgyCrashManager {
    public static void register(Context context) {
    }
}
