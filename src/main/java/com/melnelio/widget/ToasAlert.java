package com.melnelio.widget;

import android.widget.Toast;

import com.melnelio.application.MyApplication;

public class ToasAlert {

    public static void show(String text) {
        Toast.makeText(MyApplication.instance, text, Toast.LENGTH_SHORT).show();
    }

    public static void showMessage(String text) {
        show(text);
    }

    public static void showError(String text) {
        show(text);
    }

    public static void showWarning(String text) {
        show(text);
    }

    public static void showText(String text) {
        show(text);
    }

    public static void showToast(String text) {
        show(text);
    }

    public static void showAlert(String text) {
        show(text);
    }
}
