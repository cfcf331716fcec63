/*
 * Shows a short toast through the static application instance, so callers need no context of their
 * own.
 */
package com.melnelio.widget;

import android.widget.Toast;

import com.melnelio.application.MyApplication;

public class ToasAlert {

    public static void show(String text) {
        Toast.makeText(MyApplication.instance, text, Toast.LENGTH_SHORT).show();
    }

}
